/*
 * Declares a file-private copy of the fixed ANDROID_ID value checked in DeviceInfo.
 */
package com.pingan.mobilebase.devices

private const val fixedAndroidId = "9774d56d682e549c"
