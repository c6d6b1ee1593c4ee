/*
 * Error value with a code, a message and extra text that defaults to empty.
 */
package com.pingan.mobilebase.net

data class NetError(val code: Int, val message: String, val extras: String = "")
