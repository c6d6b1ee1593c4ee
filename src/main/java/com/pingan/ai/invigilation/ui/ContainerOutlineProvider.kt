/*
 * Gives views a rounded-rectangle outline with 8dp corners; BottomContainerOutlineProvider is the
 * same class under a second name.
 */
package com.pingan.ai.invigilation.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Rounded corners (8dp) for the menu's groups of rows. */
class AboveContainerOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // The radius is in pixels, so at density 2.0 it is 16 pixels.
        outline.setRoundRect(0, 0, view.width, view.height, 8 * view.resources.displayMetrics.density)
    }
}

typealias BottomContainerOutlineProvider = AboveContainerOutlineProvider
