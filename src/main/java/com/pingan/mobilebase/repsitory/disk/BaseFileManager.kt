/*
 * Hands out directories under an "archives" folder, in app-specific external storage or, when that
 * returns null, internal files storage; each getter creates its directory on demand before
 * returning it.
 */
package com.pingan.mobilebase.repsitory.disk

import android.content.Context

import java.io.File

open class BaseFileManager(val context: Context) {

    private val rootName: String = "archives"

    private val root: File = context.getExternalFilesDir(rootName) ?: File(context.filesDir, rootName)

    fun getRootDir(): File {
        mkdir(root)
        return root
    }

    fun newDir(dirName: String): File {
        val rootDir = getRootDir()
        val file = File(rootDir, dirName)
        mkdir(file)
        return file
    }

    /**
     * Creates one level only, so the parent must already exist; throws if a file occupies the path
     * or creation fails.
     */
    private fun mkdir(dir: File) {

        if (dir.exists() and dir.isDirectory) {
            return
        } else {
            if (dir.isFile) throw Exception("${dir} is file")
            if (!dir.mkdir()) throw Exception("${dir} created failed")
        }
    }

    fun delFile(file: File) {
        if (file.exists() and file.isFile) {
            file.delete()
        }
    }
}
