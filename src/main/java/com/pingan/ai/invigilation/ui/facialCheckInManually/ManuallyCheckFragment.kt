/*
 * Runs a manual check-in screen: the user types a numeric keyword, the view model searches for a
 * student, and the screen shows either the student's details or a not-found panel. A confirmed
 * submit calls the view model's check-in while a loading dialog shows, and a successful result
 * toasts and navigates to the facial identify screen. The flag hasSearchResult is shared by the
 * observers, the keyboard listener and goBack, so it decides whether the grant button reacts to
 * the keyboard and whether leaving asks to submit. Injection must happen in onAttach before the
 * view model is built in onActivityCreated, which also needs the inflated view.
 */
package com.pingan.ai.invigilation.ui.facialCheckInManually

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.ui.MainActivity
import com.pingan.ai.invigilation.ui.dialog.CommonDataTipDialog
import com.pingan.ai.invigilation.ui.widget.StudentInfoDetailLayout
import com.pingan.ai.invigilation.utils.ToastUtils
import com.pingan.mobilebase.extensions.gone
import com.pingan.mobilebase.extensions.invisible
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import com.pingan.mobilebase.ui.dialog.LoadingDialog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 手动核验
 */
class ManuallyCheckFragment : Fragment() {
    /**
     * Filled by AndroidSupportInjection in onAttach; it builds the view model in
     * onActivityCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var toastUtils: ToastUtils

    /**
     * Set in onActivityCreated; every observer and click handler reads it, so none of them may run
     * before that.
     */
    private lateinit var viewModel: ManuallyCheckInViewModel

    /**
     * Created on first showLoading and reused afterwards; it is hidden again when a submit result
     * arrives.
     */
    private var loading:LoadingDialog? = null

    /**
     * Holds the delayed back navigation, so goBack can tell that one is already pending.
     */
    private var backNavJob: Job? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are set before any later
        // lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.facial_check_in_manually_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(ManuallyCheckInViewModel::class.java)

        // Observers are bound to the view lifecycle, so they stop with the view; the view!!
        // lookups rely on that.
        viewModel.searchCompareResult.observe(this.viewLifecycleOwner, Observer {
            // Marks that a student is shown, which makes goBack offer to submit and lets the
            // keyboard listener toggle the grant button.
            hasSearchResult = true
            val searchInfo = it.searchInfo
            view!!.findViewById<ConstraintLayout>(R.id.v_StudentInfoContainer).visible()
            view!!.findViewById<LinearLayout>(R.id.v_StudentNoExists).gone()
            view!!.findViewById<TextView>(R.id.btnGrantToEnter).visible()
            view!!.findViewById<StudentInfoDetailLayout>(R.id.v_StudentInfo).visible()

            view!!.findViewById<StudentInfoDetailLayout>(R.id.v_StudentInfo).fillInfo(
                it.previewBmp,
                it.captureBmp,
                searchInfo.name,
                searchInfo.id,
                searchInfo.school,
                searchInfo.subject,
                searchInfo.time,
                searchInfo.examClassRoom
            )
        })
        viewModel.noStudent.observe(this.viewLifecycleOwner, Observer {
            // Clearing the flag sends later back presses straight to navigation without the submit
            // prompt.
            hasSearchResult = false
            view!!.findViewById<ConstraintLayout>(R.id.v_StudentInfoContainer).gone()
            view!!.findViewById<LinearLayout>(R.id.v_StudentNoExists).visible()
        })
        viewModel.submitIdentify.observe(this.viewLifecycleOwner, Observer {
            // The loading dialog closes on either result; only a true result toasts and navigates,
            // and false just leaves the screen as it is.
            dismissLoading()
            if (it) {
                toastUtils.centerToast("提交成功", Toast.LENGTH_SHORT)
                findNavController().navigate(R.id.action_manuallyCheckFragment_to_facialIdentifyFragment)
            }
        })

        view!!.findViewById<LinearLayout>(R.id.btnBack).onClick {
            goBack()
        }

        view!!.findViewById<TextView>(R.id.btn_Search).onClick {
            val keywordsSearch = view!!.findViewById<EditText>(R.id.edSearchWords).text.toString()
            // An empty keyword is ignored, and the keyboard stays open.
            if (keywordsSearch.isNotEmpty()) {
                viewModel.searchStudent(keywordsSearch)
                closeKeyBoard()
            }
        }

        // Submission happens only through the confirm dialog; cancelling only closes it.
        view!!.findViewById<TextView>(R.id.btnGrantToEnter).onClick {
            val dialog = CommonDataTipDialog(requireContext())
            dialog.setTitleText("是否提交?")
            dialog.setBtnCancelText("暂不提交")
            dialog.setBtnConfirmText("确认提交")
            dialog.setConfirmAction {
                dialog.dismiss()
                showLoading()
                viewModel.submitCheckIn()
            }
            dialog.setCancelAction {
                dialog.dismiss()
            }
            dialog.show()
        }

        initViews()
        // Registered with this fragment as owner, so the system back press goes through goBack
        // while the fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        setKeyBoardHelper()
    }

    /**
     * False until the first search result and reset by the noStudent observer.
     */
    private var hasSearchResult = false

    private fun setKeyBoardHelper() {
        (requireActivity() as MainActivity).registerKeyBoardOpenListener {
            // While a result is shown, the grant button hides when the keyboard opens and returns
            // when it closes; otherwise initViews keeps it invisible.
            if (hasSearchResult) {
                if (it) {
                    view!!.findViewById<TextView>(R.id.btnGrantToEnter).gone()
                } else {
                    view!!.findViewById<TextView>(R.id.btnGrantToEnter).visible()
                }
            }
        }
    }

    override fun onDestroy() {
        (requireActivity() as MainActivity).disableKeyboarderHelper()
        super.onDestroy()
    }

    private fun handleBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(this, object :OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                goBack()
            }
        })
    }

    fun showLoading() {
        // Calling it again while the dialog is shown does nothing; only one dialog instance is
        // ever created.
        if(loading == null) {
            loading = LoadingDialog(requireContext())
        }
        if (!loading!!.isShowing) {
            loading!!.show()
        }
    }

    fun dismissLoading() {
        if (loading != null) {
            if (loading!!.isShowing) {
                loading!!.dismiss()
            }
        }
    }

    private fun initInputView() {
        // Asks for a numeric keyboard without replacing the field's key listener.
        view!!.findViewById<EditText>(R.id.edSearchWords).setRawInputType(InputType.TYPE_CLASS_NUMBER)
        view!!.findViewById<EditText>(R.id.edSearchWords).onClick {
            // The branch runs only after closeKeyBoard has made the field unfocusable, so each tap
            // after a search reopens the keyboard.
            if (!view!!.findViewById<EditText>(R.id.edSearchWords).isFocusable) {
                view!!.findViewById<EditText>(R.id.edSearchWords).isFocusableInTouchMode = true
                view!!.findViewById<EditText>(R.id.edSearchWords).requestFocus()
                //打开软键盘
                val imm: InputMethodManager =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }
        // Makes the field unfocusable first, so the performClick below enters the branch and opens
        // the keyboard when the screen starts.
        closeKeyBoard()
        view!!.findViewById<EditText>(R.id.edSearchWords).performClick()
    }

    fun closeKeyBoard() {
        // Hides the keyboard and drops focusability; the click handler in initInputView relies on
        // the latter to restore focus later.
        val view: EditText = this.view!!.findViewById(R.id.edSearchWords)
        val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
        view.setFocusable(false)
    }

    private fun initViews() {
        view!!.findViewById<ConstraintLayout>(R.id.v_StudentInfoContainer).visible()
        view!!.findViewById<LinearLayout>(R.id.v_StudentNoExists).gone()
        // Invisible keeps its layout space; the search result observer makes it visible.
        view!!.findViewById<TextView>(R.id.btnGrantToEnter).invisible()

        initInputView()
    }

    private fun initViewModelSearch() {
        viewModel.searchCompareResult.observe(this.viewLifecycleOwner, Observer {
            hasSearchResult = true
            val searchInfo = it.searchInfo
            view!!.findViewById<ConstraintLayout>(R.id.v_StudentInfoContainer).visible()
            view!!.findViewById<LinearLayout>(R.id.v_StudentNoExists).gone()
            view!!.findViewById<TextView>(R.id.btnGrantToEnter).visible()
            view!!.findViewById<StudentInfoDetailLayout>(R.id.v_StudentInfo).visible()

            view!!.findViewById<StudentInfoDetailLayout>(R.id.v_StudentInfo).fillInfo(
                it.previewBmp,
                it.captureBmp,
                searchInfo.name,
                searchInfo.id,
                searchInfo.school,
                searchInfo.subject,
                searchInfo.time,
                searchInfo.examClassRoom
            )
        })
        viewModel.noStudent.observe(this.viewLifecycleOwner, Observer {
            hasSearchResult = false
            view!!.findViewById<ConstraintLayout>(R.id.v_StudentInfoContainer).gone()
            view!!.findViewById<LinearLayout>(R.id.v_StudentNoExists).visible()
        })
    }

    private fun initViewModelSubmit() {
        viewModel.submitIdentify.observe(this.viewLifecycleOwner, Observer {
            dismissLoading()
            if (it) {
                toastUtils.centerToast("提交成功", Toast.LENGTH_SHORT)
                findNavController().navigate(R.id.action_manuallyCheckFragment_to_facialIdentifyFragment)
            }
        })
    }

    fun goBack() {
        // The keyboard is closed before either a dialog or navigation takes over.
        closeKeyBoard()
        // With a result on screen, leaving prompts to submit. Confirm submits and waits for the
        // submitIdentify observer to navigate; cancel discards the result and navigates at once.
        if (hasSearchResult) {
            val dialog = CommonDataTipDialog(requireContext())
            dialog.setTitleText("核验数据未提交?")
            dialog.setBtnCancelText("暂不提交")
            dialog.setBtnConfirmText("提交核验数据")
            dialog.setConfirmAction {
                dialog.dismiss()
                showLoading()
                viewModel.submitCheckIn()
            }
            dialog.setCancelAction {
                dialog.dismiss()
                findNavController().navigate(R.id.action_manuallyCheckFragment_to_facialIdentifyFragment)
            }
            dialog.show()
        } else {
            // A second back press within the 200 ms wait returns here, so navigation happens once.
            if (backNavJob?.isActive == true) return
            // Runs on the main thread in the view model's scope and navigates after a 200 ms
            // delay.
            backNavJob = viewModel.viewModelScope.launch(Dispatchers.Main) {
                delay(200)
                findNavController().navigate(R.id.action_manuallyCheckFragment_to_facialIdentifyFragment)
            }
        }
    }

    private fun initClicks() {
        view!!.findViewById<LinearLayout>(R.id.btnBack).onClick {
            goBack()
        }

        view!!.findViewById<TextView>(R.id.btn_Search).onClick {
            val keywordsSearch = view!!.findViewById<EditText>(R.id.edSearchWords).text.toString()
            if (keywordsSearch.isNotEmpty()) {
                viewModel.searchStudent(keywordsSearch)
                closeKeyBoard()
            }
        }

        view!!.findViewById<TextView>(R.id.btnGrantToEnter).onClick {
            val dialog = CommonDataTipDialog(requireContext())
            dialog.setTitleText("是否提交?")
            dialog.setBtnCancelText("暂不提交")
            dialog.setBtnConfirmText("确认提交")
            dialog.setConfirmAction {
                dialog.dismiss()
                showLoading()
                viewModel.submitCheckIn()
            }
            dialog.setCancelAction {
                dialog.dismiss()
            }
            dialog.show()
        }
    }
}
