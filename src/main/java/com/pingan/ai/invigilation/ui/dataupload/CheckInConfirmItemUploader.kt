/*
 * Uploads one sign-in confirmation record to the server. It copies the record's fields into a JSON
 * object and signs a POST request with the configured access and secure keys. It sends the
 * signature values and JSON body through the API service. It reports success as a Boolean and
 * never throws for a failed call.
 */
package com.pingan.ai.invigilation.ui.dataupload

import com.google.gson.JsonObject
import com.pingan.ai.invigilation.datasource.api.Configurations
import com.pingan.ai.invigilation.datasource.api.NetServiceManager
import com.pingan.ai.invigilation.datasource.api.ResponseWrapper
import com.pingan.ai.invigilation.datasource.api.TokenParams
import com.pingan.ai.invigilation.datasource.api.toRequestBody
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.checkindetail.pojo.CheckInConfirmInfo

class CheckInConfirmItemUploader(
    netServiceManager: NetServiceManager,
    val item: CheckInConfirmInfo,
    private val configurations: Configurations
) {
    private val apiService = netServiceManager.apiService

    /**
     * Returns false when the call throws. Otherwise it returns true only if the response code is 0
     * or 400205.
     */
    suspend fun upload(): Boolean {
        val json = JsonObject().apply {
            addProperty("exam_id", item.examId)
            addProperty("stu_exam_time", item.stuExamTime)
            addProperty("ex_place_code", item.examPlaceCode)
            addProperty("stu_room_code", item.classRoomNo)
            addProperty("stu_total", item.studentTotal)
            addProperty("signed_num", item.checkInNumber)
            addProperty("proctor_name", item.proctorName)
            addProperty("proctor_phone", item.proctorPhone)
            addProperty("signed_opinion", item.comment)
            addProperty("supplementary_opinion", item.supplementComment)
            addProperty("confirm_time", item.confirmTime)
        }
        // generate must run before the request is sent. It fills reqId, appId, reqTime and token
        // from the method, path and JSON body, so the JSON must be complete before this step.
        val tokenParams = TokenParams(configurations.accessKey, configurations.secureKey).apply {
            generate("POST", "/signed_confirm/v1/", json = json)
        }
        // Any Throwable from building the body or making the call is logged with its message and
        // turns into a false result instead of propagating.
        val uploadResponse = try {
            apiService.syncCheckInConfirm(
                tokenParams.reqId,
                tokenParams.appId,
                tokenParams.reqTime,
                tokenParams.token,
                tokenParams.jsonOrThrow.toRequestBody()
            )
        } catch (e: Throwable) {
            log("sync check in confirm to server err: ${e.message}")
            return false
        }
        // The outcome is decided by the code read from the wrapper, not by the HTTP status.
        val responseWrapper = ResponseWrapper(uploadResponse)
        // 返回码为 0 或 400205 时视为成功
        return !(responseWrapper.code != 0 && responseWrapper.code != 400205)
    }
}
