/*
 * Creates a directory named after the triple's first value, including any parent directories.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File

import kotlin.Triple

internal fun createStudentDir(dir: File, st: Triple<String, String, String>) {
    File(dir, st.first).mkdirs()
}
