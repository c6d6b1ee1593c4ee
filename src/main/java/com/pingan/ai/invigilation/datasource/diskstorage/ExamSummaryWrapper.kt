/*
 * Wraps an ExamSummary so each change is persisted through ScheduleDataStorage.saveExamSummary
 * right after being set. The missing-student list is stored as JSON in a separate file; writing
 * records that file's path in inCompleteFile, and reading follows the path back and parses it.
 */
package com.pingan.ai.invigilation.datasource.diskstorage

import com.google.gson.Gson
import com.pingan.ai.invigilation.datasource.db.Students
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.datadownload.pojo.MissingStudentData
import com.pingan.mobilebase.storage.Storage
import java.io.File

class ExamSummaryWrapper(private val summary:ExamSummary, private val storage: ScheduleDataStorage) {


    fun saveAccessCode(accessCode:String){
        summary.accessCode = accessCode
        storage.saveExamSummary(summary)
    }

    fun readAccessCode():String{
        return summary.accessCode
    }

    fun readMissingStudentList(): List<Students>? {
        log(summary.toString())
        // Returns null rather than an empty list when the file is absent or fails to read or
        // parse.
        if(Storage.isFileNotExists(summary.inCompleteFile)){
            return null
        }
        val data: MissingStudentData
        try {
            val s = storage.readFromFile(File(summary.inCompleteFile))
            data = Gson().fromJson(s, MissingStudentData::class.java)
        } catch (e: Throwable) {
            log("read missing list ${e.message}")
            return null
        }
        return data.data
    }

    fun writeMissingStudents(list: List<Students>){
        val data = MissingStudentData(list.toMutableList())
        val s = storage.writeInCompleteListToFile(data)
        // Persisting the new path is what lets readMissingStudentList find this file later.
        summary.inCompleteFile = s
        storage.saveExamSummary(summary)
    }
}
