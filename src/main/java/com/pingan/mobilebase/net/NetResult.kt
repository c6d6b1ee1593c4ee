/*
 * Carries either a parsed result or a NetError. fill sets one of them from a flag, message and
 * data text, and map turns the result into another type while keeping the error.
 */
package com.pingan.mobilebase.net

import com.google.gson.Gson

class NetResult<T> {
        var error: NetError? = null
        var result: T? = null
        /**
         * On error, data goes into extras and code is 0; otherwise convert decides the result and
         * the error stays untouched.
         */
        fun fill(hasError: Boolean, msg: String, data: String, convert: (String) -> T?) {
            if (hasError) {
                this.error = NetError(code = 0, message = msg, extras = data)
            } else {
                this.result = convert.invoke(data)
            }
        }

        fun fill(hasError: Boolean, msg: String, data: String, clazz: Class<T>) {
            if (hasError) {
                this.error = NetError(code = 0, message = msg, extras = data)
            } else {
                this.result = Gson().fromJson(data, clazz)
            }
        }

        /**
         * block runs even when result is null, so it must accept null.
         */
        fun <R> map(block:(T?)-> R?):NetResult<R>{
            val netResult = NetResult<R>()
            netResult.error = this.error
            netResult.result = block(this.result)
            return netResult
        }

        /**
         * Runs block with the result when there is one; the Java-bean setters are the forms the app's callers use.
         */
        fun transformSync(block: (T) -> Unit) {
            result?.let(block)
        }

        /**
         * JvmName avoids a JVM clash with the property's generated setter; Java callers see
         * putResult and putError.
         */
        @JvmName("putResult")
        fun setResult(result: T?) {
            this.result = result
        }

        @JvmName("putError")
        fun setError(error: NetError?) {
            this.error = error
        }
    }
