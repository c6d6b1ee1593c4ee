/*
 * Hosts the three download-flow fragments in one container and picks the first one from the "type"
 * intent extra, finishing for any other value. The fragments are created once with the activity,
 * and each nav method reuses the same instance through replace. Before swapping, a nav method
 * stores its Bundle in bundleMap under that fragment's class. A fragment then reads it back
 * through getBundleFor. The back key can be switched off and on through the two public methods,
 * and requestFaceSDKAuth re-runs face SDK authorization and only logs the result.
 */
package com.pingan.ai.invigilation.ui

import android.os.Bundle
import android.view.WindowManager

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.fragments.ExamDataAlreadyDownloadFragment
import com.pingan.ai.invigilation.ui.fragments.ExamDataDownloadFragment
import com.pingan.ai.invigilation.ui.fragments.QRCodeScanFragment
import com.pingan.ai.invigilation.utils.PaFaceSDk
import com.pingan.mobilebase.ui.BaseFragment

/**
 * 考场数据下载界面的容器
 * 需要做到
 * 处理该场考试信息下载之后 使用已下载界面
 * 处理normal enter 界面
 * 容纳对应的Fragment
 */
class ExamDataDownloadContainerActivity : AppBaseActivity() {

    private val qrCodeFragment = QRCodeScanFragment()
    private val dataDownloadFragment = ExamDataDownloadFragment()
    private val alreadyDownloadFragment = ExamDataAlreadyDownloadFragment()

    /**
     * Each fragment starts with an empty bundle, so getBundleFor returns Bundle.EMPTY before any
     * navigation has supplied arguments.
     */
    private val bundleMap = mutableMapOf<Class<*>, Bundle>(
            QRCodeScanFragment::class.java to Bundle.EMPTY,
            ExamDataDownloadFragment::class.java to Bundle.EMPTY,
            ExamDataAlreadyDownloadFragment::class.java to Bundle.EMPTY)


    /**
     * Read lazily on first use in onCreate; a missing extra gives null, which falls to the else
     * branch.
     */
    private val mInitialViewState by lazy { intent.getStringExtra("type") }
    /**
     * Starts true and changes only through enableBackButton and disableBackButton.
     */
    private var enableBackButton = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on while this activity's window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_download_container)
        val transaction = supportFragmentManager.beginTransaction()
        // Matches the TYPE constants, e.g. "complete" opens the already-downloaded fragment first.
        when (mInitialViewState) {
            TYPE.NORMAL -> transaction.add(R.id.fragment_container, qrCodeFragment)
            TYPE.COMPLETE -> transaction.add(R.id.fragment_container, alreadyDownloadFragment)
            TYPE.RECOVER -> transaction.add(R.id.fragment_container, dataDownloadFragment)
            else -> finish()
        }
        transaction.commit()
    }

    /**
     * Read-only view of the "type" extra this activity was started with.
     */
    val initialViewState get() = mInitialViewState
    // 简而言之就是 传递Bundle
    fun getBundleFor(fragment: BaseFragment): Bundle {
        // Looks up by the fragment's runtime class, so only the three mapped classes can get a
        // stored bundle and any other fragment gets Bundle.EMPTY.
        return bundleMap[fragment::class.java] ?: Bundle.EMPTY
    }
    fun navToQrScan(bundle: Bundle = Bundle.EMPTY) {
        // The bundle is stored before the transaction, so it is already in place when the fragment
        // asks for it.
        bundleMap[QRCodeScanFragment::class.java] = bundle
       val transaction =  supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container,qrCodeFragment)
        transaction.commit()
    }

    fun navToDataDownload(bundle: Bundle = Bundle.EMPTY) {
        bundleMap[ExamDataDownloadFragment::class.java] = bundle
        val transaction =  supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container,dataDownloadFragment)
        transaction.commit()
    }

    fun navToDataDownloadComplete(bundle: Bundle = Bundle.EMPTY) {
        bundleMap[ExamDataAlreadyDownloadFragment::class.java] = bundle
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, alreadyDownloadFragment)
        transaction.commit()
    }

    fun enableBackButton() {
        enableBackButton = true
    }

    fun disableBackButton() {
        enableBackButton = false
    }


    override fun onBackPressed() {
        // 仅在允许返回时才响应返回键
        if (enableBackButton)
            super.onBackPressed()
    }

    /*下载数据后重新进行人脸SDK认证*/
    fun requestFaceSDKAuth(){
        // Only logs success or failure; the caller gets no result back.
        PaFaceSDk.auth(this) { success, _ ->
            if (success) {
                log("PingAn Face SDK Auth Success after Download Data ")
            } else {
                log("PingAn Face SDK Auth Failed after Download Data ")
            }
        }
    }
}
