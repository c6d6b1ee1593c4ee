package com.pingan.ai.invigilation.datasource

import java.io.File

/**
 * Builds the path only; the file itself is not created here.
 */
private val schedulesJsonFileFunc: () -> String
    get() = {
        File(ExamDataManagerV2.internalRootDir, "schedules.json").absolutePath
    }
