/*
 * Shows one row of a system diagnosis list: an icon, a label, a status text and a result icon on
 * the right. The content text set in XML is kept in the TextView's tag, not shown at first.
 * showReadyForCheckingView shows a grey pending text and clears the result icon. The
 * showCheckCompletedView overloads set an ok or error icon and black text, using the stored tag or
 * given text.
 */
package com.pingan.ai.invigilation.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.extensions.onClick

class SystemDiagnoseItem @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val rightIcon: View
        get() = findViewById(R.id.right_icon)

    /**
     * Receives the clicked right icon as its receiver. If it is null, taps are ignored.
     */
    var rightIconClickListener: (View.() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_system_diagnose_item, this, true)

        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.SystemDiagnoseItem,
                    defStyleAttr,
                    0
            )
            // The XML content is parked in the tag so that it appears only after a check
            // completes. It is shown by showCheckCompletedView(ok).
            findViewById<TextView>(R.id.content).tag = typedArray.getString(
                    R.styleable.SystemDiagnoseItem_content
            )
            findViewById<TextView>(R.id.label).text = typedArray.getString(
                    R.styleable.SystemDiagnoseItem_label
            )
            findViewById<ImageView>(R.id.icon).setImageResource(
                    typedArray.getResourceId(
                            R.styleable.SystemDiagnoseItem_src,
                            -1
                    )
            )
            typedArray.recycle()
        }


        // The listener is read at click time, so it can be set or changed after inflation.
        findViewById<ImageView>(R.id.right_icon).onClick {
            rightIconClickListener?.invoke(it)
        }
    }

    /**
     * 显示检测完成状态
     */
    fun showCheckCompletedView(ok: Boolean) {
        findViewById<ImageView>(R.id.right_icon).setImageResource(if (ok) R.drawable.icon_jczc else R.drawable.icon_jcyc)
        // The text is restored from the tag set in init. With no attrs, the tag is null and the
        // text ends up empty.
        with(findViewById<TextView>(R.id.content)) {
            this.text = this.tag as String?
        }
        findViewById<TextView>(R.id.content).setTextColor(Color.BLACK)
    }

    /**
     * Shows the given text in place of the stored XML content, and leaves the tag unchanged.
     */
    fun showCheckCompletedView(ok: Boolean, contentText: String) {
        findViewById<ImageView>(R.id.right_icon).setImageResource(if (ok) R.drawable.icon_jczc else R.drawable.icon_jcyc)
        with(findViewById<TextView>(R.id.content)) {
            this.text = contentText
        }
        findViewById<TextView>(R.id.content).setTextColor(Color.BLACK)
    }

    fun showReadyForCheckingView() {
        // This is the pending state. The grey text and the cleared icon are replaced by either
        // showCheckCompletedView.
        findViewById<TextView>(R.id.content).text = "待检测"
        findViewById<TextView>(R.id.content).setTextColor(Color.parseColor("#CCCCCC"))
        findViewById<ImageView>(R.id.right_icon).setImageBitmap(null)
    }

}
