/*
 * Extension functions that copy id, name, obsKey and obsKeyPre from Students or StudentsUpdate
 * into a DownloadItem; Java sees them under DownloadItemKt.
 */
@file:JvmName("DownloadItemKt")

package com.pingan.ai.invigilation.ui.datadownload.pojo

import com.pingan.ai.invigilation.datasource.db.Students
import com.pingan.ai.invigilation.datasource.db.StudentsUpdate

fun Students.convertToDownloadItem() = DownloadItem(id, name, obsKey, obsKeyPre)

fun StudentsUpdate.convertToDownloadItem() = DownloadItem(id, name, obsKey, obsKeyPre)
