/*
 * Turns the change in TrafficStats received-plus-sent byte totals between update calls into a KB/s
 * or MB/s string.
 */
package com.pingan.ai.invigilation.ui.datadownload

import android.net.TrafficStats
import java.text.DecimalFormat

class NetWorkSpeedHelper {
  private val fmt = DecimalFormat("0.00")

  private var rxtxtotal: Long = 0

  init {
    update()
  }

  fun update(): String {
    val rxtxtotal2 = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes()
    // The byte delta is halved: for example, 4096 bytes becomes 2048, which is shown as 2.00 KB/s.
    val net = ((rxtxtotal2 - rxtxtotal)*1000f/2000f)
    rxtxtotal = rxtxtotal2
    return if (net>=1024*1024){
      "${fmt.format(net / (1024 * 1024))} MB/s"
    }
    else{
      "${fmt.format(net / 1024)} KB/s"
    }
  }
}
