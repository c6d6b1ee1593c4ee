/*
 * Returns default when the string is null or empty, and the string itself otherwise.
 */
package com.pingan.mobilebase.utils

fun String?.getOrDefault(default:String):String {
    return if (this.isNullOrEmpty()) default else this
}
