/*
 * Copies each downloaded student's files into a fresh folder under the students' data root, with
 * the file named "feature" saved as the student id and any other file saved as <id>.photo. It then
 * runs renameFeatureDirectory on every classroom folder of the given directories at once. It logs
 * how long the renames took and returns the folder's path. The copy loop finishes before any
 * rename is launched, so every copy exists before renameFeatureDirectory looks for it in that
 * folder.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.log
import com.pingan.mobilebase.storage.Storage
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.FileOutputStream

internal suspend fun ExamDataManager.testRenameFeatureFile(classroomsDir: List<String>): String = coroutineScope {
    // The millisecond timestamp gives each call its own folder, so copies from an earlier run are
    // not reused.
    val renameFeaToDir = File(studentsDataRootDir, "fea_st_${System.currentTimeMillis()}").apply {
        mkdirs()
    }
    Storage.listDirectories(File(studentsDataDownloadDir)).forEach { studentDir ->
        val feaFiles = Storage.listFiles(studentDir.absoluteFile)
        feaFiles.forEach { feaFile ->
            if (feaFile.name == "feature") {
                FileOutputStream(File(renameFeaToDir, studentDir.name)).sink().buffer().use { desSink ->
                    feaFile.source().buffer().use { desSource ->
                        desSink.writeAll(desSource)
                    }
                }

            } else {
                FileOutputStream(File(renameFeaToDir, studentDir.name + ".photo")).sink().buffer().use { desSink ->
                    feaFile.source().buffer().use { desSource ->
                        desSink.writeAll(desSource)
                    }
                }
            }
        }
    }

    var beginExamTime = System.currentTimeMillis()
    // The inner scope returns only when every rename has finished, so the time logged covers them.
    coroutineScope {
        // Each entry names a folder whose subfolders are treated as classrooms, and each classroom
        // gets its own coroutine.
        classroomsDir.forEach { dirName ->
            val classDirs = Storage.listDirectories(File(dirName))
            classDirs.forEach { classDir ->
                launch {
                    renameFeatureDirectory(classDir, renameFeaToDir)
                }
            }
        }
    }

    log("rename feature way time consume: ${System.currentTimeMillis() - beginExamTime}")
    // This path is the scope's result and is returned only after every launched rename has
    // completed.
    renameFeaToDir.absolutePath
}
