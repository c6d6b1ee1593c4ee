/*
 * Manages check-in files under an external app storage folder named check_in, creating the root
 * and its photos folder on every lookup. Photos are saved per schedule id as JPEG at quality 50,
 * and deleteData removes the whole tree.
 */
package com.pingan.ai.invigilation.datasource.diskstorage

import android.app.Application
import android.graphics.Bitmap
import com.pingan.mobilebase.storage.Storage
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CheckInDataStorage @Inject constructor(
    val application: Application
) {

    fun getCheckInDataRootDir(): String{
        // The !! throws if Storage returns no directory.
        val root = Storage.getExternalAppStorage("check_in")!!;
        if(! root.exists()) {
            root.mkdirs()
        }
        return root.absolutePath
    }

    fun getCheckInPhotoDir():String{
        val photoDir = File(getCheckInDataRootDir(),"photos")
        if(!photoDir.exists()){
            photoDir.mkdirs()
        }
        return photoDir.absolutePath
    }

    fun deleteData() {
        Storage.deleteDir(getCheckInDataRootDir());
    }

    /**
     * 返回存储的图片的地址
     */
    fun saveCheckInPhoto(scheduleId: String, photo: Bitmap, photoName: String): String {
        val dir = File(getCheckInPhotoDir(),scheduleId)
        // mkdirs also creates any missing parents. A photo already saved under the same name is
        // overwritten.
        dir.mkdirs()
        val file =  File(dir, photoName)
        file.outputStream().use {
            photo.compress(Bitmap.CompressFormat.JPEG, 50, it)
        }
        return file.absolutePath
    }

}
