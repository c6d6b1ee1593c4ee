/*
 * Passes (done, total) download progress to the fragment's download container view.
 */
package com.pingan.ai.invigilation.ui.fragments

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.ui.widget.DownloadLayoutView

/**
 * The fragment's view must exist when this runs, or the !! throws.
 */
internal fun updateProgress(fragment: ExamDataDownloadFragment): (Int, Int) -> Unit = { done, total ->
    fragment.view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).updateProgress(done, total)
}
