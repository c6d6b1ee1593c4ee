/*
 * Counts elapsed time on the main thread and reports it once a second to the callback, split into
 * days, hours, minutes and seconds.
 */
package com.pingan.ai.invigilation.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TimeExcapeMeasuer(private val notifyCallback: (day:Int, hours: Int, minutes: Int, seconds: Int) -> Unit) {
    private var mTimingJob: Job? = null

    fun start() {
        // start launches only while no job is stored, and end cancels the job without clearing it.
        if(mTimingJob == null) mTimingJob = GlobalScope.launch(Dispatchers.Main) {
            val startTimeStamp = System.currentTimeMillis()
            while (isActive) {
                delay(1000L)
                val currentTime = System.currentTimeMillis()
                updateTime(currentTime - startTimeStamp)
            }
        }
    }

    fun end() {
        mTimingJob?.cancel()
    }

    private fun updateTime(timeStamp: Long) {
        // For example, 90061000 ms is 90061 s, which gives 1 day, then 1 hour from 3661, then 1
        // minute, then 1 second.
        var left = timeStamp / 1000

        val day = left / 86400
        left %= 86400

        val hours = left / 3600
        left %= 3600

        val minutes = left / 60
        left %= 60

        val seconds = left

        notifyCallback(day.toInt(), hours.toInt(),minutes.toInt(),seconds.toInt())
    }
}
