/*
 * Progress callback that passes its two values to the download layout's updateProgress; it touches
 * the view directly, so call it on the main thread.
 */
package com.pingan.ai.invigilation.ui.fragments

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.ui.widget.DownloadLayoutView

class UpdateProgressCallback(
      private val outer: ScheduleCheckStep
) : (Int, Int) -> Unit {
      override fun invoke(p1: Int, p2: Int) {
            outer.outer.outer.outer.view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).updateProgress(p1, p2)
      }
}
