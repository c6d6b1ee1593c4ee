/*
 * Checks whether a student's downloaded photo and feature files exist, choosing the update or the
 * regular student directory from isUpdate. Each student has a folder named by id that holds photo
 * and either feature or a feature_400107 marker.
 */
package com.pingan.ai.invigilation.datasource.diskstorage

import com.pingan.mobilebase.storage.Storage
import java.io.File

class DownloadDirHelper(private val isUpdate: Boolean, val storage: ScheduleDataStorage) {
    /**
     * This is fixed at construction, and every per-student path below resolves against it.
     */
    val studentDataDir: String = if (isUpdate) storage.studentUpdateDir else storage.studentDataDir

    fun getStudentDownloadDirInfo(id: String): Pair<String, String> {
        return storage.getStudentDownloadDirInfo(isUpdate, id)
    }

    /**
     * Accepts only the plain feature file, unlike validateStudentData, which also accepts
     * feature_400107.
     */
    fun isStudentDataExist(studentId: String): Boolean {
        val studentDir = File(studentDataDir, studentId)
        if (Storage.isDirNotExists(studentDir)) {
            return false
        }
        val compareImage = File(studentDir, "photo")
        val fea = File(studentDir, "feature")

        return Storage.isFileExists(compareImage) && (Storage.isFileExists(fea))
    }

    /**
     * Swaps the given feature file for an empty marker whose name has _400107 appended. That
     * marker is what hasFea400107 and validateStudentData look for.
     */
    fun createFea400107(fea: File){
        val fea400107 = File(fea.absolutePath + "_" + 400107)
        if (fea.exists()) fea.delete()
        if (!fea400107.exists()) fea400107.createNewFile()
    }

    /**
     * 判断有无 400107 的模型特征
     */
    fun hasFea400107(studentId: String):Boolean {
        val studentDir = File(studentDataDir, studentId)
        val fea400107 = File(studentDir, "feature" + "_" + 400107)
        return Storage.isFileExists(fea400107)
    }


    /**
     * 照片存在，且任一特征文件存在
     */
    fun validateStudentData(studentId: String): Boolean {
        val studentDir = File(studentDataDir, studentId)
        if (Storage.isDirNotExists(studentDir)) {
            return false
        }
        val photo = Storage.isFileExists(File(studentDir, "photo"))
        val fea = Storage.isFileExists(File(studentDir, "feature"))
        val fea400107 = Storage.isFileExists(File(studentDir, "feature" + "_" + 400107))
        return photo && (fea || fea400107)
    }

}
