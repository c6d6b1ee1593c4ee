/*
 * Stores a code string and a second string value in the "ac_file" preferences store, each read and
 * written through the base class getValue/putValue under a fixed key.
 */
package com.pingan.ai.invigilation.datasource.sharedprefs

import com.pingan.mobilebase.datastorage.sharedprefs.StringBaseSharedPrefs

class AccessCodeSharedPrefs : StringBaseSharedPrefs("ac_file") {
    private val key = "code"
    private val timestampKey = ""

    var code: String
        get() = getValue(key)
        set(value) {
            putValue(key, value)
        }

    var timestam: String
        get() = getValue(timestampKey)
        set(value) {
            putValue(timestampKey, value)
        }

}
