/*
 * Wraps a private SharedPreferences file, opened lazily from BaseApp.appContext on first use, that
 * holds string values reached by subclasses through the protected get and put.
 */
package com.pingan.mobilebase.datastorage.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import com.pingan.mobilebase.BaseApp

open class StringBaseSharedPrefs(spName:String) {
    private val mSp: SharedPreferences by lazy {
        BaseApp.appContext.getSharedPreferences(spName,Context.MODE_PRIVATE)
    }
    val size
            get() = mSp.all.size
    fun isEmpty() = mSp.all.isEmpty()
    /**
     * Missing keys read as an empty string.
     */
    protected open fun getValue(key: String):String = mSp.getString(key,"")?:""
    protected open fun putValue(key: String,value:String){
        mSp.edit().apply {
            putString(key,value)
            apply()
        }
    }
}
