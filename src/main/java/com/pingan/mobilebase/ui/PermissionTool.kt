/*
 * Requests a set of runtime permissions and routes the outcome to one of two callbacks. A Builder
 * collects the permissions and both callbacks, and build() fixes them in the tool. request()
 * starts the system prompt, and the host activity must forward its onRequestPermissionsResult to
 * onPermissionResult, which acts only on this tool's own request code.
 */
package com.pingan.mobilebase.ui

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.pingan.mobilebase.log
import java.util.Arrays
import kotlin.random.Random

class PermissionTool private constructor(
    private val permissionsArr: Array<String>,
    private val doBlock: () -> Unit,
    private val denyBlock: () -> Unit
) {
    /**
     * Picked at random in 0..1999 so that this tool can recognise its own result among the others
     * the activity forwards.
     */
    private val code: Int = Random.nextInt(2000)

    fun request(activity: Activity) {
        ActivityCompat.requestPermissions(activity, permissionsArr, code)
    }

    fun onPermissionResult(requestCode: Int, permissions: Array<out String>, grantResult: IntArray) {
        if (requestCode == this.code) {
            // An empty grantResult (interrupted request) counts as denied.
            var granted = grantResult.isNotEmpty()
            // A single denied entry makes the whole request denied: a result of [granted, denied]
            // runs denyBlock.
            grantResult.forEach {
                if (it == PackageManager.PERMISSION_DENIED) {
                    granted = false
                }
            }
            log("${Arrays.toString(permissions)} $granted")
            if (granted) {
                doBlock.invoke()
            } else {
                denyBlock.invoke()
            }
        }
    }

    class Builder {
        private var permissions: Array<String>? = null
        private var doBlock: (() -> Unit)? = null
        private var denyBlock: (() -> Unit)? = null

        fun permissions(permissionsArr: Array<String>): Builder {
            this.permissions = permissionsArr
            return this
        }

        fun doAction(block: () -> Unit): Builder {
            doBlock = block
            return this
        }

        fun denyAction(block: () -> Unit): Builder {
            denyBlock = block
            return this
        }

        /**
         * Throws NullPointerException if permissions, doAction or denyAction was never called.
         */
        fun build(): PermissionTool {
            return PermissionTool(permissions!!, doBlock!!, denyBlock!!)
        }
    }
}
