/*
 * Menu rows that close the popup and start an activity named by its class. Four subclasses fix
 * which activity: demonstration, about, system diagnose and scenario choice.
 */
package com.pingan.ai.invigilation.ui

import android.content.Intent
import android.view.View

import razerdp.basepopup.BasePopupWindow

/** A menu row that closes the menu and opens its screen (an activity of this package). */
open class MainMenuClickListener(
    private val popup: BasePopupWindow,
    private val screen: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        popup.dismiss()
        // setClassName uses the package of the popup's context, so the named class must belong to
        // this app, and the popup's context starts the activity.
        popup.context.startActivity(Intent().setClassName(popup.context, screen))
    }
}

class TryClickListener(popup: BasePopupWindow) :
    MainMenuClickListener(popup, DemonstrationActivity::class.java.name)

class AboutProductClickListener(popup: BasePopupWindow) :
    MainMenuClickListener(popup, AboutProductActivity::class.java.name)

class SysDiagnoseClickListener(popup: BasePopupWindow) :
    MainMenuClickListener(popup, SystemDiagnoseActivity::class.java.name)

class ScenarioClickListener(popup: BasePopupWindow) :
    MainMenuClickListener(popup, ScenarioChooseActivity::class.java.name)
