/*
 * Overwrites the file with the given text in the default charset; use flushes and closes it.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import okio.buffer
import okio.sink

suspend fun writeTimeFile(timeFile: File, t: String) {
    FileOutputStream(timeFile).sink().buffer().use {
        it.writeString(
            t,
            Charset.defaultCharset()
        )
    }
}
