package com.pingan.ai.invigilation.ui

import android.view.View

import razerdp.basepopup.BasePopupWindow

/** Sets the upload row from the latest upload state each time the menu opens. */
class MainMenuPopupBeforeShowCallback(private val popup: SplashActivity.MainMenuPopup) :
    BasePopupWindow.OnBeforeShowCallback {
    override fun onBeforeShow(contentView: View, anchorView: View, hasShowAnimation: Boolean): Boolean {
        popup.updateUploadButtonState()
        return true
    }
}
