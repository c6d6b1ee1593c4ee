/*
 * Wraps a LoadingDialog so repeated show or dismiss calls act only when the dialog's state
 * actually changes.
 */
package com.pingan.ai.invigilation.ui.tools

import android.content.Context

import com.pingan.mobilebase.ui.dialog.LoadingDialog

class LoadingHelper(context: Context) {
    private val loading = LoadingDialog(context)

    fun show() {
        if (!loading.isShowing)
            loading.show()
    }

    fun dismiss() {
        if (loading.isShowing)
            loading.dismiss()
    }

}
