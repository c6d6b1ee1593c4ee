/*
 * Lazily resolves the captures folder under the root directory, creating it on first access.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File

internal val initCapturesRootDir: File by lazy {
    val capturesDir = File(ExamDataManagerV2.rootDir, "captures")
    if (!capturesDir.exists()) {
        capturesDir.mkdirs()
    }
    capturesDir
}
