/*
 * Makes the same per-student download decision as NewStudentDownloadCollector, but with
 * ImageFileValidator. It counts usable local photos in start and queues the rest in downloadList.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.pojo.StudentInfo
import com.pingan.ai.invigilation.pojo.StudentInfoMini

import java.io.File

import kotlin.jvm.internal.Ref

internal class NewStudentDownloadValidatedCollector(
    private val kshSet: MutableSet<String>,
    private val studentDir: String,
    private val start: Ref.IntRef,
    private val downloadList: MutableList<StudentInfoMini>
) : (String, StudentInfo) -> Unit {
    override fun invoke(path: String, info: StudentInfo) {
        // A candidate number already in kshSet is skipped before any file access, so each student
        // is counted or queued at most once.
        if (info.ksh in kshSet) {
            return
        }

        kshSet += info.ksh

        val photo = File(studentDir, "${info.ksh}/photo")
        if (photo.exists() && photo.isFile) {

            if (ImageFileValidator(photo)) {
                start.element++
            } else {
                // After deletion, a later pass finds no file and queues the student again without
                // re-decoding.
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
