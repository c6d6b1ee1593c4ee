package com.pingan.ai.invigilation.ui.fragments

import kotlinx.coroutines.CoroutineScope

// Tells the user the schedule data is empty and closes the host screen
internal fun emptySchedulesCoroutine(fragment: ExamDataDownloadFragment): suspend CoroutineScope.() -> Unit = {
    fragment.mHostActivity.centerToast("编排数据为空，请与管理员核实")
    fragment.mHostActivity.finish()
}
