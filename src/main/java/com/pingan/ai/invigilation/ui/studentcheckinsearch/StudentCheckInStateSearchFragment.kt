/*
 * Lets the user look up a student and then act on that student's check-in: start a photo capture,
 * submit a verified result, or delete an existing record. The search box sends its text to
 * StudentCheckInStateViewModel. Its LiveData results decide which single action the shared
 * btn_Action button offers, and each show* method rewrites that button's label and style and
 * replaces the btnAction lambda it runs. Photos are taken by the system camera into a File the
 * view model supplies, and a successful capture asks the view model to check that photo for a
 * face. Submitting or deleting shows the loading dialog; the matching observers dismiss it and
 * navigate to the check-in detail screen. The on-screen back button and the system back key both
 * go through goBack, which asks before leaving while the button is in its submit state.
 */
package com.pingan.ai.invigilation.ui.studentcheckinsearch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.MainActivity
import com.pingan.ai.invigilation.ui.dialog.CommonDataTipDialog
import com.pingan.ai.invigilation.ui.facialCheckInManually.pojo.StudentSearchCheckInResult
import com.pingan.ai.invigilation.ui.tools.LoadingHelper
import com.pingan.ai.invigilation.ui.widget.StudentInfoDetailLayout
import com.pingan.ai.invigilation.utils.ToastUtils
import com.pingan.mobilebase.extensions.gone
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import dagger.android.support.AndroidSupportInjection
import java.io.File
import javax.inject.Inject

class StudentCheckInStateSearchFragment : Fragment() {

    /**
     * Filled by AndroidSupportInjection in onAttach and used only to build the view model in
     * onActivityCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: StudentCheckInStateViewModel

    @Inject
    lateinit var toastUtils: ToastUtils

    /**
     * Created in initViews; dialog confirm actions call show, and the submit and delete observers
     * call dismiss.
     */
    private lateinit var loading: LoadingHelper

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory and toastUtils are set before
        // any later lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Lambda run by btn_Action. It stays null until a search result or face check picks an action,
     * so taps before then do nothing.
     */
    private var btnAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.student_check_in_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, and every observer below uses
        // viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(StudentCheckInStateViewModel::class.java)
        initClicks()
        initViewModelSearch()
        initViewModelNoStudent()
        initViewModelTakePhoto()
        initViewModelFacialDetectPhoto()
        initViewModelDeleteCheckIn()
        initViewModeSubmit()
        handleBackPressed()
        initViews()
        // initInputView has just requested focus. closeKeyBoard then makes the box non-focusable,
        // so the keyboard stays closed until the box is tapped.
        closeKeyBoard()
        viewModel.onActivityCreated()

        (requireActivity() as MainActivity).registerKeyBoardOpenListener {
            // Hides btn_Action while the keyboard is reported open and shows it again once the
            // keyboard is reported closed.
            if (it) {
                requireView().findViewById<TextView>(R.id.btn_Action).gone()
            } else {
                requireView().findViewById<TextView>(R.id.btn_Action).visible()
            }
        }

    }

    override fun onDestroy() {
        (requireActivity() as MainActivity).disableKeyboarderHelper()
        super.onDestroy()

    }

    private fun initViews() {
        loading = LoadingHelper(requireContext())
        initInputView()
    }


    private fun initClicks() {
        requireView().findViewById<LinearLayout>(R.id.btnBack).onClick {
            goBack()
        }
        requireView().findViewById<TextView>(R.id.btn_Search).onClick {

            val search = requireView().findViewById<EditText>(R.id.edSearchWords).text.toString()
            // Empty text is ignored. Any non-empty text is passed to the view model exactly as
            // typed, after the keyboard is closed.
            if (search.length > 0) {

                closeKeyBoard()
                viewModel.searchStudent(search)

            }

        }
        requireView().findViewById<TextView>(R.id.btn_Action).onClick {
            btnAction?.invoke()
        }
    }


    private fun initInputView() {
        // Only the input type is set to numeric, via setRawInputType, which leaves the existing
        // key listener and text transformation in place.
        requireView().findViewById<EditText>(R.id.edSearchWords).setRawInputType(InputType.TYPE_CLASS_NUMBER)
        requireView().findViewById<EditText>(R.id.edSearchWords).requestFocus()
        requireView().findViewById<EditText>(R.id.edSearchWords).onClick {
            val editText = requireView().findViewById<EditText>(R.id.edSearchWords)
            // closeKeyBoard turns focusability off, so the first tap after it turns focus back on
            // and forces the soft keyboard open. If the box is already focusable, the tap adds
            // nothing here.
            if (!editText.isFocusable) {
                editText.isFocusableInTouchMode = true
                editText.requestFocus()
                val imm =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY
                )
            }
        }
    }

    private fun closeKeyBoard() {
        val editText = requireView().findViewById<EditText>(R.id.edSearchWords)
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
        // Turning off focusability also drops focus from the box, which is why initInputView's tap
        // handler has to turn it back on.
        editText.isFocusable = false

    }

    private fun handleBackPressed() {
        // Registered with this fragment as lifecycle owner, so the dispatcher removes it when the
        // fragment is destroyed; while it is enabled, it replaces the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()

            }
        })

    }

    fun goBack() {
        closeKeyBoard()

        // The label only equals the text written by showSubmitButton, which is set after a photo
        // passes the face check. In that state, leaving asks whether to submit first. Confirming
        // submits, and the submitIdentify observer then navigates. Cancelling navigates without
        // submitting.
        if (requireView().findViewById<TextView>(R.id.btn_Action).text.toString() == "提交核验结果") {
            val dialog = CommonDataTipDialog(requireContext())
            dialog.setTitleText("核验数据未提交?")
            dialog.setBtnCancelText("暂不提交")
            dialog.setBtnConfirmText("提交核验数据")
            dialog.setConfirmAction {
                dialog.dismiss()
                loading.show()
                viewModel.submitCheckInData()
            }
            dialog.setCancelAction {
                dialog.dismiss()
                findNavController().navigate(R.id.action_studentCheckInStateSearchFragment_to_checkInDetailFragment)
            }
            dialog.show()

        } else {
            findNavController().navigate(R.id.action_studentCheckInStateSearchFragment_to_checkInDetailFragment)

        }

    }

    private fun initViewModeSubmit() {
        viewModel.submitIdentify.observe(viewLifecycleOwner, Observer {
            loading.dismiss()
            // loading is dismissed for either outcome. Only true toasts and navigates, so on false
            // the screen stays with the submit button still showing.
            if (it) {
                toastUtils.centerToast("提交成功", 0)
                findNavController().navigate(R.id.action_studentCheckInStateSearchFragment_to_checkInDetailFragment)

            }
        })
    }

    private fun initViewModelDeleteCheckIn() {
        // Any emitted value closes loading and returns to the detail screen; the value itself is
        // not read.
        viewModel.deleteCheckInRecords.observe(viewLifecycleOwner, Observer {
            loading.dismiss()
            findNavController().navigate(R.id.action_studentCheckInStateSearchFragment_to_checkInDetailFragment)
        })
    }

    private fun initViewModelSearch() {
        viewModel.searchResult.observe(viewLifecycleOwner, Observer {
            log("get search result $it")
            // A null checkInType makes the button start a photo capture; any non-null value makes
            // it offer deleting the record instead.
            if (it.searchInfo.checkInType == null) {
                showRequestPicButton()
            } else {
                showDeleteButton()
            }

            showStudentInfo(it)

        })
        viewModel.searchWord.observe(viewLifecycleOwner, Observer {

            requireView().findViewById<EditText>(R.id.edSearchWords).setText(it)
            // Puts the cursor after the last character. For example, a 6-character word sets the
            // selection to index 6.
            requireView().findViewById<EditText>(R.id.edSearchWords).setSelection(it.length)

        })
    }

    private fun initViewModelNoStudent() {
        // The emitted value is ignored; every emission switches to the not-found panel.
        viewModel.noStudent.observe(viewLifecycleOwner, Observer {
            showNoStudent()
        })
    }

    private fun initViewModelTakePhoto() {
        // The view model supplies the File the camera app should write into.
        viewModel.takePhotoAction.observe(viewLifecycleOwner, Observer {
            takePhoto(it)
        })
    }

    private fun initViewModelFacialDetectPhoto() {
        // Result of checking the latest photo: true switches the button to submit, false switches
        // it to retake.
        viewModel.hasFaceInRecentPhoto.observe(viewLifecycleOwner, Observer {
            if (it) {
                showSubmitButton()
            } else {
                showReCapture()
            }
        })

    }

    fun showNoStudent() {
        // The action button is hidden as well, so no stale btnAction can be tapped while no
        // student is shown.
        requireView().findViewById<StudentInfoDetailLayout>(R.id.v_StudentInfo).gone()
        requireView().findViewById<TextView>(R.id.btn_Action).gone()
        requireView().findViewById<LinearLayout>(R.id.v_StudentNoExists).visible()
    }

    /**
     * Shows the detail view and hides the not-found panel. Both bitmaps and the searchInfo fields
     * are then passed to fillInfo in the order it takes them.
     */
    fun showStudentInfo(item: StudentSearchCheckInResult) {
        requireView().findViewById<StudentInfoDetailLayout>(R.id.v_StudentInfo).visible()
        requireView().findViewById<LinearLayout>(R.id.v_StudentNoExists).gone()
        val studentInfo = item.searchInfo
        requireView().findViewById<StudentInfoDetailLayout>(R.id.v_StudentInfo).apply {
            fillInfo(
                item.previewBmp,
                item.captureBmp,
                studentInfo.name,
                studentInfo.id,
                studentInfo.school,
                studentInfo.subject,
                studentInfo.time,
                studentInfo.examClassRoom
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request 998, the code takePhoto sends, is handled. Only RESULT_OK triggers the face
        // check, so a cancelled capture leaves the button as it was.
        when (requestCode) {
            998 -> {
                if (resultCode == Activity.RESULT_OK) viewModel.facialDetectToPhoto()
            }
        }
    }

    /**
     * Applies the shared style used by the capture, submit and retake states: a visible button
     * with white text on the blue selector background.
     */
    private fun normalButtonTheme() {
        requireView().findViewById<TextView>(R.id.btn_Action).visible()

        requireView().findViewById<TextView>(R.id.btn_Action).setTextColor(
            Color.parseColor(
                "#FFFFFF"
            )
        )
        requireView().findViewById<TextView>(R.id.btn_Action).setBackgroundResource(R.drawable.selector_common_btn_blue_background)
    }

    fun showRequestPicButton() {


        requireView().findViewById<TextView>(R.id.btn_Action).visible()

        requireView().findViewById<TextView>(R.id.btn_Action).setTextColor(
            Color.parseColor(
                "#FFFFFF"
            )
        )
        requireView().findViewById<TextView>(R.id.btn_Action)
            .setBackgroundResource(R.drawable.selector_common_btn_blue_background)
        // Capture state: tapping calls viewModel.takePhoto with the current context.
        requireView().findViewById<TextView>(R.id.btn_Action).text = "开始识别"

        btnAction = {
            viewModel.takePhoto(requireContext())
        }


    }

    private fun takePhoto(photoFile: File) {

        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
                // The authority must match a FileProvider declared by the app for the package name
                // plus .fileprovider, and photoFile must lie under its configured paths, or
                // getUriForFile throws.
                val photoURI: Uri = FileProvider.getUriForFile(
                    requireContext(),
                    "${requireActivity().packageName}.fileprovider",
                    photoFile
                )
                // With EXTRA_OUTPUT the camera writes the image into photoFile. That is why
                // onActivityResult checks only the result code and never reads data.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, 998)
            }
        }
    }

    fun showSubmitButton() {
        requireView().findViewById<TextView>(R.id.btn_Action).visible()

        requireView().findViewById<TextView>(R.id.btn_Action).setTextColor(
            Color.parseColor(
                "#FFFFFF"
            )
        )
        requireView().findViewById<TextView>(R.id.btn_Action).setBackgroundResource(R.drawable.selector_common_btn_blue_background)
        // goBack compares against this exact label to decide whether leaving needs a submit
        // prompt, so the two strings must stay identical.
        requireView().findViewById<TextView>(R.id.btn_Action).text = "提交核验结果"

        btnAction = {
            showConfirmDialog()
        }
    }

    /**
     * Confirm shows loading and submits, and the submitIdentify observer later dismisses loading.
     * Cancel only closes the dialog and leaves the button in its submit state.
     */
    private fun showConfirmDialog() {
        val dialog = CommonDataTipDialog(requireContext())
        dialog.setTitleText("是否提交?")
        dialog.setBtnCancelText("暂不提交")
        dialog.setBtnConfirmText("确认提交")
        dialog.setConfirmAction {
            dialog.dismiss()
            loading.show()
            viewModel.submitCheckInData()
        }
        dialog.setCancelAction {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun showReCapture() {

        requireView().findViewById<TextView>(R.id.btn_Action).visible()

        requireView().findViewById<TextView>(R.id.btn_Action).setTextColor(
            Color.parseColor(
                "#FFFFFF"
            )
        )
        requireView().findViewById<TextView>(R.id.btn_Action).setBackgroundResource(R.drawable.selector_common_btn_blue_background)
        // Retake state: same style and tap action as the capture state, but the label says no face
        // was found in the photo.
        requireView().findViewById<TextView>(R.id.btn_Action).text = "现场照未识别到人脸，请重新拍摄"

        btnAction = {
            viewModel.takePhoto(requireContext())
        }
    }

    /**
     * Delete state uses red text on a red-framed background. Confirming shows loading and calls
     * deleteCheckInData, and the deleteCheckInRecords observer then navigates away.
     */
    fun showDeleteButton() {
        requireView().findViewById<TextView>(R.id.btn_Action).visible()
        requireView().findViewById<TextView>(R.id.btn_Action).text = "删除核验记录"
        requireView().findViewById<TextView>(R.id.btn_Action).setTextColor(
            Color.parseColor(
                "#F94848"
            )
        )
        requireView().findViewById<TextView>(R.id.btn_Action)
            .setBackgroundResource(R.drawable.common_btn_background_red_frame_unpressed)


        btnAction = {
            val dialog = CommonDataTipDialog(requireContext())
            dialog.setTitleText("确认删除?")
            dialog.setSubTitleText("数据删除后将无法恢复")
            dialog.setBtnCancelText("取消")
            dialog.setBtnConfirmText("确认")
            dialog.setConfirmAction {
                dialog.dismiss()
                loading.show()
                viewModel.deleteCheckInData()
            }
            dialog.setCancelAction {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

}

/**
 * Same value as the literal 998 passed to startActivityForResult and matched in onActivityResult.
 */
private const val REQUEST_TAKE_PHOTO = 998
