/*
 * Logs whether PaFaceSDK authentication succeeded or failed; the msg argument is not included in
 * the log.
 */
package com.pingan.ai.invigilation.ui

import com.pingan.ai.invigilation.log

object PaFaceAuthLogger : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, msg: String) {
        if (success) {
            //认证成功
            log("PaFaceSDK auth Success")
        } else {
            //认证失败
            log("PaFaceSDK auth Failed")
        }
    }
}
