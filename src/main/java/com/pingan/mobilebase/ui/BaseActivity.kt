/*
 * Common base for the app's screens, bundling helpers that subclasses call directly: a modal
 * loading dialog, keyboard and screen-on control, full-screen window flags, APK install intents,
 * ViewModel and LiveData wiring, navigation, toasts and permission checks. On creation it first
 * finishes a duplicate launcher instance that is not the task root. LiveData observers use this
 * activity as lifecycle owner, so they stop receiving updates once it is destroyed. The loading
 * dialog is built lazily and reused for every show and dismiss.
 */
package com.pingan.mobilebase.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import com.pingan.mobilebase.net.NetError
import com.pingan.mobilebase.ui.dialog.LoadingDialog
import com.pingan.mobilebase.viewmodel.NetBaseViewModel

abstract class BaseActivity : AppCompatActivity() {

    val mContext: Context by lazy { this }

    private var mTitleBar: TextView? = null

    /**
     * Created on first showLoading and kept for the activity's lifetime; neither back press nor
     * outside touches close it, so only dismissLoading hides it.
     */
    private val mLoading by lazy { LoadingDialog(this).apply { setCancelable(false) ; setCanceledOnTouchOutside(false)} }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firstStartBackgroundBugProtection()
    }

    //显示加载动画
    fun showLoading() {
        // The isShowing guard means repeated calls leave a single dialog on screen.
        if (!mLoading.isShowing) mLoading.show()
    }

    fun showLoading(color:Int) {
        if (!mLoading.isShowing) mLoading.show(color)
    }

    //隐藏加载动画
    fun dismissLoading() {
        if (mLoading.isShowing) mLoading.dismiss()
    }

    fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun clearScreenOnSetting() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 显示键盘
     */
    fun showKeyBoard(token: View) {
        // Focus is taken before the input method is asked to show, since showSoftInput acts on the
        // focused view.
        token.isFocusable = true
        token.requestFocus()
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(token, 1)
    }

    /**
     * 关闭键盘
     */
    fun closeKeyBoard(token: View) {
        if (token.isFocused) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(token.windowToken, 0)
        }
    }

    //安装应用，android7.0及以上使用ACTION_INSTALL_PACKAGE
    fun jumpToAppInstallLauncher(uri: Uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val install = Intent(Intent.ACTION_INSTALL_PACKAGE)
            install.data = uri
            // Lets the installer read the content URI this app passes it.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(install)
        } else {
            val install = Intent(Intent.ACTION_VIEW)
            install.setDataAndType(uri, "application/vnd.android.package-archive")
            // The older path sends a MIME-typed view intent so the system package installer
            // handles the archive.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(install)
        }
    }

    // Finishes an activity relaunched from the launcher while it is not the task root
    private fun firstStartBackgroundBugProtection() {
        if (!isTaskRoot && intent != null) {
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN == action) {
                finish()
            }
        }
    }

    fun fullScreenRemainBottomNav(view: View?) {
        // Lays content out beneath the status bar while the navigation bar keeps its space; the
        // transparent colour lets the content show through the bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 布局位于状态栏下方
        window.statusBarColor = Color.TRANSPARENT // 全透明实现

        view?.let {
            if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = getStatusBarHeight() // 需设置这个 view 的 margin top ，以使其不被状态栏覆盖遮挡
                view.layoutParams = params
            }
        }
    }

    fun fullScreen() {
        // Hides both the status and navigation bars; IMMERSIVE_STICKY lets a swipe reveal them
        // briefly without clearing these flags.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.statusBarColor = Color.TRANSPARENT
    }

    protected fun getStatusBarHeight(): Int {
        var result = 0
        // Looks up the framework's status bar dimension by name; returns 0 when the resource is
        // missing.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
    protected fun <T : ViewModel> getViewModel(clazz: Class<T>): T {
        // The provider scopes the ViewModel to this activity, so repeated calls with the same
        // class return the same instance across configuration changes.
        return ViewModelProviders.of(this).get(clazz)
    }
    protected fun <T> liveDataObserve(liveData: MutableLiveData<T>,block: (T)->Unit){
        liveData.observe(this, Observer { block(it) })
    }
    protected fun netErrLiveDataObserve(vm:NetBaseViewModel,block: (NetError)->Unit){
        liveDataObserve(vm.error,block)
    }
    /**
     * Without a block, starts clazz directly; with one, the block fills a blank intent with extras
     * or flags, which is then copied and given clazz as its component, so any class set inside the
     * block is overridden.
     */
    fun <T:Activity> goActivity(clazz: Class<T>, block: ((Intent) -> Unit)? = null){
        if(block == null) startActivity(Intent(this@BaseActivity,clazz))
        else{
            val intent = Intent()
            block(intent)
            val myIntent = Intent(intent)
            myIntent.setClass(this@BaseActivity,clazz)
            startActivity(myIntent)
        }
    }
    protected fun toast(msg:String, isLong:Boolean =true ){
        Toast.makeText(this,msg,if(isLong)Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
    /**
     * Returns false at the first permission not granted; an empty array yields true.
     */
    protected fun checkAllPermissions(permissions:Array<String>):Boolean{
         for (permission in permissions) {
             val result = ContextCompat.checkSelfPermission(this,permission)
             if(result != PackageManager.PERMISSION_GRANTED){
                 return false
             }
         }
        return true
    }
}
