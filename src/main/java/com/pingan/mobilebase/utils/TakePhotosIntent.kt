/*
 * Launches the system camera to save a photo into a new JPEG file under the app's external
 * pictures directory. It returns that file's absolute path so the caller can read the image when
 * the result for requestCode arrives. Each overload first checks that a camera activity exists,
 * then creates the file, passes it as a FileProvider content URI for the capture output, and
 * starts the activity. An empty string comes back when no camera activity exists or the file
 * cannot be created.
 */
package com.pingan.mobilebase.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import com.pingan.mobilebase.log

class TakePhotosIntent {

  /**
   * The timestamp has one-second resolution, and createTempFile adds a random part so captures
   * within the same second still get distinct files. A null storage directory falls back to the
   * default temporary directory.
   */
  @Throws(IOException::class)
   private fun createImageFile(context:Context):File {
      val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
      val imageFileName = "JPEG_${timeStamp}_"
      val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
      return File.createTempFile(
           imageFileName, /* prefix */
           ".jpg", /* suffix */
           storageDir /* directory */
      )
  }

  fun dispatchTakePictureIntent(context:Activity,requestCode:Int):String {
      val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
      // Ensure that there's a camera activity to handle the intent
      val f = takePictureIntent.resolveActivity(context.packageManager)?.let {
          try {
              createImageFile(context).also {
                  // The camera app writes through a content URI rather than a raw path, so this
                  // authority must match a provider configured to share this directory, or
                  // getUriForFile throws.
                  val photoURI = FileProvider.getUriForFile(context,"com.pingan.enterprise.fileprovider",it)
                  takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,photoURI)
                  context.startActivityForResult(takePictureIntent,requestCode)
              }.absolutePath
          } catch (e: IOException ) {
              log("dispatchIntent err: ${e.message}")
              ""
          }
      }
      if (f == null) {
          log("takePicture Intent No found package handle this")
      }
      return f ?: ""
  }

    /**
     * Follows the same flow as the Activity overload, but the result goes to the fragment and a
     * different provider authority is used.
     */
    fun dispatchTakePictureIntent(context:Fragment,requestCode:Int):String {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        val f = takePictureIntent.resolveActivity(context.activity!!.packageManager)?.let {
            try {
                createImageFile(context.context!!).also {
                    val photoURI = FileProvider.getUriForFile(context.context!!,"com.pingan.dyrcb.cutsom.fileprovider",it)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,photoURI)
                    context.startActivityForResult(takePictureIntent,requestCode)
                }.absolutePath
            } catch (e: IOException ) {
                log("dispatchIntent err: ${e.message}")
                ""
            }
        }
        if (f == null) {
            log("takePicture Intent No found package handle this")
        }
        return f ?: ""
    }

}
