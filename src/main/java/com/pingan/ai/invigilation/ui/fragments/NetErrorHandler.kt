/*
 * Reacts to any network error by showing a toast at once and finishing the host activity 1500 ms
 * later on the main thread, whatever the error contains.
 */
package com.pingan.ai.invigilation.ui.fragments

import com.pingan.mobilebase.net.NetError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NetErrorHandler(val fragment: ExamDataDownloadFragment) : (NetError) -> Unit {
    override fun invoke(p1: NetError) {
        fragment.mHostActivity.centerToast("网络异常")
        GlobalScope.launch(Dispatchers.Main) {
            delay(1500)
            fragment.mHostActivity.finish()
        }
    }
}
