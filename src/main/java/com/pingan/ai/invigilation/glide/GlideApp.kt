package com.pingan.ai.invigilation.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The entry that Glide's annotation processor would generate from [MyAppGlideModule]; the app's
 * modules register nothing of their own, so it hands on to Glide.
 */
object GlideApp {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}
