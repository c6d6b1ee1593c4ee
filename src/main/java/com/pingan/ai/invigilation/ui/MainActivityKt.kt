/*
 * Adds a FragmentActivity extension that asks Dexter for a list of permissions in one request. In
 * the report callback it runs granted if every permission was granted and denied otherwise,
 * including when only some were.
 */
@file:JvmName("MainActivityKt")

package com.pingan.ai.invigilation.ui

import androidx.fragment.app.FragmentActivity

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener

fun FragmentActivity.dexterRequestPermission(
    permissions: ArrayList<String>,
    denied: () -> Unit,
    granted: () -> Unit
) {
    Dexter.withActivity(this).withPermissions(permissions)
        .withListener(object : BaseMultiplePermissionsListener() {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                if (report.areAllPermissionsGranted()) {
                    granted()
                } else {
                    denied()
                }
            }
        }).check()
}
