/*
 * Formats epoch milliseconds as date-time text. Calls lock the shared formatter because
 * SimpleDateFormat is not thread-safe.
 */
package com.pingan.mobilebase.utils

import java.text.SimpleDateFormat
import java.util.Locale

private val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

fun formatDate(time:Long): String {
    return synchronized(fmt) { fmt.format(time) }
}
