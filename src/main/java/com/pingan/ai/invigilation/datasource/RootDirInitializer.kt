package com.pingan.ai.invigilation.datasource

import com.pingan.mobilebase.storage.Storage

import java.io.File

/**
 * Returns the studentsData directory, creating it and any missing parents first.
 */
private val rootDirInitializer: () -> File
    get() = {
        File(Storage.getExternalAppStorage("studentsData").absolutePath).apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }
