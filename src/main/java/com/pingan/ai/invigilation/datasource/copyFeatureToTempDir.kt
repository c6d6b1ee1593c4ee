/*
 * Copies a student's feature file into the temp folder as id.bin, overwriting any existing file,
 * and skips the student when no source exists.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File

internal fun copyFeatureToTempDir(tempDir: File, id: String) {
    val featureTard = File(tempDir, "$id.bin")
    val featureSrc = File("${ExamDataManagerV2.studentsDir}/$id", "feature")
    if (featureSrc.exists()) {
        featureSrc.copyTo(featureTard, true)
    }
}
