/*
 * Declares an empty singleton object with no state or functions.
 */
package com.pingan.mobilebase.utils

object NetStatsUtil {
}
