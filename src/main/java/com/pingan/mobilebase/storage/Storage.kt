/*
 * Static helpers over Android storage locations and plain java.io files: getters for app-private,
 * cache and shared external directories, listing, recursive delete, whole-file text read and
 * write, and existence and emptiness checks. The app context is read from BaseApp.appContext on
 * each call. The String overloads wrap the path in a File and delegate to the File versions, and
 * the negated checks invert them.
 */
package com.pingan.mobilebase.storage

import android.os.Environment

import com.pingan.mobilebase.BaseApp
import com.pingan.mobilebase.log

import java.io.File
import java.io.FileFilter

object Storage {

    /**
     * Logs each storage root in turn for inspection; the last two go through
     * getExternalAppStorage, whose null result is logged as "null".
     */
    fun test() {
        val context = BaseApp.appContext

        var directory = Environment.getDataDirectory()
        log(directory.absolutePath)

        directory = Environment.getDownloadCacheDirectory()
        log(directory.absolutePath)

        directory = Environment.getExternalStorageDirectory()
        log(directory.absolutePath)

        directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS)
        log(directory.absolutePath)

        directory = context.getExternalFilesDir(null)!!
        log(directory.absolutePath)

        log("getFilesDir vs getExternalFilesDir")
        directory = context.filesDir
        log(directory.absolutePath)

        directory = getExternalAppStorage()
        log(directory?.absolutePath ?: "null")
        directory = getExternalAppStorage(Environment.DIRECTORY_DOWNLOADS)

        log(directory?.absolutePath ?: "null")
    }

    fun getExternalAppStorage() = getExternalAppStorage(null)

    /**
     * A null type gives the app's external files root, while a type such as DIRECTORY_DOWNLOADS
     * gives that subfolder; the result is null when external storage is unavailable.
     */
    fun getExternalAppStorage(type: String?): File? {
        return BaseApp.appContext.getExternalFilesDir(type)
    }

    fun getExternalStorage(): File {
        return Environment.getExternalStorageDirectory().absoluteFile
    }

    fun getExternalStorage(type: String): File {
        return Environment.getExternalStoragePublicDirectory(type).absoluteFile
    }

    fun getAppCacheDir() = BaseApp.appContext.cacheDir.absolutePath

    val appDataDir: String get() = BaseApp.appContext.filesDir.absolutePath

    fun createDir(path: String): Boolean {
        // Creates missing parents too; returns false when nothing was created, including when the
        // directory already exists.
        return File(path).mkdirs()
    }

    fun listDirectories(path: File): Array<File> {
        return when (path.isDirectory) {
            true -> path.listFiles(FileFilter { f -> f.isDirectory })
            else -> arrayOf()
        }
    }

    fun listFiles(path: File): Array<File> {
        return when (path.isDirectory) {
            true -> path.listFiles(FileFilter { f -> f.isFile })
            else -> arrayOf()
        }
    }

    /**
     * Deletes depth-first, removing children before the directory itself, since File.delete only
     * removes an empty directory; a path that is neither file nor directory is ignored.
     */
    fun deleteDir(path: String) {
        val file = File(path)
        if (file.isFile) {
            file.delete()
        } else
            if (file.isDirectory) {
                file.listFiles().forEach { f -> deleteDir(f.absolutePath) }
                file.delete()
            }
    }

    fun delete(path: String) = deleteDir(path)

    /**
     * First line of a small text file, or "" when it is missing or empty.
     */
    fun readLineFromFile(file: File): String = readTextFromFile(file)?.lineSequence()?.first() ?: ""

    /**
     * Reads the whole file into memory as UTF-8; returns null when the path is not an existing
     * regular file.
     */
    fun readTextFromFile(file: File): String? = if (isFileExists(file)) file.readText() else null

    fun saveTextToFile(file: File, text: String?) = file.writeText(text ?: "")

    fun isFileExists(file: String) = isFileExists(File(file))

    fun isFileExists(file: File): Boolean {
        return file.isFile && file.exists()
    }

    fun isFileNotExists(file: File) = !isFileExists(file)

    fun isFileNotExists(file: String) = !isFileExists(file)

    fun isDirExists(dir: File) = dir.isDirectory && dir.exists()

    fun isDirExists(dir: String) = isDirExists(File(dir))

    fun isDirNotExists(dir: String) = !isDirExists(dir)

    fun isDirNotExists(dir: File) = !isDirExists(dir)

    fun isFileEmpty(file: File): Boolean {
        // A missing file counts as not empty, so isFileNotEmpty returns true for it; an existing
        // file is empty only at zero bytes.
        return isFileNotExists(file).let { if (it)false else file.length()==0L }
    }

    fun isFileEmpty(file: String) = isFileEmpty(File(file))

    fun isFileNotEmpty(file: File) = !isFileEmpty(file)

    fun isFileNotEmpty(file: String) = isFileNotEmpty(File(file))
}
