/*
 * Renames the student's feature file in tempDir by appending ".bin", if it exists.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File

internal suspend fun renameFeatureFile(studentDir: File, tempDir: File) {
    val sourceFile = File(tempDir, studentDir.name)
    if (sourceFile.exists()) {
        // The renameTo result is ignored, so a failed rename goes unreported.
        sourceFile.renameTo(File(tempDir, "${studentDir.name}.bin"))
    }
}
