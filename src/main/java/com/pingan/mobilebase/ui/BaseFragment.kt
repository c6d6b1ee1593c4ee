/*
 * Gives fragments shared helpers for toasts, ViewModel lookup and LiveData observation; the
 * observe helpers bind to viewLifecycleOwner, so they must be called only once the fragment's view
 * exists.
 */
package com.pingan.mobilebase.ui

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.pingan.mobilebase.net.NetError
import com.pingan.mobilebase.viewmodel.NetBaseViewModel

abstract class BaseFragment : Fragment() {

    fun toast(msg: String, lengthLong: Boolean = true) {
        Toast.makeText(activity, msg, if (lengthLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    fun <T : ViewModel> getViewModel(clazz: Class<T>): T = ViewModelProviders.of(this).get(clazz)

    fun <T> observeLiveData(liveData: MutableLiveData<T>, block: (T) -> Unit) {
        // Binding to the view's lifecycle removes the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        liveData.observe(viewLifecycleOwner, Observer { block(it) })
    }

    fun netErrorObserve(vm: NetBaseViewModel, block: (NetError) -> Unit) {
        vm.error.observe(viewLifecycleOwner, Observer { block(it) })
    }
}
