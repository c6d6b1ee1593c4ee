/*
 * Decides, for each student entry in a schedule walk, whether that student's photo must be
 * downloaded. Each candidate number is handled once through a shared set. Photos that decode
 * increment a shared counter, and every other case is queued for download.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.pojo.StudentInfo
import com.pingan.ai.invigilation.pojo.StudentInfoMini

import java.io.File

import kotlin.jvm.internal.Ref

internal class NewStudentDownloadCollector(
    private val kshSet: MutableSet<String>,
    private val studentDir: String,
    private val start: Ref.IntRef,
    private val downloadList: MutableList<StudentInfoMini>
) : (String, StudentInfo) -> Unit {
    override fun invoke(path: String, info: StudentInfo) {
        if (info.ksh in kshSet) {
            return
        }

        kshSet += info.ksh
        val photo = File(studentDir, "${info.ksh}/photo")

        // A missing path, or a directory named photo, goes straight to the download queue.
        if (photo.exists() && photo.isFile) {

            if (ImageFileChecker(photo)) {
                start.element++
            } else {
                // The undecodable photo is deleted so that the fresh download takes its place.
                photo.delete()
                downloadList += StudentInfoMini(
                    id = info.ksh,
                    name = info.xm,
                    obs_key_pre = info.obs_key_pre,
                    obs_key = info.obs_key
                )
            }
        } else {
            downloadList += StudentInfoMini(
                id = info.ksh,
                name = info.xm,
                obs_key_pre = info.obs_key_pre,
                obs_key = info.obs_key
            )
        }
    }
}
