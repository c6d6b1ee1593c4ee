/*
 * Applies the same bounds-only decode test as ImageFileChecker, requiring both dimensions to
 * differ from -1, without allocating pixel memory.
 */
package com.pingan.ai.invigilation.datasource

import android.graphics.BitmapFactory

import java.io.File

internal object ImageFileValidator : (File) -> Boolean {
    override fun invoke(imageFile: File): Boolean {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imageFile.absolutePath, options)
        return options.outWidth != -1 && options.outHeight != -1
    }
}
