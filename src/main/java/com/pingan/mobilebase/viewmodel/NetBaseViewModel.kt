/*
 * Gives view models a shared error LiveData and a helper that routes each network result either to
 * that error stream or to a caller's LiveData.
 */
package com.pingan.mobilebase.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pingan.mobilebase.net.NetError
import com.pingan.mobilebase.net.NetResult

open class NetBaseViewModel :ViewModel(){
    val error = MutableLiveData<NetError>()

    /**
     * An error takes precedence over a result; if both are null, nothing is posted.
     */
    protected fun <T>commonPostResult(result:NetResult<T>, liveData:MutableLiveData<T>): Unit {
        if (result.error != null) {
            error.postValue(result.error!!)
        } else if (result.result != null) {
            liveData.postValue(result.result!!)
        }
    }
}
