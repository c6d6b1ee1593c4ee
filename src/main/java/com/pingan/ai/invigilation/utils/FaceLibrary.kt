package com.pingan.ai.invigilation.utils

import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Empties the face library and loads the downloaded features of [students] into it; join the job
 * before recognition starts. Students without a feature file are left out.
 */
fun addSpecificFaceFeatureToLibraryEx(students: Set<String>): Job = GlobalScope.launch(Dispatchers.IO) {
    PaFaceSDk.clearFaceLibrary()
    val tempDir = ExamDataManagerV2.copyFeaturesToTempDirAsync(students.toList()).await()
    PaFaceSDk.addLocalFacesToLibrary(tempDir)
    File(tempDir).deleteRecursively()
}
