/*
 * The "type" intent values that choose the download container's first fragment.
 */
package com.pingan.ai.invigilation.ui

object TYPE {
    const val NORMAL = "normal"  // 没有已下载过考场信息
    const val RECOVER = "recover"// 保证下载指定场次数据之前的状态
    const val COMPLETE = "complete" // 该场数据的已下载状态
}
