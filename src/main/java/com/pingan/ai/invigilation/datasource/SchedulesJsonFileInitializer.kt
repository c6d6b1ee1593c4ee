/*
 * Builds the absolute path of schedules.json in internalRootDir without creating the file.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File

internal val initSchedulesJsonFile: () -> String
    get() = {
        File(ExamDataManagerV2.internalRootDir, "schedules.json").absolutePath
    }
