/*
 * Reports whether a file decodes as an image by reading only its bounds; BitmapFactory leaves
 * width or height at -1 when decoding fails.
 */
package com.pingan.ai.invigilation.datasource

import android.graphics.BitmapFactory

import java.io.File

internal object ImageFileChecker : (File) -> Boolean {
    override fun invoke(imageFile: File): Boolean {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imageFile.absolutePath, options)
        return !(options.outWidth == -1 || options.outHeight == -1)
    }
}
