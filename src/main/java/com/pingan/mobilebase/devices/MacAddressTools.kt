/*
 * Finds the MAC address of the network interface holding the first non-loopback address whose text
 * has no colon, and formats it as uppercase colon-separated hex. getMacAddress first switches
 * Wi-Fi on if it is off, then calls getLocalMacAddressFromIp, which uses getLocalInetAddress to
 * pick the address. Failures are logged and yield an empty string.
 */
package com.pingan.mobilebase.devices

import android.content.Context
import android.net.wifi.WifiManager
import com.pingan.mobilebase.log
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException

private val LOG = ::log
fun getMacAddress(context: Context) :String{
    with(context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager){
        if (!this.isWifiEnabled) {
            this.isWifiEnabled = true
        }
    }
    return getLocalMacAddressFromIp()
}
private fun getLocalInetAddress(): InetAddress? {
    var ip: InetAddress? = null
    try {
        val en_netInterface = NetworkInterface.getNetworkInterfaces()
        var end = false
        while (en_netInterface.hasMoreElements() && !end) {
            val ni = en_netInterface.nextElement()
            val en_ip = ni.inetAddresses
            while (en_ip.hasMoreElements()) {
                ip = en_ip.nextElement()
                // Rejected candidates reset ip to null, so ip is non-null after this loop only if
                // a match caused the break, which then sets end and stops the interface scan.
                if (!ip!!.isLoopbackAddress && !ip.hostAddress.contains(":"))
                    break
                else {
                    ip = null
                }
            }
            if (ip != null) {
                end = true
            }
        }
    } catch (e: SocketException) {
        LOG("iperror " + e.message)
    }
    return ip
}

private fun getLocalMacAddressFromIp(): String {
    var macAddressStr = ""
    try {
        val ip = getLocalInetAddress()
        LOG(ip?.address.toString())
        // A missing address, interface or hardware address ends in an exception caught below,
        // which returns an empty string.
        val ne = NetworkInterface.getByInetAddress(ip)
        val macAddress = ne.hardwareAddress
        val strBuilder = StringBuffer()
        for (i in macAddress.indices) {
            if (i != 0) {
                strBuilder.append(':')
            }
            // Masking with 0xFF drops the sign extension and the padding keeps two digits: byte
            // -16 gives f0, and byte 10 gives a, then 0a.
            var str = Integer.toHexString(macAddress[i].toInt() and 0xFF)
            str = if (str.length == 1) "0$str" else str
            strBuilder.append(str)
        }
        macAddressStr = strBuilder.toString()
        macAddressStr = macAddressStr.toUpperCase()
    } catch (e: Exception) {
        LOG("Mac error: " + e.message)
        return ""
    }
    try {
        LOG(macAddressStr)
    } catch (e: Exception) {
        LOG("Mac error: " + e.message)
    }
    return macAddressStr
}
