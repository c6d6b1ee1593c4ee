/*
 * A sealed download state that pairs a DataDownloadStateLevels with a kind, either Normal or
 * Update. name() joins the kind's constant and the level's name, giving "TypeUpdate-" followed by
 * that level name.
 */
package com.pingan.ai.invigilation.viewmodel

// 记录数据下载状态
sealed class DataDownloadState(val level: DataDownloadStateLevels) {
    companion object {
        const val NormalName = "TypeNormal"
        const val UpdateName = "TypeUpdate"
    }

    data class Normal(private val s: DataDownloadStateLevels) : DataDownloadState(s) {
        override fun name(): String = "$NormalName-${s.name()}"
    }

    data class Update(private val s: DataDownloadStateLevels) : DataDownloadState(s) {
        override fun name(): String = "$UpdateName-${s.name()}"
    }

    abstract fun name(): String
}
