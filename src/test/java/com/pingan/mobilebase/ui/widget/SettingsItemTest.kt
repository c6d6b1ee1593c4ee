/*
 * Checks that SettingsItem scales a bare leftTv_Size value by scaledDensity, that is, as sp. Under
 * xhdpi the density is 2, so with the default font scale a size of 20 becomes 40 pixels on the
 * left label.
 */
package com.pingan.mobilebase.ui.widget

import android.widget.TextView
import com.pingan.ai.invigilation.TestApp
import com.pingan.mobilebase.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class, qualifiers = "xhdpi")
class SettingsItemTest {
    @Test
    fun theLeftTextSizeAttributeIsTakenInSp() {
        val context = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.leftTv_Size, "20").build()
        val label = SettingsItem(context, attrs).findViewById<TextView>(R.id.tvLeft)
        assertEquals(20 * context.resources.displayMetrics.scaledDensity, label.textSize, 0.01f)
    }
}
