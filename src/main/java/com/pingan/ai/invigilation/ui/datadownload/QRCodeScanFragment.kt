/*
 * Shows a camera QR scanner and, when a scanned text splits into exactly three
 * underscore-separated parts, passes them to QrViewModel to store. Once the view model signals it
 * is done, the screen moves to the downloading screen. Camera permissions are requested through
 * Dexter on each resume, and permissionsDenied limits later attempts after a refusal. The camera
 * is started only after all permissions are granted, stopped on pause and released when the view
 * is destroyed.
 */
package com.pingan.ai.invigilation.ui.datadownload

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.utils.ToastUtils
import com.pingan.mobilebase.extensions.onClick
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class QRCodeScanFragment : Fragment() {

    @Inject
    lateinit var toastUtil: ToastUtils

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var qrViewModel: QrViewModel

    /**
     * Set to true when any permission is refused and never reset here, so onResume stops asking
     * and only restarts the camera once everything is granted.
     */
    private var permissionsDenied = false

    /**
     * All three must be granted before the camera is started.
     */
    private val scanPermissions = arrayListOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so toastUtil and viewModelFactory are set before
        // onActivityCreated or the permission callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.qr_scan_fragment, container, false)
    }

    private val qrDelegate = object : QRCodeView.Delegate {
        override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

        }

        override fun onScanQRCodeOpenCameraError() {
        }

        override fun onScanQRCodeSuccess(result: String) {
            log("qr result: $result")
            // Expected format: accessCode_schoolName_examName (BOM stripped)
            val resultString: List<String> = result.replace("\uFEFF", "").split("_")
            // For example, "A1_SchoolX_Exam1" gives three parts and is accepted, while
            // "A1_School_X_Exam1" gives four and is rejected, so spotting is started again to read
            // another code.
            if (resultString.size != 3) {
                requireView().findViewById<ZXingView>(R.id.zxingView).startSpotAndShowRect()
            } else {
                val (accessCode, schoolName, examName) = resultString
                // The parts are passed in setNewDownload's parameter order, which puts examName
                // before schoolName.
                qrViewModel.setNewDownload(accessCode, examName, schoolName)
            }
        }


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Assigned here, before onResume can start the camera, so the delegate never sees an
        // uninitialised qrViewModel.
        qrViewModel = ViewModelProviders.of(this, viewModelFactory).get(QrViewModel::class.java)
        requireView().findViewById<ZXingView>(R.id.zxingView).setDelegate(qrDelegate)
        requireView()
            .findViewById<LinearLayout>(R.id.btn_Back)
            .onClick {
                findNavController().popBackStack()
            }

        // The posted value itself is ignored; any emission means both saves finished.
        qrViewModel.setNewDownloadInfoDone.observe(viewLifecycleOwner, Observer<String> {
            findNavController().navigate(R.id.action_QRCodeScanFragment_to_dataDownloadingFragment)
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the camera restarts after returning from another screen or the
        // permission dialog. After a denial nothing is asked again, but permissions granted since
        // (in the system settings) start the camera.
        if (!permissionsDenied || scanPermissions.all {
                ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
            }) {
            openScanOrRequestPermissions()
        }

    }

    override fun onPause() {
        // Pairs with the camera start in onResume, so the camera is released whenever the screen
        // is not in front.
        requireView().findViewById<ZXingView>(R.id.zxingView).stopCamera()
        super.onPause()
    }

    override fun onDestroyView() {
        view?.findViewById<ZXingView>(R.id.zxingView)?.onDestroy()
        super.onDestroyView()
    }

    /**
     * Dexter requests any missing permissions, and its callback runs later, so the view is looked
     * up at callback time; a refusal shows a toast instead of starting the camera.
     */
    private fun openScanOrRequestPermissions() {
        Dexter.withActivity(requireActivity())
            .withPermissions(scanPermissions)
            .withListener(object : BaseMultiplePermissionsListener() {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        // The preview is opened before spotting starts on it.
                        requireView().findViewById<ZXingView>(R.id.zxingView).startCamera()
                        requireView().findViewById<ZXingView>(R.id.zxingView).startSpotAndShowRect()
                    } else {
                        permissionsDenied = true
                        toastUtil.show("权限不足!")
                    }
                }
            }).check()
    }


}
