/*
 * Shows the summary of exam data already on the device and lets the user delete it or start a new
 * download. The layout is inflated once and reused. onActivityCreated wires the shared summary
 * layout's delete and update callbacks to the host activity, then initView fills in the summary
 * text and the back button. Deleting asks for confirmation first. It then clears the database and
 * the students' download directory one after the other, and closes the screen.
 */
package com.pingan.ai.invigilation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import com.pingan.ai.invigilation.ui.ExamDataDownloadContainerActivity
import com.pingan.ai.invigilation.ui.dialog.DataDownloadTip
import com.pingan.ai.invigilation.ui.widget.AlreadyDownloadLayout
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import com.pingan.mobilebase.ui.BaseFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExamDataAlreadyDownloadFragment : BaseFragment() {
    private var mContentView: View? = null

    /**
     * Lazy, so the cast runs on first use, after the fragment is attached; any other host type
     * throws ClassCastException there.
     */
    private val mHostActivity by lazy {
        activity as ExamDataDownloadContainerActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps the first inflated view, so later onCreateView calls return the same view instead
        // of building a new one.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_data_already_download, container, false)
        }
        return mContentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mHostActivity.fullScreenRemainBottomNav(requireView().findViewById<RelativeLayout>(R.id.topNav))

        // Once a delete has been confirmed, further delete taps are ignored
        var deleteEnable = true
        requireView().findViewById<AlreadyDownloadLayout>(R.id.alreadyDownloadLayout).deleteAction = setDeleteAction@{

            if (!deleteEnable) {
                return@setDeleteAction
            }

            val dialog = DataDownloadTip(this.context!!)
            dialog.titleText = "是否删除数据？"
            dialog.btnConfirmText = "确认"
            dialog.btnCancelText = "取消"

            // The flag is cleared before the coroutine starts, so a second dialog opened before
            // the delete finishes cannot start another one.
            dialog.confirmAction = {
                deleteEnable = false
                GlobalScope.launch(Dispatchers.Main) {
                    mHostActivity.showLoading()
                    // Each join suspends on the main thread until that job completes, so directory
                    // removal starts only after the database clear has finished.
                    val clearDbJob = ExamDataManagerV2.clearDatabase()
                    clearDbJob.join()
                    val deleteStudents = ExamDataManagerV2.deleteStudentsDownloadDir(false)
                    deleteStudents.join()
                    // Loading is hidden only after both jobs end; the activity then finishes one
                    // second after the toast appears.
                    mHostActivity.dismissLoading()
                    mHostActivity.centerToast("删除数据成功")
                    delay(1000)
                    mHostActivity.finish()
                }
                dialog.dismiss()
            }
            dialog.cancelAction = {
                dialog.dismiss()
            }
            dialog.show()

        }

        requireView().findViewById<AlreadyDownloadLayout>(R.id.alreadyDownloadLayout).updateAction = {
            mHostActivity.navToQrScan()
        }

        initView()
    }

    private fun initView() {
        // The student count, download time and school name shown in the layout all come from this
        // stored summary.
        val summary = ExamInfoSharedPrefs(false).summary
        requireView().findViewById<AlreadyDownloadLayout>(R.id.alreadyDownloadLayout).updateText(
            summary.numberOfStudents,
            summary.downloadedTime,
            summary.schoolName
        )
        requireView().findViewById<LinearLayout>(R.id.btnBack).apply {
            this.visible()
            onClick { mHostActivity.onBackPressed() }
        }
    }

}
