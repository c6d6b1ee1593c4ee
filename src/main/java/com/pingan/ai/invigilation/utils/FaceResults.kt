@file:JvmName("FaceResults")

package com.pingan.ai.invigilation.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import com.pingan.ai.face.result.PaFaceCompareResult
import com.pingan.ai.face.result.PaFrameFaceDetectResult
import com.pingan.ai.face.result.PaImageFaceDetectResult

/** The SDK ran the compare (message 0). */
val PaFaceCompareResult.isOK: Boolean
    @JvmName("isOKProperty") get() = message == 0

@JvmName("isOKResult")
fun PaFaceCompareResult.isOK(): Boolean = message == 0

fun isOK(result: PaFaceCompareResult): Boolean = result.message == 0

/** The score passed the SDK's threshold. */
val PaFaceCompareResult.isComparePass: Boolean
    get() = compareScore > compareThreshold

/** Same person: the compare ran and its score passed the threshold. */
fun PaFaceCompareResult.isPassed(): Boolean = isOK && isComparePass

/** A face was found and its feature taken. */
fun PaImageFaceDetectResult.isOk(): Boolean = message == 0

/** The frame of a detection result as a bitmap, upright; null when the result holds no frame. */
fun PaFrameFaceDetectResult.createBitmapFromNV21(): Bitmap? {
    val frame = facePassFrame ?: return null
    val nv21 = frame.frame ?: return null
    val w = frame.frmaeWidth
    val h = frame.frameHeight
    if (w <= 0 || h <= 0 || nv21.size < w * h * 3 / 2) return null
    val argb = IntArray(w * h)
    for (y in 0 until h) {
        for (x in 0 until w) {
            val luma = (nv21[y * w + x].toInt() and 0xff) - 16
            val uv = w * h + (y shr 1) * w + (x and 1.inv())
            val v = (nv21[uv].toInt() and 0xff) - 128
            val u = (nv21[uv + 1].toInt() and 0xff) - 128
            val c = 1192 * maxOf(luma, 0)
            val r = ((c + 1634 * v) shr 10).coerceIn(0, 255)
            val g = ((c - 833 * v - 400 * u) shr 10).coerceIn(0, 255)
            val b = ((c + 2066 * u) shr 10).coerceIn(0, 255)
            argb[y * w + x] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
        }
    }
    val bitmap = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888)
    if (frame.frameOri % 360 == 0) return bitmap
    val rotate = Matrix().apply { postRotate(frame.frameOri.toFloat()) }
    return Bitmap.createBitmap(bitmap, 0, 0, w, h, rotate, true)
}

@JvmName("createBitmapFromNV21Of")
fun createBitmapFromNV21(result: PaFrameFaceDetectResult): Bitmap? = result.createBitmapFromNV21()
