/*
 * Gson reads and writes these fields under the JSON keys Date and Content-Type.
 */
package com.pingan.ai.invigilation.ui.datadownload.pojo

import com.google.gson.annotations.SerializedName

data class ObsSignatureHeader(@SerializedName("Date") val date: String, @SerializedName("Content-Type") val contentType: String)
