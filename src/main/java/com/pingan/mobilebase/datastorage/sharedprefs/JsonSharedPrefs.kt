/*
 * Stores one JSON object as text under the subclass's key in a named SharedPreferences file, using
 * an anonymous StringBaseSharedPrefs that exposes its protected accessors. Reads repair stored
 * text that is not a JSON object, and writes ignore input that does not parse as one.
 */
package com.pingan.mobilebase.datastorage.sharedprefs

import com.google.gson.JsonObject
import com.google.gson.JsonParser

abstract class JsonSharedPrefs(name:String) {
    private val mSp = object : StringBaseSharedPrefs(name) {
        public override fun getValue(key:String):String = super.getValue(key)
        public override fun putValue(key: String,value:String){
            super.putValue(key,value)
        }
    }
    abstract val key: String
    protected fun getJsonString(): String{
        val defStr = JsonObject().toString()
        var valStr = mSp.getValue(key)
        // Empty or non-object text fails asJsonObject, so {} is stored and returned instead.
        return try{
            JsonParser().parse(valStr).asJsonObject
            valStr
        }catch (e:Throwable){
            mSp.putValue(key,defStr)
            defStr
        }
    }
    protected fun getJson(): JsonObject{
        return JsonParser().parse(getJsonString()).asJsonObject
    }
    protected fun putJsonString(jsonStr:String){
        try{
            val obj = JsonParser().parse(jsonStr).asJsonObject
            mSp.putValue(key,obj.toString())
        }catch ( e:Throwable){}
    }
    protected fun putJson(json: JsonObject){
        putJsonString(json.toString())
    }
}
