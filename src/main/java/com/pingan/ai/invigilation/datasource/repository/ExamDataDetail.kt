/*
 * Plain value holder of four strings: cc, date, time and subjects.
 */
package com.pingan.ai.invigilation.datasource.repository

data class ExamDataDetail(val cc: String, val date: String, val time: String, val subjects: String)
