/*
 * Hosts fragments injected through Dagger and offers a keyboard open/closed callback built on
 * KeyBoardListenerHelper. AndroidInjection.inject runs before super.onCreate so the injector is
 * set before any restored fragment asks supportFragmentInjector for it. The helper is created in
 * onCreate, so the register, enable and disable methods may only be called after that; onDestroy
 * unregisters it.
 */
package com.pingan.ai.invigilation.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.ui.tools.KeyBoardListenerHelper

import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

class MainActivity : AppCompatActivity(), HasSupportFragmentInjector {

    var isKeyBoardOpen: ((Boolean) -> Unit)? = null

    //auto injected
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // 键盘事件
        keyboardHelper = KeyBoardListenerHelper(this)

    }

    private lateinit var keyboardHelper: KeyBoardListenerHelper

    /**
     * Replaces any earlier callback on the helper, then registers the listener.
     */
    fun registerKeyBoardOpenListener(callback: (Boolean) -> Unit) {
        keyboardHelper.onKeyBoardOpenState = callback
        enableKeyboardHelper()
    }

    fun enableKeyboardHelper() {
        keyboardHelper.registerListener()
    }

    fun disableKeyboarderHelper() {
        keyboardHelper.unRegisterListener()
    }

    override fun onDestroy() {
        disableKeyboarderHelper()
        super.onDestroy()
    }
}
