/*
 * Declares a library Glide module with no overrides, for Glide's annotation processing.
 */
package com.pingan.ai.invigilation.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.LibraryGlideModule

@GlideModule
class MyLibraryGlideModule : LibraryGlideModule()
