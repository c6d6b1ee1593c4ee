/*
 * Lazily resolves the absolute path of update_schedules.json under the internal root dir.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File

internal val initUpdateSchedulesJsonFile by lazy {
    File(ExamDataManagerV2.internalRootDir, "update_schedules.json").absolutePath
}
