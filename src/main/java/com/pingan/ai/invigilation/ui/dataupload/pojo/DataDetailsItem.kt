/*
 * Immutable holder for a date range, exam time, classroom, three counts and an integer upload
 * state; the data class compares all eight fields.
 */
package com.pingan.ai.invigilation.ui.dataupload.pojo

data class DataDetailsItem(val beginDate: String,
                           val endDate: String,
                           val examTime: String,
                           val classroom: String,
                           val total: Int,
                           val checkIn: Int,
                           val confirmCount: Int,
                           val uploadState: Int)
