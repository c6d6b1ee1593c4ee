/*
 * Builds and sends a signed POST for one indiscipline record, and returns true when the data
 * source gives back a non-null result. The record's fields go into a JSON body. The timestamp and
 * access-key headers feed the signature, and the same values are passed to syncIndisciplineRecord.
 */
package com.pingan.ai.invigilation.datasource.upload

import com.google.gson.JsonObject
import com.pingan.ai.invigilation.datasource.db.IndisciplineRecord
import com.pingan.ai.invigilation.datasource.configurations
import com.pingan.ai.invigilation.datasource.getDataSource
import com.pingan.ai.invigilation.log

internal suspend fun uploadIndisciplineRecordInternal(data : IndisciplineRecord) : Boolean{
    val t = System.currentTimeMillis().toString()

    // This is read separately from t, so the request id and the time header can differ by a
    // millisecond.
    val time = System.currentTimeMillis().toString()
    val headers = hashMapOf<String, String>()
    headers["x-campus-req-id"] = t
    headers["x-campus-time"] = time
    headers["x-campus-app-id"] = configurations.accessKey
    val jsonData = JsonObject().apply {
        addProperty("stu_id", data.schedulesId)
        addProperty("rule_id", data.ruleId)
        addProperty("remarks", data.remarks)
        addProperty("violation_time", data.time)
    }.toString()
    // Request signature over method, path, headers and body
    val sign = Utils.generateToken("POST", "/examplace/v1/violatio", "", headers, jsonData)
    val netResult = getDataSource().syncIndisciplineRecord(t, configurations.accessKey, time, sign, jsonData)
    log("upload indiscipline record ${netResult.result}   ${netResult.error?.message}")

    // A null result gives false, so onUploadItem does not mark the record as uploaded.
    return netResult.result != null
}
