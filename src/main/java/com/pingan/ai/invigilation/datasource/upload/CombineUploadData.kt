/*
 * Pairs the schedule items and indiscipline records waiting for upload into one value.
 */
package com.pingan.ai.invigilation.datasource.upload

import com.pingan.ai.invigilation.datasource.db.IndisciplineRecord

data class CombineUploadData(val checkInUploadData:List<ScheduleUploadItem> , val indisciplineUploadData: List<IndisciplineRecord>)
