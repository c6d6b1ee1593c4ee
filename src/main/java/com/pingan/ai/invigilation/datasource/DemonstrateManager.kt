/*
 * Saves demo face data in the folder Storage gives for "demo", with one subfolder per name. Each
 * subfolder gets a JPEG photo and, when a feature array is given, the raw floats.
 */
package com.pingan.ai.invigilation.datasource

import android.graphics.Bitmap
import com.pingan.mobilebase.storage.Storage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import okio.Okio

object DemonstrateManager{
    /**
     * The !! throws on first use of the object if no folder is returned.
     */
    val demonstrateDataRootDir = Storage.getExternalAppStorage("demo")!!.absolutePath

    @Throws(IOException::class)
    fun saveDemoFaceRegisterInfo(bmp: Bitmap,feature:FloatArray,name:String) {
        val dir = File(demonstrateDataRootDir, name)
        if (!dir.exists()) dir.mkdirs()
        saveStudentCheckInPhotoAndFeatureFiles(dir.absolutePath,bmp,feature)
    }

    @Throws(IOException::class)
    internal fun saveStudentCheckInPhotoAndFeatureFiles(path:String,bmp:Bitmap,fea:FloatArray?):Boolean{
        val dir = File(path)
        if (dir.exists() && dir.isDirectory) {
            val photoFile =File(dir,"live_photo")

            FileOutputStream(photoFile).use {
                bmp.compress(Bitmap.CompressFormat.JPEG,50,it)
            }

            if (fea != null) {
                // The name carries the array length, such as live_fea_512, and each float takes 4
                // bytes in ByteBuffer's default big-endian order.
                val feaFile = File(dir, "live_fea_${fea.size}")
                Okio.buffer(Okio.sink(feaFile)).use {bufferedSink ->
                    val buffer = ByteBuffer.allocate(fea.size * 4)
                    buffer.asFloatBuffer().put(fea)
                    bufferedSink.write(buffer)
                }
            }
            return true
        }
        // A missing path or a non-directory writes nothing.
        return false
    }

}
