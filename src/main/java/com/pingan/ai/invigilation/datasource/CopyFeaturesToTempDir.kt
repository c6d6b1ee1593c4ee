/*
 * Copies each listed student's non-empty feature file into a new timestamped directory as
 * <name>.bin, launching one coroutine per student.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.mobilebase.storage.Storage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okio.Okio
import java.io.File
import java.io.FileOutputStream

/**
 * 考生特征文件根据班级copy到统一目录以方便人脸特征比较.
 *
 * @param incrementalDirs 要更新的班级目录集合
 * @return InvigilationDir 特征比较的根目录
 */
private suspend fun CoroutineScope.copyFeaturesToTempDir(
    incrementalDirs: List<String>
): String {
    // The millisecond suffix gives each call its own directory under studentsDataRootDir.
    val invigilationDir =
        File(ExamDataManager.studentsDataRootDir, "fea_" + System.currentTimeMillis())
    invigilationDir.mkdirs()
    incrementalDirs.forEach {
        val folders = Storage.listDirectories(File(it))
        folders.forEach { item ->
            launch {
                // Only the folder name comes from the incremental directory; the feature is read
                // from the matching folder under studentsDataDownloadDir.
                val stuDir = "${ExamDataManager.studentsDataDownloadDir}/${item.name}"
                val feature = File(stuDir, "feature")
                // length() is 0 for a missing or empty file, so both are skipped.
                if (feature.length() != 0L) {
                    val targetFearFile = "${item.name}.bin"
                    val targetFea = File(invigilationDir, targetFearFile)
                    if (!targetFea.exists()) {
                        Okio.buffer(Okio.sink(FileOutputStream(targetFea))).use { bufferSink ->
                            Okio.buffer(Okio.source(feature)).use {
                                bufferSink.writeAll(it)
                            }
                        }
                    }
                }
            }
        }
    }
    // Returned without waiting for the launched copies to finish.
    return invigilationDir.absolutePath
}
