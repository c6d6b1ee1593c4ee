/*
 * Wraps a ScheduleItemUploader as an UploadItem, so it carries the shared uploaded and error
 * flags.
 */
package com.pingan.ai.invigilation.ui.dataupload.pojo

import com.pingan.ai.invigilation.ui.dataupload.ScheduleItemUploader

class CheckInUploadItem(val item: ScheduleItemUploader) : UploadItem()
