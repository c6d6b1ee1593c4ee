/*
 * Records one indiscipline entry; only remarks stays editable after creation.
 */
package com.pingan.ai.invigilation.pojo

data class IndisciplineRecordInfo(val time: String, val type: String, val content: String, var remarks: String)
