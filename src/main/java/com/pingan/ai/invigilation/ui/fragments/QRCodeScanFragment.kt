/*
 * Scans QR codes with a ZXingView and passes the decoded access code to the host
 * ExamDataDownloadContainerActivity's data download screen. Every onResume requests camera and
 * storage permissions through Dexter, and the camera starts only if all of them are granted.
 * onPause stops the camera. The scan delegate removes the BOM character, accepts only text with
 * exactly two underscore-separated parts, and forwards the first part as "access_code". Otherwise
 * it shows a toast and resumes spotting. The back button opens the completion screen when the
 * host's initialViewState is "complete", and otherwise performs normal back navigation.
 */
package com.pingan.ai.invigilation.ui.fragments

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.ExamDataDownloadContainerActivity
import com.pingan.ai.invigilation.viewmodel.StudentInfoViewModel
import com.pingan.mobilebase.ui.BaseFragment

class QRCodeScanFragment : BaseFragment() {
    private lateinit var mContentView: View

    private var mExamStudentsVM: StudentInfoViewModel? = null

    /**
     * The cast runs on every access, so any host of another type throws a ClassCastException the
     * first time this is used.
     */
    private val mHostActivity: ExamDataDownloadContainerActivity
        get() = activity as ExamDataDownloadContainerActivity


    private val qrDelegate = object : QRCodeView.Delegate {
        override fun onScanQRCodeSuccess(result: String) {

            // Expected code format: "<accessCode>_<suffix>", possibly prefixed by a BOM
            if (result.replace("\uFEFF", "").split("_").size != 2) {
                mHostActivity.centerToast("无法识别该二维码")
                // Restarts spotting so the user can scan another code after a rejected one.
                requireView().findViewById<ZXingView>(R.id.zxingView).startSpotAndShowRect()
                return
            }
            // For example, "E123_7" yields "E123", while "E123" and "a_b_c" are rejected above
            // because they split into one and three parts.
            val examId = result.replace("\uFEFF", "").split("_")[0]
            mHostActivity.navToDataDownload(Bundle().apply { putString("access_code", examId) })
        }

        override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

        }

        override fun onScanQRCodeOpenCameraError() {
            log("onScanQRCodeOpenCameraError")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        log("qr onActivityCreated")
        mHostActivity.fullScreenRemainBottomNav(requireView().findViewById<RelativeLayout>(R.id.topNav))

        requireView().findViewById<LinearLayout>(R.id.btnBack).setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(view: android.view.View) {

                // This lets a scan screen opened from the completed state return to that state
                // instead of popping the back stack.
                when (mHostActivity.initialViewState) {
                    "complete" -> {
                        mHostActivity.navToDataDownloadComplete()
                    }
                    else -> {
                        mHostActivity.onBackPressed()
                    }
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated once and reused, so the ZXingView instance survives view recreation.
        if (!::mContentView.isInitialized) {
            mContentView = inflater.inflate(R.layout.activity_qr_scan, container, false)
        }
        return mContentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The delegate is attached here, before onResume starts the camera, so no scan result
        // arrives without a handler.
        requireView().findViewById<ZXingView>(R.id.zxingView).setDelegate(qrDelegate)
    }

    override fun onResume() {
        super.onResume()
        // The permissions are checked on every resume, so the camera restarts after returning from
        // another screen or from a permission dialog.
        openScanOrRequestPermissions()
    }

    private fun openScanOrRequestPermissions() {
        Dexter.withActivity(mHostActivity)
                .withPermissions(
                        arrayListOf(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .withListener(object : BaseMultiplePermissionsListener() {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                        // Scanning needs all three permissions, so denying only the storage
                        // permission also leaves the camera off.
                        if (report.areAllPermissionsGranted()) {
                            requireView().findViewById<ZXingView>(R.id.zxingView).startCamera()
                            requireView().findViewById<ZXingView>(R.id.zxingView).startSpotAndShowRect()
                        } else {
                            mHostActivity.centerToast("扫码二维码的权限不足")
                        }
                    }

                }).check()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the startCamera call in onResume, so the camera is released whenever the
        // fragment leaves the foreground.
        requireView().findViewById<ZXingView>(R.id.zxingView).stopCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        mExamStudentsVM = null

    }
}
