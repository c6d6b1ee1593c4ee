/*
 * Holds one student's id, name and description of missing content.
 */
package com.pingan.ai.invigilation.ui.dataupdate

data class UpdateDataDetailItem(val studentId: String, val studentName: String, val missingContent: String)
