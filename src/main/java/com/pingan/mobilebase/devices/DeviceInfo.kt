/*
 * Reports Build.MODEL, Build.DEVICE, a MAC address and an ANDROID_ID-based identifier through a
 * single cached instance built from the first Context given. macAddress delegates to getMacAddress
 * in MacAddressTools, which may switch Wi-Fi on.
 */
package com.pingan.mobilebase.devices

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import kotlin.random.Random

class DeviceInfo private constructor(private val context: Context){
    companion object{
        private lateinit var mDeviceInfo : DeviceInfo
        /**
         * Later calls return the cached instance and ignore the Context argument.
         */
        fun getDeviceInfo(context:Context) = if(::mDeviceInfo.isInitialized) mDeviceInfo else {
                mDeviceInfo = DeviceInfo(context)
            mDeviceInfo
        }
    }
    fun macAddress() = getMacAddress(context)
    fun deviceName() = Build.MODEL
    /**
     * Returns ANDROID_ID only when TelephonyManager reports an empty device ID; otherwise it
     * returns an empty string.
     */
    fun deviceSerialId(): String = if(TextUtils.isEmpty((context.getSystemService(Context.TELEPHONY_SERVICE)as TelephonyManager).deviceId))

                getAndroidDId()
                else{""}


    private val randomAndroidId: String by lazy { Random.nextLong().toString() }

    // A fixed, shared ANDROID_ID value is replaced with a random number
    private fun getAndroidDId(): String {
        val androidId = Settings.Secure.getString(context.contentResolver,  Settings.Secure.ANDROID_ID)
        // The random value is produced once per instance and reused on later calls.
        return if (androidId.equals("9774d56d682e549c",true)) randomAndroidId else androidId
    }

    fun deviceType() = Build.DEVICE
}
