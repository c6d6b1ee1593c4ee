/*
 * Provides a settings row that inflates a fixed layout of left icon and text, right text, right
 * icon, a circular sub image and a divider. It then applies the SettingsItem XML attributes to
 * those children once, at construction. Attributes left at their default values keep the layout's
 * own settings. After construction, public methods swap the right image and text, restyle either
 * label from a JSON string, and show or hide the two side icons.
 */
package com.pingan.mobilebase.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pingan.mobilebase.R

import de.hdodenhof.circleimageview.CircleImageView

import org.json.JSONObject

class SettingsItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0) : RelativeLayout(context,attrs, defStyleAttr) {

    private lateinit var mLeftTv: TextView
    private lateinit var mLeftIv: ImageView
    private lateinit var mRightTv: TextView
    private lateinit var mRightIv: ImageView
    private lateinit var mDivider: View
    private lateinit var mRightSubIv: CircleImageView

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Attaching to this view makes inflate return this view, so the lookups below search the
        // new children. They must be assigned before the attribute block reads them.
        val rootV = LayoutInflater.from(context).inflate(R.layout.settings_item, this, true)
        mLeftTv = rootV.findViewById(R.id.tvLeft)
        mLeftIv =  rootV.findViewById(R.id.ivLeft)
        mRightTv = rootV.findViewById(R.id.tvRight)
        mRightIv = rootV.findViewById(R.id.ivRight)
        mDivider = rootV.findViewById(R.id.divider)
        mRightSubIv = rootV.findViewById(R.id.subIvRight)


        val ty = context.theme.obtainStyledAttributes(attrs,R.styleable.SettingsItem,0,0)
        try {
            ty.apply {
                mLeftTv.text = getString(R.styleable.SettingsItem_leftTv) ?: ""
                mRightTv.text = getString(R.styleable.SettingsItem_rightTv) ?: ""

                getBoolean(R.styleable.SettingsItem_hideLeftIv,false).let {
                    if (it) {
                        mLeftIv.visibility = View.GONE
                    }
                }

                // -1 marks an unset size; only positive values are applied, in sp.
                getFloat(R.styleable.SettingsItem_leftTv_Size,-1f).let {
                    if (it > 0) {
                        mLeftTv.textSize = it
                    }
                }

                // -1 is the unset sentinel and also equals opaque white, so white given here
                // leaves the layout color in place.
                getColor(R.styleable.SettingsItem_leftTv_Color,-1).let {
                    if (it != -1) {
                        mLeftTv.setTextColor(it)
                    }
                }

                // A border color also sets a fixed border width of 5; without one, the sub image
                // keeps its layout border.
                getColor(R.styleable.SettingsItem_rightSubIv_border, -1).let {
                    if (it != -1) {
                        mRightSubIv.borderColor = it
                        mRightSubIv.borderWidth = 5
                    }
                }

                getBoolean(R.styleable.SettingsItem_hideRightIv,false).let {
                    if (it) {
                        mRightIv.visibility = View.GONE
                    }
                }

                getBoolean(R.styleable.SettingsItem_hideDivider,false).let {
                    if (it) {
                        mDivider.visibility = View.GONE
                    }
                }

                // Resource id 0 means the attribute is absent, so the layout's drawable stays; the
                // next two blocks follow the same rule.
                getResourceId(R.styleable.SettingsItem_leftIv, 0).let {
                    if (it != 0) {
                        mLeftIv.setImageResource(it)
                    }
                }
                getResourceId(R.styleable.SettingsItem_rightIv, 0).let { id ->
                    if (id != 0) {
                        mRightIv.setImageResource(id)
                    }
                }

                getResourceId(R.styleable.SettingsItem_rightSubIv, 0).let {
                    if (it != 0) {
                        mRightSubIv.setImageResource(it)
                    }
                }


            }
        } finally {
            // The TypedArray is released even if applying an attribute throws, and it must not be
            // read afterwards.
            ty.recycle()
        }
    }

    fun setRightSubIv(id: Int) {
        mRightSubIv.setImageResource(id)
    }

    fun setRightSubIv(bmp:Bitmap) {
        mRightSubIv.setImageBitmap(bmp)
    }

    fun setRightTv(text: String) {
        mRightTv.text = text
    }
    fun styleRightTv(styleStr:String) {
        styleTextView(mRightTv,styleStr)
    }
    fun styleLeftTv(styleStr:String) {
        styleTextView(mLeftTv,styleStr)
    }

    /**
     * Parses a style like {"textColor":"#FF0000","textSize":14}, which gives red 14 sp text.
     * Absent keys are left unchanged, and malformed JSON or an unknown color string throws.
     */
    private fun styleTextView(textView: TextView, styleStr: String) {
        JSONObject(styleStr).let {
            if (it.has("textColor")) {
                textView.setTextColor(Color.parseColor(it.getString("textColor")))
            }
            if (it.has("textSize")) {
                textView.textSize = it.getDouble("textSize").toFloat()
            }
        }
    }

    /**
     * Only the two side icons change: true uses GONE so their space collapses, and false shows
     * them again.
     */
    fun hideImg(left: Boolean, right: Boolean) {
        if (left) {
            mLeftIv.visibility = View.GONE
        } else {
            mLeftIv.visibility = View.VISIBLE
        }
        if (right) {
            mRightIv.visibility =View.GONE
        } else {
            mRightIv.visibility = View.VISIBLE
        }
    }

}
