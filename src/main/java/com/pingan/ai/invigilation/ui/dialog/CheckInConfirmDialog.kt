/*
 * Lets the user check and confirm check-in data. The dialog prefills name, phone and supplement
 * from constructor values and lets the user toggle between a data-OK state and a data-exception
 * state. On confirm it validates the edited fields and hands them to confirmInfoCallback.
 * Validation failures go to the toast callback. Both callbacks are optional, so nothing happens
 * when one is unset. A successful confirm does not dismiss the dialog.
 */
package com.pingan.ai.invigilation.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.extensions.onClick
import kotlin.text.Regex

class CheckInConfirmDialog(
    private val name: String = "",
    private val phone: String = "",
    private var isDataOK: Boolean = true,
    private val supplement: String = ""
) : DialogFragment() {

    /**
     * Receives the name, the phone, the current isDataOK flag and the supplement, all read from
     * the views at confirm time rather than from the constructor.
     */
    var confirmInfoCallback: ((String, String, Boolean, String) -> Unit)? = null
    var toast: ((String) -> Unit)? = null
    /**
     * Used with matches, so the whole phone string must fit the pattern, with an optional +86 or
     * 86 prefix before an 11-digit number starting with 1.
     */
    private val phoneRegx = Regex("^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[35678]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[189]\\d{2}|66\\d{2})\\d{6}$")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_proctor, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style has to be in place before the dialog window is
        // created.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog_MinWidth)
    }

    private fun initViews() {
        requireView().findViewById<EditText>(R.id.ed_Name).setText(name)
        requireView().findViewById<EditText>(R.id.ed_Phone).setText(phone)
        requireView().findViewById<EditText>(R.id.ed_Supplement).setText(supplement)
        // Applies the initial state so both toggle buttons are styled before any tap.
        if (isDataOK) {
            selectDataOk()
        } else {
            selectDataException()
        }
        requireView().findViewById<TextView>(R.id.btn_Cancel).onClick {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.btn_SelectDataOk).onClick {
            selectDataOk()
        }
        requireView().findViewById<TextView>(R.id.btn_SelectDataException).onClick {
            selectDataException()
        }
        requireView().findViewById<TextView>(R.id.btn_Confirm).onClick {
            confirmCheckInData()
        }
    }

    /**
     * Empty fields are checked before the phone pattern, so an empty phone gets the fill-in
     * message rather than the format message. The supplement may be empty.
     */
    private fun confirmCheckInData() {
        val name = requireView().findViewById<EditText>(R.id.ed_Name).text.toString()
        val phone = requireView().findViewById<EditText>(R.id.ed_Phone).text.toString()
        if (name.isNotEmpty() && phone.isNotEmpty()) {
            if (phoneRegx.matches(phone)) {
                confirmInfoCallback?.invoke(
                    name,
                    phone,
                    isDataOK,
                    requireView().findViewById<EditText>(R.id.ed_Supplement).text.toString()
                )
            } else {
                toast?.invoke("请输入正确的手机号")
            }
        } else {
            toast?.invoke("请填写相应字段")
        }
    }

    /**
     * Keeps isDataOK and the button styling in step: the chosen button gets the selected look and
     * the other gets the unselected look.
     */
    private fun selectDataOk() {
        isDataOK = true
        requireView().findViewById<TextView>(R.id.btn_SelectDataOk).apply {
            setDataOkTheme(this)
        }
        requireView().findViewById<TextView>(R.id.btn_SelectDataException).apply {
            setDataExceptionTheme(this)
        }
    }

    private fun selectDataException() {
        isDataOK = false
        requireView().findViewById<TextView>(R.id.btn_SelectDataException).apply {
            setDataOkTheme(this)
        }
        requireView().findViewById<TextView>(R.id.btn_SelectDataOk).apply {
            setDataExceptionTheme(this)
        }
    }

    /**
     * Selected look: blue text on the selected background drawable.
     */
    private fun setDataOkTheme(tv: TextView) {
        tv.setTextColor(Color.parseColor("#2D85ED"))
        tv.setBackgroundResource(R.drawable.proctor_data_state_selected)
    }

    /**
     * Unselected look: grey text on the unselected background drawable.
     */
    private fun setDataExceptionTheme(tv: TextView) {
        tv.setTextColor(Color.parseColor("#666666"))
        tv.setBackgroundResource(R.drawable.proctor_data_state_unselected)
    }
}
