/*
 * Uploads one check-in record in two stages: first the photo, then the record's details. upload()
 * first requests a signed upload authorization for the photo name from the API. It then builds a
 * PUT request from the returned date, content type and authorization, and sends the photo file
 * straight to the storage server through the shared OkHttp client. Only if that succeeds does it
 * send a signed POST carrying the record's fields as JSON, so upload() returns true only when both
 * stages succeed.
 */
package com.pingan.ai.invigilation.ui.dataupload

import com.google.gson.JsonObject
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.datasource.api.Configurations
import com.pingan.ai.invigilation.datasource.api.NetServiceManager
import com.pingan.ai.invigilation.datasource.api.ResponseWrapper
import com.pingan.ai.invigilation.datasource.api.TokenParams
import com.pingan.ai.invigilation.datasource.api.toRequestBody
import com.pingan.ai.invigilation.datasource.upload.ScheduleUploadItem
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File

class ScheduleItemUploader(
        val item: ScheduleUploadItem,
        private val netServiceManager: NetServiceManager,
        private val configurations: Configurations
) {

    suspend fun upload(): Boolean {
        val uploadedCapture = uploadCaptureToOBS(item)
        if (!uploadedCapture) return false

        // The record is synced only after the photo upload succeeded.
        return syncCheckInfoWithServer(item)
    }

    /** upload pic */
    suspend fun uploadCaptureToOBS(item: ScheduleUploadItem): Boolean {
        // get upload Signature
        val tokenParams =
                TokenParams(configurations.accessKey, configurations.secureKey)
        // Signs a GET over the signature path and fills reqId, appId, reqTime and token, which the
        // next call sends.
        tokenParams.generateObsSignatureToken()

        val apiService = netServiceManager.apiService
        var response: ResponseWrapper
        try {
            response = ResponseWrapper(
                    apiService.getOBSUploadSignature(
                            tokenParams.reqId, tokenParams.appId, tokenParams.reqTime,
                            tokenParams.token, item.schoolId, item.examId, item.checkInPhotoName
                    )
            )
        } catch (e: Throwable) {
            log("get OBS upload Signature err: ${e.message}")
            return false
        }

        // A response that arrived but carries an error still counts as failure, and its err and
        // code are logged.
        if (response.err != null) {
            log("get OBS upload Signature failed: ${response.err} ${response.code}")
            return false
        }

        // response to JsonObject.
        val bodyJsonParent = response.json

        // main of upload pic to obs
        return uploadPicToObs(bodyJsonParent)
    }

    /**
     * Expected signature response:
     * {
     * "data" : {
     * "authorization": "...",
     * "header": {
     * "Date": ...,
     * "Content-Type": ...
     * }
     * }
     * }
     */

    /** put pic binary to obs */
    suspend fun uploadPicToObs(param: JsonObject): Boolean {
        // generate obs http request
        val httpRequestUploadPicObs = generatePicUploadObsRequest(param)

        // Any exception while executing the call becomes false without logging, and a non-2xx
        // status also gives false.
        return try {
            val call = netServiceManager.okHttpClient.newCall(httpRequestUploadPicObs)
            // use closes the response after its status is read.
            call.execute().use { response -> response.isSuccessful }
        } catch (e: Throwable) {
            false
        }
    }


    private fun generatePicUploadObsRequest(
            param: JsonObject
    ): Request {
        val bodyJson = param
        // Reads the fields from the layout shown above; if any of them is missing, this throws.
        val date = bodyJson["data"].asJsonObject["header"].asJsonObject["Date"].asString
        val contentType = bodyJson["data"].asJsonObject["header"].asJsonObject["Content-Type"].asString
        val authorization = bodyJson["data"].asJsonObject["authorization"].asString

        val obsServer = configurations.obsServer
        val obsBucket = configurations.obsBucket

        // With a null media type the body carries no content type of its own, so the Content-Type
        // header added below supplies it.
        val fileBody = RequestBody.create(null, File(item.checkInPhotoPath))
        val requestBuilder = Request.Builder()
        requestBuilder.addHeader("Date", date)
        requestBuilder.addHeader("Content-Type", contentType)
        requestBuilder.addHeader("Authorization", authorization)
        // The object key is the photo name that was also used to request the signature, giving
        // obsServer/obsBucket/checkInPhotoName.
        requestBuilder.url("$obsServer/$obsBucket/${item.checkInPhotoName}")
        requestBuilder.put(fileBody)

        return requestBuilder.build()
    }

    suspend fun syncCheckInfoWithServer(item: ScheduleUploadItem): Boolean {
        // sign the sync request
        val tokenParams =
                TokenParams(configurations.accessKey, configurations.secureKey)
        // The JSON body is part of what is signed, and the same jsonOrThrow is sent below as the
        // request body.
        tokenParams.generateSyncServerToken(item)

        val apiService = netServiceManager.apiService
        return try {
            val response = ResponseWrapper(
                    apiService.syncCheckInInfo(
                            tokenParams.reqId, tokenParams.appId, tokenParams.reqTime,
                            tokenParams.token, item.schoolId, tokenParams.jsonOrThrow.toRequestBody()
                    )
            )
            // Success means the wrapper reports no err.
            response.err == null
        } catch (e: Throwable) {
            log("sync check in info to server err: ${e.message}")
            false
        }
    }

    private fun TokenParams.generateSyncServerToken(item: ScheduleUploadItem) {
        // This is the path the token is computed over, while schoolId is also passed separately to
        // syncCheckInInfo.
        val host = "/statistic/v1/${item.schoolId}/"
        val body = JsonObject().apply {
            addProperty("checkin_type", item.checkInType)
            addProperty("checkin_flag", item.checkInFlag)
            addProperty("exam_room", item.examClassroomId)
            addProperty("checkin_time", item.checkInTime)
            addProperty("subject_id", item.examSubjectId)
            addProperty("score", item.faceCompareScore)
            addProperty("exam_id", item.examId)
            addProperty("checkin_photo", item.checkInPhotoName)
            addProperty("person_id", item.studentId)
            addProperty("cam_id", item.cameraId)
        }
        // Signs a POST over this path together with the body.
        this.generate("POST", host, json = body)
    }

    private fun TokenParams.generateObsSignatureToken() {
        // The path ends in PUT to match the PUT that later sends the photo, even though the
        // signature itself is fetched with a GET.
        val host = "/signature/v1/obs/${item.schoolId}/${item.examId}/${item.checkInPhotoName}/PUT"
        this.generate("GET", host)
    }
}
