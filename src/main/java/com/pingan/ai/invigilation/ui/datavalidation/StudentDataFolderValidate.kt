package com.pingan.ai.invigilation.ui.datavalidation

import com.pingan.ai.invigilation.datasource.diskstorage.DownloadDirHelper
import com.pingan.mobilebase.storage.Storage

import java.io.File

/**
 * Checks every student folder under the student data directory and
 * collects the ids of students whose data is incomplete.
 */
class StudentDataFolderValidate(
    private val dirHelper: DownloadDirHelper
) : DataCompletenessValidator {

    private fun DownloadDirHelper.isStudentDataNotExist(studentId: String): Boolean =
        !isStudentDataExist(studentId)

    private fun DownloadDirHelper.validateStudentMissingData(studentId: String): Boolean =
        !validateStudentData(studentId)

    /**
     * A missing student data directory is an error. An existing but empty directory yields
     * Complete.
     */
    override fun validate(): DataValidateState {
        dirHelper.apply {
            val dir = studentDataDir

            return if (Storage.isDirNotExists(dir)) {
                // corrupted.
                DataValidateErr("学生数据目录不存在")
            } else
            // validate each of student data
                Storage
                    .listDirectories(File(dir))
                    .map {
                        // Folder names are taken as student ids.
                        it.name
                    }
                    .fold("") { acc: String, s: String ->
                        if (validateStudentMissingData(s)) {
                            /**
                             * join the ids of students with missing data by commas.
                             */
                            acc.run { if (isEmpty()) s else "$this,$s" }
                        } else {
                            acc
                        }


                    }
                    .run {
                        // No collected ids means complete. For example, folders a, b and c with a
                        // and c failing give InComplete("a,c").
                        if (isEmpty())
                            DataValidateComplete
                        else DataValidateInComplete(this)
                    }
        }

    }
}
