/*
 * Shows upload progress and one action button that pauses, resumes or marks the upload finished.
 * The fragment is injected, gets its view model from the injected factory, subscribes to the view
 * model's pausing, finished and progress streams, and then starts the upload. The button changes
 * only in response to those streams or its own resume click.
 */
package com.pingan.ai.invigilation.ui.dataupload

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.extensions.disableClick
import com.pingan.mobilebase.extensions.onClick
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class DataUploadFragment : Fragment() {

    private lateinit var viewModel: DataUploadViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Injection has to happen before super.onAttach so viewModelFactory is set before it is used
     * in onActivityCreated.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.data_upload_fragment, container, false)
    }

    /**
     * Observers are registered before startUpload, so pause, finish and progress updates from the
     * first run reach the view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DataUploadViewModel::class.java)

        // 注册ViewModel里的消息
        initViewModelMessage()

        setupBtnNormal()
        viewModel.startUpload()
    }

    /**
     * Clicking resumes the upload and puts the button straight back into pause mode without
     * waiting for the view model.
     */
    private fun setupBtnPause() {
        requireView().findViewById<TextView>(R.id.btn_Action).text = "开始"
        requireView().findViewById<TextView>(R.id.btn_Action).onClick {
            viewModel.resumeUpload()
            setupBtnNormal()
        }
    }

    /**
     * Clicking only asks the view model to pause. The label changes to "开始" only after the pausing
     * stream emits.
     */
    private fun setupBtnNormal() {
        requireView().findViewById<TextView>(R.id.btn_Action).text = "暂停"
        requireView().findViewById<TextView>(R.id.btn_Action).onClick {
            viewModel.pauseUpload()
        }
    }

    /**
     * The finished state is terminal: the button shows "完成" and clicks are disabled.
     */
    private fun setBtnFinished() {
        requireView().findViewById<TextView>(R.id.btn_Action).text = "完成"
        requireView().findViewById<TextView>(R.id.btn_Action).disableClick()
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again with a new view.
     */
    private fun initViewModelMessage() {
        // 暂停
        viewModel.pausing.observe(viewLifecycleOwner, Observer<String> {
            setupBtnPause()
        })
        // 上传结束
        viewModel.uploadFinished.observe(viewLifecycleOwner, Observer<String> {
            setBtnFinished()
        })
        // 上传进度
        viewModel.progressing.observe(viewLifecycleOwner, Observer<Pair<Int, Int>> { pair ->
            requireView().findViewById<TextView>(R.id.tv_Progress).text = "${pair.first} / ${pair.second}"
        })
    }
}
