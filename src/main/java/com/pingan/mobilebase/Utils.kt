/*
 * Writes a debug-level message to Logcat under the fixed mobile_base tag.
 */
package com.pingan.mobilebase

import android.util.Log

fun log(msg:String) = Log.d("mobile_base",msg)
