/*
 * Makes a per-student folder under studentDir and one at schedulesDir/parentPath/ksh, then writes
 * the student's JSON info there. A time file in the folder holding parentPath records "am" or "pm"
 * once per subject. All file writes run in background coroutines that are not awaited.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.pojo.StudentInfo
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 创建考生目录与科目下的考生目录
 * 写入info文件
 * 写入time文件
 */
class SubjectDirectoryWriter(
    private val studentDir: String,
    private val schedulesDir: String
) : (String, StudentInfo, String) -> Unit {
    override fun invoke(
        parentPath: String,
        itemInfo: StudentInfo,
        subjectExtraInfo: String
    ) {
        //People Directory
        File(studentDir, itemInfo.ksh).mkdirs()

        //Subject [Person Related Dir]
        val subjectDir = File(schedulesDir, "${parentPath}/${itemInfo.ksh}")
        subjectDir.mkdirs()

        //write time file
        val timeFile = File(subjectDir.parentFile.parentFile, "time")
        // Only the first student reaching a subject creates this file; later calls leave it
        // unchanged.
        if (!timeFile.exists()) {
            timeFile.createNewFile()
            // Empty extra info, or an end time after noon, gives "pm".
            val timeStr = if (subjectExtraInfo.isNotEmpty() && !IsPmTimeCheck(subjectExtraInfo)) "am" else "pm"
            GlobalScope.launch {
                writeTimeFile(timeFile, timeStr)
            }
        }
        //write info file
        GlobalScope.launch {
            writeStudentInfo(subjectDir, itemInfo)
        }
    }
}
