/*
 * Forwards each (total, now) progress pair to the download container view of the fragment held by
 * the given ActivityCreatedListener.
 */
package com.pingan.ai.invigilation.ui.fragments

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.ui.widget.DownloadLayoutView

class DownloadProgressListener(private val activityCreated: ActivityCreatedListener) : (Int, Int) -> Unit {
    override fun invoke(total: Int, now: Int) {
        activityCreated.fragment.requireView().findViewById<DownloadLayoutView>(R.id.downloadContainer).updateProgress(total, now)
    }
}
