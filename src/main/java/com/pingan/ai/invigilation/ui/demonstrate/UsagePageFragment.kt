/*
 * Shows one page of a usage guide: the fragment reads an image-resource array and its own page
 * index from its arguments, shows that page's image, and wires buttons that call back into the
 * parent UsageGuideFragment. Setup runs in onViewCreated, so the lazy argument reads happen only
 * once the fragment has its arguments and view.
 */
package com.pingan.ai.invigilation.ui.demonstrate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.extensions.invisible
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible

class UsagePageFragment : Fragment() {

    /**
     * Falls back to an empty array when no arguments were set.
     */
    private val imgRes: IntArray by lazy {
        arguments?.getIntArray("imgRes") ?: intArrayOf()
    }
    /**
     * This is -1 only when arguments are null; a bundle without a "page" key yields 0.
     */
    private val mPageIndex: Int by lazy {
        arguments?.getInt("page") ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.usage_page_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDemonstrateImage()
        setButtons()

        // This runs after setButtons, so the quit button ends up visible on every page, even where
        // setButtons has just hidden it.
        requireView().findViewById<ImageView>(R.id.btn_Quit).apply {
            visible()
            onClick {
                (requireParentFragment() as UsageGuideFragment).navMain()
            }
        }
    }

    private fun setButtons() {
        // Last-page check: with 4 images, page 3 matches. With no arguments, -1 equals 0 - 1, so
        // this branch also runs.
        if (mPageIndex == imgRes.size - 1) {
            requireView().findViewById<ImageView>(R.id.btn_ReturnMain).apply {
                visible()
                onClick {
                    (requireParentFragment() as UsageGuideFragment).navMain()
                }
            }
            requireView().findViewById<ImageView>(R.id.btn_Try).apply {
                visible()
                onClick {

                    (requireParentFragment() as UsageGuideFragment).navTry()
                }
            }
        } else {
            requireView().findViewById<ImageView>(R.id.btn_Quit).invisible()
            requireView().findViewById<ImageView>(R.id.btn_ReturnMain).invisible()
            requireView().findViewById<ImageView>(R.id.btn_Try).invisible()
        }
    }

    private fun setDemonstrateImage() {
        // The index must also be below imgRes.size, or the array read throws.
        if (mPageIndex >= 0) {
            requireView().findViewById<ImageView>(R.id.iv_demonstrate)
                .setImageResource(imgRes[mPageIndex])
        }
    }


}
