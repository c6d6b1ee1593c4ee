/*
 * Renders one diagnose row with two checks: a data row built from dataStringTemplate and an
 * algorithm row built from algorithmStringTemplate. Each row pairs a content text with an update
 * button, and the row shares one status icon on the right. Construction inflates the layout, fills
 * the label from XML attributes and starts in the checking state. Callers then switch state
 * through showChecking, showDataInComplete or showCanUpdate, and each of these rewrites both rows'
 * texts, the button visibility and the icon. Clicks are forwarded to the three nullable action
 * properties, which are read at the moment of the tap.
 */
package com.pingan.ai.invigilation.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.extensions.invisible
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import com.pingan.mobilebase.utils.dpToPx

class SystemDiagnoseItemTwoUpdate @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Runs when the data row's update button is tapped, but only once showCanUpdate has attached
     * the handler; the property is read at tap time, so it may be assigned before or after that
     * call, and null makes the tap do nothing.
     */
    var firstUpdateClickAction: ((View) -> Unit)? = null
    /**
     * Follows the same rule for the algorithm row's update button, whose handler is attached only
     * when showCanUpdate receives second = true.
     */
    var secondUpdateClickAction: ((View) -> Unit)? = null
    /**
     * Runs for taps on the right status icon; every showCanUpdate call attaches this handler,
     * while showChecking and showDataInComplete attach none.
     */
    var itemIconClickAction: ((View) -> Unit)? = null

    /**
     * Prefix for the first row; each state appends a suffix such as 待检测..., 未下载, 需更新 or 已最新,
     * giving for example 编排数据/考生图片需更新.
     */
    private val dataStringTemplate = "编排数据/考生图片"
    private val algorithmStringTemplate = "算法参数"

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_system_diagnose_item_two_update, this, true)
        // When the view is built in code with no attributes, this block is skipped and the label
        // keeps the text from the layout.
        attrs?.apply {
            context.obtainStyledAttributes(
                this,
                R.styleable.SystemDiagnoseItemTwoUpdate,
                defStyleAttr,
                0
            ).apply {
                val label = findViewById<TextView>(R.id.label)
                // Reads the entry at index 1 of the SystemDiagnoseItemTwoUpdate styleable as the
                // label text.
                label.text = getString(1)
                // The TypedArray comes from a framework pool, so it must be recycled after reading
                // and must not be used afterwards.
                recycle()
            }
        }

        // The icon is set in code, so any image set in the layout for R.id.icon is replaced.
        findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_sj)

        // 先默认设置为 正在检测 的状态
        showChecking()

        // Both update buttons are restroked once here; the state methods only toggle their
        // visibility, so the stroke lasts for the life of the view.
        findViewById<TextView>(R.id.first_right_text).also {
            changeBackgroundStrokeColor(it)
        }
        findViewById<TextView>(R.id.second_right_text).also {
            changeBackgroundStrokeColor(it)
        }
    }

    private fun changeBackgroundStrokeColor(v: View) {
        // Only a GradientDrawable background gets a new stroke; any other background is left as it
        // is.
        if (v.background is GradientDrawable) {
            val drawable = v.background as GradientDrawable
            // mutate() stops this drawable sharing its state, so the new stroke does not spread to
            // other views that load the same drawable resource.
            drawable.mutate()
            // The stroke width is 1dp converted to pixels for the current display density.
            drawable.setStroke(context.dpToPx(1f), Color.parseColor("#1B9EF6"))
        }
    }

    /**
     * Pending look: the given text in a fixed colour that differs from the black used by
     * showCheckComplateStatus.
     */
    private fun showCheckingStatus(textView: TextView, text: String) {
        textView.text = text
        textView.setTextColor(Color.parseColor("#cccccc"))
    }

    private fun showCheckComplateStatus(textView: TextView, text: String) {
        textView.text = text
        textView.setTextColor(Color.BLACK)
    }

    /**
     * 开始进行系统自检, 此时没有任何检测结果
     */
    fun showChecking() {
        findViewById<TextView>(R.id.first_content).also {
            showCheckingStatus(it, "${dataStringTemplate}待检测...")
        }
        findViewById<TextView>(R.id.first_right_text).also {
            it.invisible()
        }
        findViewById<TextView>(R.id.second_content).also {
            showCheckingStatus(it, "${algorithmStringTemplate}待检测...")
        }
        findViewById<TextView>(R.id.second_right_text).also {
            it.invisible()
        }
        // With both buttons and the icon hidden, this state offers no click target until a result
        // is shown.
        findViewById<ImageView>(R.id.item_right_icon).also {
            it.invisible()
        }
    }


    /**
     * 作为异常的展示方式: 编排数据未下载, 算法参数已最新.
     */
    fun showDataInComplete() {
        // Here only the texts and the icon show the problem; both update buttons stay hidden, so
        // no update can be started from this state.
        findViewById<TextView>(R.id.first_content).also {
            showCheckComplateStatus(it, "${dataStringTemplate}未下载")
        }
        findViewById<TextView>(R.id.first_right_text).also {
            it.invisible()
        }
        findViewById<TextView>(R.id.second_content).also {
            showCheckComplateStatus(it, "${algorithmStringTemplate}已最新")
        }
        findViewById<TextView>(R.id.second_right_text).also {
            it.invisible()
        }
        findViewById<ImageView>(R.id.item_right_icon).also {
            it.visible()
        }
        // Same icon_jcyc image as the need-update branches of showCanUpdate.
        findViewById<ImageView>(R.id.item_right_icon).setImageResource(R.drawable.icon_jcyc)
    }

    /**
     * 绑定不同的 检测结果
     */
    fun showCanUpdate(first: Boolean, second: Boolean) {
        // first is tested before second, so when both are true the first branch also shows the
        // algorithm row as 需更新 with its update button.
        if (!first && !second) {
            // 都不能更新, 即检测通过
            findViewById<ImageView>(R.id.item_right_icon).also {
                it.visible()
            }
            // icon_jczc marks the passed state and is set nowhere else.
            findViewById<ImageView>(R.id.item_right_icon).setImageResource(R.drawable.icon_jczc)
            // Hides any button that an earlier need-update call left visible.
            findViewById<TextView>(R.id.first_right_text).also {
                it.invisible()
            }
            findViewById<TextView>(R.id.second_right_text).also {
                it.invisible()
            }
            findViewById<TextView>(R.id.first_content).also {
                showCheckComplateStatus(it, "${dataStringTemplate}已最新")
            }
            findViewById<TextView>(R.id.second_content).also {
                showCheckComplateStatus(it, "${algorithmStringTemplate}已最新")
            }
            findViewById<ImageView>(R.id.item_right_icon).onClick {
                itemIconClickAction?.invoke(it)
            }
        } else if (first) {
            // 编排数据需要更新
            findViewById<TextView>(R.id.first_right_text).also {
                it.visible()
            }
            findViewById<TextView>(R.id.first_content).also {
                showCheckComplateStatus(it, "${dataStringTemplate}需更新")
            }
            findViewById<TextView>(R.id.first_right_text).also {
                it.onClick {
                    firstUpdateClickAction?.invoke(it)
                }
            }
            // Example with first = true and second = false: the data row reads 编排数据/考生图片需更新 with
            // its button shown, and the algorithm row reads 算法参数已最新 with its button hidden.
            findViewById<TextView>(R.id.second_right_text).also {
                if (second) {
                    it.visible()
                    it.onClick {
                        secondUpdateClickAction?.invoke(it)
                    }
                } else {
                    it.invisible()
                }
            }
            findViewById<TextView>(R.id.second_content).also {
                showCheckComplateStatus(it, "${algorithmStringTemplate}${if (second) "需更新" else "已最新"}")
            }
            findViewById<ImageView>(R.id.item_right_icon).also {
                it.visible()
            }
            findViewById<ImageView>(R.id.item_right_icon).setImageResource(R.drawable.icon_jcyc)
            findViewById<ImageView>(R.id.item_right_icon).also {
                it.onClick {
                    itemIconClickAction?.invoke(it)
                }
            }
        } else if (second) {
            // Reached only with first = false and second = true; it mirrors the branch above with
            // the two rows swapped.
            findViewById<TextView>(R.id.second_right_text).also {
                it.visible()
            }
            findViewById<TextView>(R.id.second_content).also {
                showCheckComplateStatus(it, "${algorithmStringTemplate}需更新")
            }
            findViewById<TextView>(R.id.second_right_text).onClick {
                secondUpdateClickAction?.invoke(it)
            }
            // Hides the data button that an earlier call with first = true may have shown.
            findViewById<TextView>(R.id.first_right_text).invisible()
            findViewById<TextView>(R.id.first_content).also {
                showCheckComplateStatus(it, "${dataStringTemplate}已最新")
            }
            findViewById<ImageView>(R.id.item_right_icon).also {
                it.visible()
            }
            findViewById<ImageView>(R.id.item_right_icon).setImageResource(R.drawable.icon_jcyc)
            findViewById<ImageView>(R.id.item_right_icon).also {
                it.onClick {
                    itemIconClickAction?.invoke(it)
                }
            }
        }
    }

}
