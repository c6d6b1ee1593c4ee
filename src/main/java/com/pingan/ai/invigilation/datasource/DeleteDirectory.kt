/*
 * Deletes a directory by passing its absolute path to Storage.deleteDir.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.mobilebase.storage.Storage
import java.io.File

fun deleteDirectory(del: File) {
    Storage.deleteDir(del.absolutePath)
}
