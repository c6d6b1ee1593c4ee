/*
 * Holds an app's version code, version name and package name.
 */
package com.pingan.mobilebase.utils

data class AppBaseInfo(
    val verCode: Int,
    val verName: String,
    val packageName: String
)
