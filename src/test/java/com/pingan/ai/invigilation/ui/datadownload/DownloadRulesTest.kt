package com.pingan.ai.invigilation.ui.datadownload

import com.pingan.ai.invigilation.ACCESS_CODE
import com.pingan.ai.invigilation.ExamServerEnv
import com.pingan.ai.invigilation.TestApp
import com.pingan.ai.invigilation.datasource.db.Schedules
import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository_Factory
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository_Factory
import com.pingan.ai.invigilation.ui.dataupdate.ExamDataDetailHelper
import com.pingan.ai.invigilation.ui.datavalidation.DataDownloadValidationViewModel_Factory
import com.pingan.ai.invigilation.ui.datavalidation.DataValidateComplete
import com.pingan.ai.invigilation.ui.datavalidation.DataValidateInComplete
import com.pingan.ai.invigilation.ui.datavalidation.ValidatorRepository_Factory
import com.pingan.ai.invigilation.viewmodel.DataDownloadStateLevels
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class DownloadRulesTest {
    private val env = ExamServerEnv()

    @After
    fun tearDown() = env.close()

    @Test
    fun incompleteDataContinuesAfterARestartAndOnlyAPausedDownloadResumes() = runBlocking(Dispatchers.IO) {
        env.downloadExam()
        File(env.storage.studentDataDir, "2026002/photo").delete()
        val validator = ValidatorRepository_Factory.newInstance(env.storage, env.prefs, env.database)
        assertTrue(validator.validate() is DataValidateInComplete)

        // a new process: a new repository without a downloader
        val restarted = ScheduleDataRepository_Factory.newInstance(env.netServiceManager, env.database, env.storage,
            env.checkInStorage, env.prefs)
        assertEquals("没有开始下载", restarted.pauseDownload())
        assertEquals("download no in paused level", restarted.resumeDownload { _, _ -> })
        env.server.delayMillis = 100
        val (err, observable) = restarted.continueDownload(ACCESS_CODE, GlobalScope)
        assertNull(err)
        assertEquals(DownloadComplete, env.awaitEnd(env.states(observable)))
        assertEquals(DataValidateComplete, validator.validate())
    }

    @Test
    fun theThreeValidationOutcomesLeaveTheirDataStates() {
        runBlocking(Dispatchers.IO) { env.downloadExam() }
        val validation = DataDownloadValidationViewModel_Factory.newInstance(DataDownloadStateRepository_Factory.newInstance(env.prefs),
            env.scheduleRepo, ValidatorRepository_Factory.newInstance(env.storage, env.prefs, env.database))
        fun level(): DataDownloadStateLevels {
            runBlocking { validation.validate().join() }
            return env.prefs.getDataDownloadState().level
        }
        val students = File(env.storage.studentDataDir)
        assertTrue(level() is DataDownloadStateLevels.Complete)
        File(students, "2026002/photo").delete()
        assertTrue(level() is DataDownloadStateLevels.InComplete)
        students.deleteRecursively()
        students.writeText("")
        assertTrue(level() is DataDownloadStateLevels.Exception)
    }

    @Test
    fun sessionTimesSortOnTheTwentyFourHourClock() {
        fun schedule(id: String, time: String) = Schedules(id, "2026-12-17", "2026-12-17", "am", time, "语文", "YW", "101", "101",
            "2026001", "01", "-1", "-1", null, null, null, null, -1, 0)
        val (_, times, _) = ExamDataDetailHelper(env.database)
            .getSortedDetails(listOf(schedule("S1", "12:30~14:00"), schedule("S2", "08:00~10:00")))
        assertEquals(listOf("08:00~10:00", "12:30~14:00"), times.getValue("2026-12-17").toList())
    }
}
