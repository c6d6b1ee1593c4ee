/*
 * Bundles a student record, its preview and capture bitmaps, and two score values, both held as
 * strings.
 */
package com.pingan.ai.invigilation.ui.facialCheckInManually.pojo

import android.graphics.Bitmap

data class StudentSearchCompareResult(val searchInfo: StudentSearchResult,
                                      val previewBmp: Bitmap,
                                      val captureBmp: Bitmap,
                                      val score: String,
                                      val scorePercent: String)
