/*
 * Holds a matched student record alongside its preview and capture bitmaps.
 */
package com.pingan.ai.invigilation.ui.facialCheckInManually.pojo

import android.graphics.Bitmap

data class StudentSearchCheckInResult(
        val searchInfo: StudentSearchResult,
        val previewBmp: Bitmap,
        val captureBmp: Bitmap)
