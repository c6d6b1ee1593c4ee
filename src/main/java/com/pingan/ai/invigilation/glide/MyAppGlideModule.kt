/*
 * Declares the app's Glide module, from which Glide's annotation processor generates code.
 */
package com.pingan.ai.invigilation.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule()
