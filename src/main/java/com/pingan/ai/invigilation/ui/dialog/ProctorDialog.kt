/*
 * A dialog where a proctor fills in a name and phone number, marks the data check as normal or
 * abnormal, and adds an optional supplement. The constructor arguments prefill the fields and set
 * the initial choice, which is held in _mDataOk as 0, 1 or 2. Both choice buttons and the confirm
 * check read and write that state. Confirm checks the name, then the phone, then the choice. Only
 * when all three pass are the values handed to the callback from setConfirmInfoCallback, so that
 * callback should be set before the user can press confirm.
 */
package com.pingan.ai.invigilation.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.extensions.goneIfVisible
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import com.pingan.mobilebase.ui.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_proctor.*

class ProctorDialog(context: Context, private val name: String = "", private val phone: String = "", isDataOK: Boolean? = null, private val supplement: String = "") :
    BaseDialog(context) {

    // The whole input must match: an optional "+86" or "86" prefix, a leading 1, one of the listed
    // carrier groups, then exactly six more digits.
    private val phoneRegx = Regex("^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[35678]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[189]\\d{2}|66\\d{2})\\d{6}\$")


    //监考员核对
    //null:未选择
    //false:有异常
    //true:正常
    //0:未选择
    //2:异常(有异常)
    //1:正常
    private var _mDataOk: Int = when (isDataOK) {
        // A null argument means nothing is chosen yet, and confirmCheckInData refuses to proceed
        // while the value stays 0.
        null -> 0 //未选择
        // True becomes 1; false falls through to else and becomes 2.
        true -> 1 //正常
        else -> 2 //有异常
    }

    //点击确定后的回调
    private var confirmInfoCallback: ((name: String, phone: String, isOk: Boolean, supplement: String) -> Unit)? = null
    // This callback is invoked only from confirmCheckInData after validation passes, and the
    // dialog is not dismissed by that path; isOk is true only when _mDataOk is 1.
    fun setConfirmInfoCallback(value: ((name: String, phone: String, isOk: Boolean, supplement: String) -> Unit)?) { confirmInfoCallback = value }

    private var toast: ((info: String) -> Unit)? = null

    fun setToast(value: ((info: String) -> Unit)?) { toast = value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, because the synthetic view accessors it uses
        // resolve against this content view.
        setContentView(R.layout.dialog_proctor)
        setBackgroundTransparent()
        setupInputFlag()
        initViews()
    }

    private fun initViews() {
        ed_Name.setText(name)
        // Puts the cursor after the prefilled name instead of at its start.
        ed_Name.setSelection(name.length)
        ed_Phone.setText(phone)
        ed_Supplement.setText(supplement)


        // Redraws both buttons to match the initial state; each branch also writes the same value
        // back into _mDataOk.
        when (_mDataOk) {
            0 -> initAllUnSelect() //未选择
            1 -> selectDataOk() //正常
            2 -> selectDataException() //异常
        }

        btn_Cancel.onClick { dismiss() }
        btn_SelectDataOk.onClick { selectDataOk() }
        btn_SelectDataException.onClick { selectDataException() }

        btn_Confirm.onClick { confirmCheckInData() }


        // Validation on losing focus shows a tip early; confirmCheckInData validates again
        // regardless.
        ed_Name.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateNameEdit()
            }
        }

        ed_Phone.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validatePhoneEdit()
            }
        }

        // The watchers are attached after setText has prefilled the fields, so the prefill itself
        // does not trigger them.
        setEditTextChangedHideErrTip(ed_Phone)
        setEditTextChangedHideErrTip(ed_Name)
    }

    private fun setEditTextChangedHideErrTip(ed: EditText) {
        ed.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                // One watcher body serves both fields and tells them apart by reference; any field
                // other than ed_Name maps to the phone tip.
                if (ed == ed_Name) {
                    v_NameErrorTip.goneIfVisible()
                } else {
                    v_PhoneErrorTip.goneIfVisible()
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun validateNameEdit(): Boolean {
        // Only emptiness is checked, so a name of a single space passes.
        if (ed_Name.text.toString().isEmpty()) {
            v_NameErrorTip.visible()
            return false
        }

        return true
    }

    private fun validatePhoneEdit(): Boolean {
        val phone = ed_Phone.text.toString()
        if (phone.isEmpty()) {
            // Empty input and input that fails the regex get different messages in the same tip
            // view; for example, "12345" gets the second one.
            showPhoneErrorTip("请填写手机号")
            return false
        }
        if (phone.matches(phoneRegx).not()) {
            showPhoneErrorTip("请填写正确的手机号")
            return false
        }

        return true
    }

    /**
     * 收起输入键盘
     */
    private fun closeInputKeyBoard() {
        val view: View? = currentFocus
        if (view != null) {
            val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


            inputManager.hideSoftInputFromWindow(
                view.windowToken,
                0
            )
            view.isFocusable = false
        }
    }

    /**
     * 设置输入焦点
     */
    private fun setEditInputFocus(ed: EditText) {
        ed.isFocusable = false
        ed.onClick {
            if (!ed.isFocusable) {
                ed.isFocusableInTouchMode = true
                val inputManager = ed.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(ed, InputMethodManager.SHOW_IMPLICIT);
                ed.requestFocus()
            }
        }
    }

    private fun confirmCheckInData() {
        val name = ed_Name.text.toString()
        val phone = ed_Phone.text.toString()

        // The checks run in this order and stop at the first failure, so one press newly shows at
        // most one error tip.
        if (!validateNameEdit()) {
            return
        }

        if (!validatePhoneEdit()) {
            return
        }

        // This blocks confirmation until one of the two choice buttons has been pressed or a
        // choice was passed in.
        if (_mDataOk == 0) {//只有有异常和正常两种状态, 默认: 0，未选择
            v_ConfirmErrorTip.visible()
            return
        }

        // The supplement is read at confirm time and may be empty.
        confirmInfoCallback?.invoke(name, phone, _mDataOk == 1, ed_Supplement.text.toString())
    }


    private fun showPhoneErrorTip(err: String) {
        v_PhoneErrorTip.text = err
        v_PhoneErrorTip.visible()
    }

    // The two buttons act as a radio pair: the chosen one gets the selected style and the other
    // the unselected style. Any pending confirm error tip is also cleared.
    private fun selectDataOk() {
        v_ConfirmErrorTip.goneIfVisible()
        _mDataOk = 1 //正常
        setDataOkTheme(btn_SelectDataOk)
        setDataExceptionTheme(btn_SelectDataException)
    }

    private fun selectDataException() {
        v_ConfirmErrorTip.goneIfVisible()
        _mDataOk = 2 //异常
        // Despite its name, setDataOkTheme only applies the selected style, so here it marks the
        // exception button.
        setDataOkTheme(btn_SelectDataException)
        setDataExceptionTheme(btn_SelectDataOk)
    }

    /**
     * 所有选项都未选中
     */
    private fun initAllUnSelect() {
        _mDataOk = 0 //都未选择
        setDataExceptionTheme(btn_SelectDataOk)
        setDataExceptionTheme(btn_SelectDataException)
    }

    /**
     * 选项选中的样式
     */
    private fun setDataOkTheme(tv: TextView) {
        tv.setTextColor(Color.parseColor("#2D85ED"))
        tv.setBackgroundResource(R.drawable.proctor_data_state_selected)
    }

    /**
     * 选项未选中的样式
     */
    private fun setDataExceptionTheme(tv: TextView) {
        tv.setTextColor(Color.parseColor("#666666"))
        tv.setBackgroundResource(R.drawable.proctor_data_state_unselected)
    }

}
