/*
 * Exercises the schedule-item and check-in-confirmation uploaders against the in-process exam
 * server held by ExamServerEnv. setUp downloads the exam and then checks in schedule S1, which
 * leaves the one unuploaded item that the first test picks with single(). Each test first uploads
 * with env.wrongKeys and expects false, then uploads with env.configs and expects true, and then
 * reads back what the server recorded. The confirmation test also sends the same item a third
 * time. Each test instance gets its own env, which tearDown closes.
 */
package com.pingan.ai.invigilation.ui.dataupload

import com.pingan.ai.invigilation.ExamServerEnv
import com.pingan.ai.invigilation.TestApp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ItemUploadersTest {
    private val env = ExamServerEnv()
    private val dao = env.database.examDao()
    /**
     * A getter, so each use reads the summary from storage again, after setUp has downloaded the
     * exam rather than when the test object is built.
     */
    private val summary get() = env.storage.readExamSummary()

    @Before
    fun setUp() = runBlocking(Dispatchers.IO) {
        env.downloadExam()
        env.checkIn("S1")
    }

    @After
    fun tearDown() = env.close()

    @Test
    fun checkInPhotoGoesToObsThenTheRecordToTheServer() = runBlocking(Dispatchers.IO) {
        val item = dao.findRecentUnUploadItem("S1", summary.schoolId, summary.examId).single()
        // With wrong keys the upload reports false, and the next line shows that no check-in
        // record reached the server either.
        assertFalse(ScheduleItemUploader(item, env.netServiceManager, env.wrongKeys).upload())
        assertTrue(env.server.checkIns.isEmpty())

        assertTrue(ScheduleItemUploader(item, env.netServiceManager, env.configs).upload())
        // The object stored under the photo's name must match the local photo file byte for byte;
        // !! fails the test if no object was stored.
        assertTrue(env.server.objects[item.checkInPhotoName]!!.contentEquals(File(item.checkInPhotoPath).readBytes()))
        val record = env.server.checkIns.single()
        assertEquals("2026001", record["person_id"].asString)
        assertEquals("101", record["exam_room"].asString)
        assertEquals("YW", record["subject_id"].asString)
        assertEquals("E2026", record["exam_id"].asString)
    }

    @Test
    fun confirmationSucceedsOnCodeZeroAndOnAlreadyConfirmed() = runBlocking(Dispatchers.IO) {
        // insertCheckInConfirms returns the time it stored, which is the key that
        // getCheckInConfirmsUnUpload filters on, so single() finds just this confirmation.
        val time = dao.insertCheckInConfirms("2026-12-17", "语文", arrayOf("101"), "周老师", "13800000000", "正常", null)
        val info = dao.getCheckInConfirmsUnUpload(summary.examId, summary.schoolId, time).single()
        assertFalse(CheckInConfirmItemUploader(env.netServiceManager, info, env.wrongKeys).upload())

        assertTrue(CheckInConfirmItemUploader(env.netServiceManager, info, env.configs).upload())
        val record = env.server.confirmations.single()
        // The counts and the exam time are not among the inserted values, so the uploader fills
        // them in before sending.
        assertEquals(2, record["stu_total"].asInt)
        assertEquals(1, record["signed_num"].asInt)
        assertEquals("09:00", record["stu_exam_time"].asString)
        // sent again: the server answers 400205 (already confirmed), which counts as done
        assertTrue(CheckInConfirmItemUploader(env.netServiceManager, info, env.configs).upload())
        // Still one record: the repeat was accepted, but the server did not store a second one.
        assertEquals(1, env.server.confirmations.size)
    }
}
