/*
 * Returns the studentsData folder in external app storage, creating it if absent; !! throws on
 * null storage.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.mobilebase.storage.Storage

import java.io.File

internal val initRootDir: () -> File
    get() = {
        File(Storage.getExternalAppStorage("studentsData")!!.absolutePath).apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }
