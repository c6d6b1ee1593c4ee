/*
 * Singleton repository that runs the student folder validator against the stored download state
 * and writes the outcome into the exam summary. An incomplete result records the missing students
 * looked up in the database. A complete result refreshes the student count and clears the
 * incomplete marker. An error leaves the summary untouched, and the result is returned as
 * produced.
 */
package com.pingan.ai.invigilation.ui.datavalidation

import com.pingan.ai.invigilation.datasource.db.AppDatabase
import com.pingan.ai.invigilation.datasource.diskstorage.DownloadDirHelper
import com.pingan.ai.invigilation.datasource.diskstorage.ExamSummaryWrapper
import com.pingan.ai.invigilation.datasource.diskstorage.ScheduleDataStorage
import com.pingan.ai.invigilation.datasource.sharedprefs.DataStateSharedPrefs
import com.pingan.ai.invigilation.viewmodel.DataDownloadState

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ValidatorRepository @Inject constructor(
    private val storage: ScheduleDataStorage,
    private val appDataSp: DataStateSharedPrefs,
    private val database: AppDatabase
) {


    /**
     * Called from the view model's coroutine on Dispatchers.Default.
     */
    suspend fun validate(): DataValidateState {
        // The dir helper is built fresh for each run, with isUpdate taken from the stored
        // download state.
        val state = appDataSp.getDataDownloadState().let {
            val validator =
                StudentDataFolderValidate(
                    DownloadDirHelper(
                        isUpdate = it is DataDownloadState.Update,
                        storage = storage
                    )
                )


            validator.validate()
        }
        when (state) {
            // record the students with missing data in the summary.
            is DataValidateInComplete -> {

                // The validator joins the ids with commas, so "12,15" splits into ["12", "15"] for
                // the lookup.
                val incompleteStudentIds = state.ids.split(",").toTypedArray()
                val students = database.examDao().getStudentByIds(incompleteStudentIds)
                val summary = storage.readExamSummary()

                ExamSummaryWrapper(summary, storage).writeMissingStudents(students)
            }
            is DataValidateComplete -> {
                val studentsNum = database.examDao().getStudentsNum()
                val summary = storage.readExamSummary()

                summary.studentsNum = studentsNum
                // Blanking inCompleteFile resets the incomplete marker before the summary is
                // saved.
                summary.inCompleteFile = ""

                storage.saveExamSummary(summary)
            }
            else -> {}
        }

        return state
    }
}
