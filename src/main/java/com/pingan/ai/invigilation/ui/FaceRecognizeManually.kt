/*
 * Lets an invigilator look up a student by a typed number and compare that student's stored face
 * with a photo captured earlier, then record a manual check-in. A search queries schedules through
 * ExamDataManagerV2 and takes the first result. It gets that student's face feature from the SDK
 * cache or by detecting it in the preview photo, then scores it against the captured feature in
 * tmpPhotoFeaCacheForManually. The result fills vStudentInfo and arms the grant button, whose
 * confirm dialog writes the check-in and uploads it. The shared photo cache must be set before a
 * search can finish, and onDestroy clears it.
 */
package com.pingan.ai.invigilation.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.datasource.db.Schedules
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.tools.ScenarioHelper
import com.pingan.ai.invigilation.utils.PaFaceSDk
import com.pingan.ai.invigilation.utils.isOK
import com.pingan.mobilebase.extensions.gone
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import com.pingan.mobilebase.ui.dialog.SimpleConfirmCancelDialog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_face_recognize_manually.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FaceRecognizeManually: AppBaseActivity(){
    lateinit var mScenarioHelper: ScenarioHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_recognize_manually)
        fullScreenRemainBottomNav(topNav)

        // Parsed once here; every search passes it to searchSchedulesByScenarioAsync to scope the
        // query.
        mScenarioHelper = ScenarioHelper.parseIntent(intent)

        // Asks for a numeric keyboard without replacing the field's existing input handling.
        edSearchWords.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        edSearchWords.requestFocus()

        initClickEvents()
        // The grant button stays inert until a search finds a student and enableSignInButton wires
        // it.
        disableSignInButton()

        // closeKeyboard turns focusability off, so this tap handler is the only path that brings
        // focus and the soft keyboard back.
        edSearchWords.onClick {
            //没有获取焦点
            if (!edSearchWords.isFocusable) {
                //setFocusable表示能否接受焦点  true为接受
                edSearchWords.isFocusableInTouchMode = true
                //能否获取焦点
                edSearchWords.requestFocus()
                //inputManager.showSoftInputFromInputMethod() 强制在输入法可见的情况下显示，所以show的时候最好讲SHOW_FORCED加上
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }
    }

    private fun initClickEvents() {
        // Captured by the listener closure, it makes repeat taps do nothing while a search runs.
        // It is cleared on empty input and in invokeOnCompletion.
        var searchClickProtection = false
        btnSearch.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(searchClickProtection){
                    return
                }
                searchClickProtection = true
                val value: String = edSearchWords.text.toString()
                closeKeyboard()

                if(value.isEmpty()){
                    centerToast("请输入考生姓名或学号")
                    searchClickProtection = false
                    return
                }
                // Runs on the main dispatcher so views can be touched directly. invokeOnCompletion
                // resets the guard whether the block finishes, returns early or throws.
                GlobalScope.launch(Dispatchers.Main){//main scope
                    showLoading()

                    var schedules: List<Schedules>? = null
                    // The query runs in a separate GlobalScope job rather than as a child. join()
                    // makes schedules assigned before it is read below.
                    val job2 = GlobalScope.launch() {
                        schedules = ExamDataManagerV2.searchSchedulesByScenarioAsync(mScenarioHelper, value).await()
                    }
                    job2.join()//wait for query student list

                    dismissLoading()

                    if(schedules == null || schedules!!.isEmpty()){
                        vStudentInfo.gone()
                        disableSignInButton()
                        centerToast("未查询到考生信息")
                        return@launch
                    }else{
                        showLoading()

                        // Only the first matching schedule is shown and scored, even when the
                        // search returns several.
                        if(schedules!!.isNotEmpty()){
                            val c1s = schedules!!.get(0)
                            var c1fea: FloatArray? = null
                            val stuId = c1s.examStudentId!!
                            // A feature cached by the SDK for this id is preferred. Otherwise the
                            // preview photo is decoded and detected, and a failed detection leaves
                            // c1fea null, which scores 0.
                            val cacheLCMS = withContext(Dispatchers.Default) { PaFaceSDk.queryFaceById(stuId) }
                            if(cacheLCMS != null){
                                c1fea = cacheLCMS.feature
                            }else{
                                val faceBmpPath =
                                    ExamDataManagerV2.getStudentPreviewPhotoFile(c1s.examStudentId!!).absolutePath
                                val faceC1 = withContext(Dispatchers.Default) { PaFaceSDk.detectFace(faceBmpPath) }
                                c1fea = faceC1?.feature
                            }

                            // The manual photo cache holds the captured bitmap in first and its
                            // feature in second. The search stops if the cache was cleared in
                            // onDestroy or never set.
                            val f2feaBitmap = ExamDataManagerV2.tmpPhotoFeaCacheForManually?.first ?: run { dismissLoading(); return@launch }
                            // This is the stored preview photo shown beside the captured bitmap,
                            // decoded off the main thread.
                            val f1feaBitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(ExamDataManagerV2.getStudentPreviewPhotoFile(c1s.examStudentId!!).absolutePath) }
                            // Scoring calls the face SDK, so it runs on the Default dispatcher.
                            val c1VSc2 = withContext(Dispatchers.Default) { getCompareScore(c1fea) }

                            log("feaPercent:"+c1VSc2)

                            vStudentInfo.visible()
                            val stuName = ExamDataManagerV2.getStudentNameAsync(c1s.examStudentId!!).await()


                            vStudentInfo.fillStudentInfo(f1feaBitmap, f2feaBitmap, c1s, stuName.orEmpty(), c1VSc2)
                            // The score travels as text, for example 0.87f becomes "0.87", along
                            // with the captured bitmap used for the check-in record.
                            enableSignInButton(c1s, c1VSc2.toString(), f2feaBitmap)
                            dismissLoading()
                        }else{
                            vStudentInfo.gone()
                            disableSignInButton()
                            dismissLoading()
                        }
                    }
                }.invokeOnCompletion { searchClickProtection = false }
            }
        })

        btnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
    }

    /**
     * Returns 0 when either feature is missing or the comparison result is not OK. Otherwise the
     * SDK score is clamped, for example 1.3 gives 1, -0.2 gives 0 and 0.76 stays 0.76.
     */
    fun getCompareScore(fea: FloatArray?): Float{
        if(fea == null){
            return 0f
        }
        val f2fea = ExamDataManagerV2.tmpPhotoFeaCacheForManually?.second ?: return 0f

        var feaPercent = 0f
        val compareResult = PaFaceSDk.compareFaceToFace(fea, f2fea)
        if(compareResult.isOK()){
            log("compare score:"+compareResult.compareScore)
            // clamp the score into [0, 1]
            if(compareResult.compareScore > 1){
                feaPercent = 1f
            }else if(compareResult.compareScore < 0){
                feaPercent = 0f
            }else{
                feaPercent = compareResult.compareScore
            }
        }
        return feaPercent
    }


    /**
     * Each call installs a fresh click handler with its own guard flag. The flag resets on dialog
     * dismissal, so only one confirm dialog can be open at a time.
     */
    fun enableSignInButton(theStudent: Schedules, score: String, bmp: Bitmap){
        btnGrantToEnter.setBackgroundResource(R.drawable.manunally_btn_enable_bg)
        btnGrantToEnter.isClickable = true
        var clickProtection = false
        btnGrantToEnter.onClick {
            //不可重复点击
            if(clickProtection){
                return@onClick
            }
            clickProtection = true
            val simpleConfirmDialog = SimpleConfirmCancelDialog(mContext)
            simpleConfirmDialog.btnConfirmText = "提交"
            simpleConfirmDialog.content = "是否确认提交？"
            simpleConfirmDialog.cancelListener = (object : View.OnClickListener{
                override fun onClick(v: View?) {
                    simpleConfirmDialog.dismiss()
                }
            })
            simpleConfirmDialog.confirmListener = (object : View.OnClickListener{
                override fun onClick(v: View?) {
                    GlobalScope.launch(Dispatchers.Main) {
                        //提交签到
                        if(theStudent.checkInUploadState != null && theStudent.checkInUploadState == 0){
                            centerToast("签到成功")
                            simpleConfirmDialog.dismiss()
                            finish()
                            return@launch
                        }

                        // Stores the check-in with the captured bitmap and score. The returned
                        // schedule is the one handed to the upload below.
                        val schedulesNew = ExamDataManagerV2.updateSchedulesCheckInAsync(theStudent, bmp, "2", "2", "-1", score).await()
                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                        centerToast("签到成功 " + format.format(Date()))
                        // The upload is a child job on Default. Dismissing the dialog and
                        // finishing the activity do not wait for it.
                        launch(Dispatchers.Default) {
                            ExamDataManagerV2.uploadRealTimeAsync(schedulesNew).join()
                        }
                        simpleConfirmDialog.dismiss()
                        finish()
                    }
                }
            })
            simpleConfirmDialog.setOnDismissListener(object : DialogInterface.OnDismissListener{
                override fun onDismiss(p0: DialogInterface?) {
                    clickProtection = false
                }
            })
            simpleConfirmDialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        closeKeyboard()
    }

    /**
     * Clearing focusability here is the state the field's tap handler checks before restoring
     * focus and the keyboard.
     */
    fun closeKeyboard(){
        closeKeyBoard(edSearchWords)
        edSearchWords.isFocusable = false
    }

    fun disableSignInButton(){
        btnGrantToEnter.setBackgroundResource(R.drawable.manunally_btn_disable_bg)
        btnGrantToEnter.isClickable = false
        // Removing the listener also drops the closure installed by the last enableSignInButton.
        btnGrantToEnter.setOnClickListener(null)
    }

    override fun onDestroy() {
        //清理工具类缓存的学生信息
        ExamDataManagerV2.tmpPhotoFeaCacheForManually = null
        super.onDestroy()
    }
}
