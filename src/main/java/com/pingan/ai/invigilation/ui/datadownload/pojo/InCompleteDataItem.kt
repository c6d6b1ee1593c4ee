/*
 * Holds a student's id and name with text saying what is missing.
 */
package com.pingan.ai.invigilation.ui.datadownload.pojo

data class InCompleteDataItem(
    val studentId: String,
    val studentName: String,
    val missingContent: String
)
