/*
 * Bundles the optional upload notice and two counts shown as splash notices.
 */
package com.pingan.ai.invigilation.ui.splash.pojo

data class SplashNotice(
    // 数据上传提示
    val uploadNotice: DataUploadNotice? = null,
    // 更新提示
    val updateNotice: Int = 0,
    // 系统提示补漏题数
    val missingNotice: Int = 0
)
