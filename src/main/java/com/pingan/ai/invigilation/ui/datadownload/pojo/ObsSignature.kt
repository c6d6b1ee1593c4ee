/*
 * Groups an authorization string with an ObsSignatureHeader holding Date and Content-Type.
 */
package com.pingan.ai.invigilation.ui.datadownload.pojo

data class ObsSignature(val authorization: String, val header: ObsSignatureHeader)
