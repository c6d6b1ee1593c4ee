/*
 * Runs as a Robolectric test in native graphics mode so the views really render into a bitmap. The
 * server port comes from the hostUrl in Configurations, and the server is stopped in finally even
 * when the screen never appears.
 */
package com.pingan.ai.invigilation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pingan.ai.invigilation.datasource.api.Configurations
import com.pingan.ai.invigilation.ui.MainActivity
import com.pingan.ai.invigilation.ui.awaitMain
import examserver.ExamServer
import java.io.File
import java.net.URI
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not part of the test run): starts the exam-server stand-in on the
 * settings' address, lets Robolectric create the manifest's Application and launch the launcher
 * activity, prints the visible texts of the first screen and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val port = URI.create(Configurations.load(RuntimeEnvironment.getApplication()).hostUrl).port
        val server = ExamServer(File("stubs/examserver/data")).start(port)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val root = activity.window.decorView
            // The first screen shows either of two views. awaitMain waits until one of them is
            // visible before any text is read.
            awaitMain { root.findViewById<View>(R.id.tvDefaultTextOne).visibility == View.VISIBLE ||
                root.findViewById<View>(R.id.tv_Exam).visibility == View.VISIBLE }
            println("== ${activity.title} ==")
            visibleTexts(root).forEach { println(it) }
            // The bitmap takes the decor view's laid-out size, and draw renders the whole window
            // into it.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/start-screen.png")
            // PNG is lossless, so the quality argument of 100 does not affect the output.
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen saved to ${png.absolutePath}")
        } finally {
            server.stop()
        }
    }

    /**
     * The tree is walked depth first. A view that is not VISIBLE hides its whole subtree, and a
     * TextView, buttons included, gives its text unless that text is blank. A ViewGroup
     * contributes its children in order, and any other view gives nothing.
     */
    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
