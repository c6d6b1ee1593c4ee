/*
 * Wraps a CheckInConfirmItemUploader as an UploadItem, inheriting its uploaded and error flags.
 */
package com.pingan.ai.invigilation.ui.dataupload.pojo

import com.pingan.ai.invigilation.ui.dataupload.CheckInConfirmItemUploader

class CheckInConfirmUploadItem(val item: CheckInConfirmItemUploader) : UploadItem()
