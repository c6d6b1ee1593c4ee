/*
 * Copies the photo and feature files from an update folder over the student's target files,
 * overwriting them, and skips any source file that is absent.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File

/**
 * 拷贝更新文件到学生目录下
 */
suspend fun syncStudentUpdateDir(updateStDir: File, targetPhotoFile: File, targetFeatureFile: File) {
    File(updateStDir, "photo").takeIf { it.exists() }?.run {
            copyTo(targetPhotoFile, true)
    }
    File(updateStDir, "feature").takeIf { it.exists() }?.run {
            copyTo(targetFeatureFile, true)
    }
}
