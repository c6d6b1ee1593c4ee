/*
 * Tests ScheduleDataRepository through an ExamServerEnv: the first download of schedule, photos
 * and face features; the update check, its download and the merge; and pausing a student download,
 * then resuming it. Downloads report through an observable of states that ends with
 * DownloadComplete, which the tests either await through env or read from a queue. Repository
 * calls return an error message, or null on success, which the assertNull and message checks rely
 * on.
 */
package com.pingan.ai.invigilation.datasource.repository.scheduledata

import com.pingan.ai.invigilation.ACCESS_CODE
import com.pingan.ai.invigilation.ExamServerEnv
import com.pingan.ai.invigilation.TestApp
import com.pingan.ai.invigilation.ui.datadownload.DownloadComplete
import com.pingan.ai.invigilation.ui.datadownload.DownloadProgressing
import com.pingan.ai.invigilation.viewmodel.DataDownloadState
import com.pingan.ai.invigilation.viewmodel.DataDownloadStateLevels
import com.pingan.ai.invigilation.viewmodel.DownloadingPhase
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pingan.ai.paverify.vertify.StandInFaceEngine

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ScheduleDataRepositoryTest {
    private val env = ExamServerEnv()
    /**
     * The dao of the same database the repository under test writes to.
     */
    private val dao = env.database.examDao()

    @After
    fun tearDown() = env.close()

    /**
     * Each student's photo and feature files live in a folder named by the student id.
     */
    private fun studentDir(id: String) = File(env.storage.studentDataDir, id)

    @Test
    fun downloadsScheduleAndEachStudentsPhotoAndFeature() = runBlocking(Dispatchers.IO) {
        // an unknown access code gives the server's message and saves no schedule
        assertEquals("access code not valid", env.scheduleRepo.downloadSchedule("NOT-AN-EXAM"))
        // A failed fetch leaves no schedules JSON file behind.
        assertFalse(File(env.storage.schedulesJsonFile).exists())
        assertEquals(DownloadComplete, env.downloadExam())

        // Four students across five schedules.
        assertEquals(4, dao.getStudentsNum())
        assertEquals(5, dao.getSchedules().size)
        val summary = env.storage.readExamSummary()
        assertEquals("E2026", summary.examId)
        assertEquals("SCH01", summary.schoolId)
        // scheduleDownloadTime holds the server time of the downloaded schedule, which is later
        // compared with the update's.
        assertEquals("1765900000000", summary.scheduleDownloadTime)
        for (id in listOf("2026001", "2026002", "2026003")) {
            val photo = File(studentDir(id), "photo").readBytes()
            assertTrue(photo.contentEquals(env.server.objects["p$id.png"]!!))
            val bytes = File(studentDir(id), "feature").readBytes()
            // Reads the bytes as floats, four bytes each, in ByteBuffer's default big-endian
            // order.
            val feature = FloatArray(bytes.size / 4).also { ByteBuffer.wrap(bytes).asFloatBuffer().get(it) }
            // the feature the server gives is the one of the student's own photo
            assertEquals(1f, StandInFaceEngine.compare(feature, StandInFaceEngine.featureOfImage(photo)), 1e-4f)
        }
        // a photo without a face feature (server code 400107) leaves the marker file only
        assertTrue(File(studentDir("2026004"), "photo").exists())
        assertFalse(File(studentDir("2026004"), "feature").exists())
        assertTrue(File(studentDir("2026004"), "feature_400107").exists())
    }

    @Test
    fun updateCheckDownloadsTheChangedScheduleAndMergeAppliesItsDeletions() = runBlocking(Dispatchers.IO) {
        env.downloadExam()
        // null here means an update exists; the check also stores what it found, as the next lines
        // show.
        assertNull(env.scheduleRepo.getUpdateInfo())

        // The check switches the saved download state to Update.
        assertTrue(env.prefs.getDataDownloadState() is DataDownloadState.Update)
        // Only the new student is marked for the update.
        assertEquals(listOf("2026005"), dao.getStudentsUpdate().map { it.id })
        // The deleted ids are kept in the summary but not applied yet, so all five schedules
        // remain.
        assertEquals("S3", env.storage.readExamSummary().updateDeleted)
        assertEquals(5, dao.getSchedules().size)

        env.server.delayMillis = 100
        // Gives an error or null, and an observable of download states.
        val (err, observable) = env.scheduleRepo.startUpdateDownload(ACCESS_CODE)
        assertNull(err)
        assertEquals(DownloadComplete, env.awaitEnd(env.states(observable)))
        // The merge applies the additions and deletions; null means it succeeded.
        assertNull(env.scheduleRepo.mergeUpdates())

        // S6 added; S3 (deleted_list) gone with its student, who sits no other exam
        assertEquals(listOf("S1", "S2", "S4", "S5", "S6"), dao.getSchedules().map { it.id }.sorted())
        assertNull(dao.getStudentById("2026003"))
        // Still four students: 2026005 came in as 2026003 left.
        assertEquals(4, env.storage.readExamSummary().studentsNum)
        assertTrue(File(studentDir("2026005"), "photo").exists())
        // the device now has the newest schedule: no further update
        assertEquals("1765990000000", env.storage.readExamSummary().scheduleDownloadTime)
        // The recorded time matches the server's newest, so the next check reports no update.
        assertEquals("no update", env.scheduleRepo.getUpdateInfo())
    }

    @Test
    fun resumeGoesOnWherePauseStopped() = runBlocking(Dispatchers.IO) {
        // The schedule is fetched and parsed before the student download starts.
        assertNull(env.scheduleRepo.downloadSchedule(ACCESS_CODE))
        assertNull(env.scheduleRepo.parseSchedule())
        // With 100 ms per reply, the other students are still in flight when the first progress
        // report triggers the pause.
        env.server.delayMillis = 100
        val (_, observable) = env.scheduleRepo.startDownload(ACCESS_CODE, GlobalScope)
        // pause at the first student done, while the others wait to report
        val paused = LinkedBlockingQueue<String>()
        // paused.isEmpty() lets only the first DownloadProgressing pause; a null from
        // pauseDownload is put as an empty string because LinkedBlockingQueue refuses null.
        observable!!.addObserver { _, state ->
            if (state is DownloadProgressing && paused.isEmpty()) paused.put(runBlocking { env.scheduleRepo.pauseDownload() } ?: "")
        }
        // An empty string means pauseDownload reported no error.
        assertEquals("", paused.poll(20, TimeUnit.SECONDS))
        env.server.delayMillis = 0
        // Saves the paused download state before resuming.
        env.prefs.saveDataDownloadState(DataDownloadState.Normal(DataDownloadStateLevels.Download(DownloadingPhase.Pause)))
        // Students finished before the pause: at most the one whose report triggered it.
        val done = env.storage.readIncPauseDownloadList()
        assertTrue(done.size <= 1)
        // The initial list kept for resuming still holds all four students.
        assertEquals(4, env.storage.readPauseInitialDownloadList().size)

        val resumed = LinkedBlockingQueue<Any>()
        // resumeDownload takes the observer directly and returns null on success.
        assertNull(env.scheduleRepo.resumeDownload { _, state -> resumed.put(state) })
        // Reads states until DownloadComplete; any other state must be DownloadProgressing, or the
        // cast fails.
        val progress = generateSequence { resumed.poll(20, TimeUnit.SECONDS) }
            .takeWhile { it != DownloadComplete }.map { it as DownloadProgressing }.toList()
        // the resumed run counts on from the students done before the pause, out of all four
        assertEquals(done.size + 1, progress.first().count)
        // The total stays at all four students throughout the resumed run.
        assertTrue(progress.all { it.total == 4 })
        // After resuming, every student has a photo.
        for (id in listOf("2026001", "2026002", "2026003", "2026004")) {
            assertTrue(File(studentDir(id), "photo").exists())
        }
    }
}
