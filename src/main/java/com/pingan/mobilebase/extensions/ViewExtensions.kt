/*
 * Kotlin extensions on View for setting visibility, toggling clickability, and installing a click
 * listener that ignores rapid repeat taps.
 */
package com.pingan.mobilebase.extensions

import android.os.SystemClock
import android.view.View

/**
 * 设置View的可见性  View.GONE
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * 设置View的可见性  View.GONE
 */
fun View.goneIfVisible() {
    // Only a VISIBLE view is hidden; an INVISIBLE one stays INVISIBLE.
    if (isVisible()){
        gone()
    }
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * 设置View的可见性  View.VISIBLE
 */
fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * 设置View的可见性  View.INVISIBLE
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}


fun View.disableClick(clearEvent: Boolean = false){
    isClickable=false
    if(clearEvent) setOnClickListener(null)
}
fun View.enableClick(){
    isClickable=true
}

/**
 * Taps within 1500 ms of the last accepted one are dropped, timed by elapsedRealtime; lastTime and
 * protection live in this closure, so each call gets its own throttle.
 */
fun View.onClick(block: (View) -> Unit) {
    var lastTime: Long = 0
    var protection = false
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View) {
            if (SystemClock.elapsedRealtime() - lastTime < 1500) {
                return
            }
            lastTime = SystemClock.elapsedRealtime()
            if (protection) return
            protection = true
            block(view)
            protection = false
        }
    })
}
