/*
 * Creates a timestamped folder under the root, launches one feature copy per student on the
 * receiver scope, and returns the folder path without waiting for the copies.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.copyFeaturesToTempDirAsyncBody(student: List<String>): String {
    val tempDir = File(ExamDataManagerV2.rootDir, "fea_${System.currentTimeMillis()}")
    tempDir.mkdirs()
    student.forEach {
        launch { copyFeatureToTempDir(tempDir, it) }
    }
    return tempDir.absolutePath
}
