/*
 * Drives DataUploadRepository against an ExamServerEnv, putting each message it reports into a
 * queue that next() reads in order. One test slows the server, pauses mid-run and resumes, then
 * checks that all check-ins and classroom confirmations reached the server and none stay pending.
 * The other runs once with env.wrongKeys so that the item fails, then again with env.configs to
 * send what was left.
 */
package com.pingan.ai.invigilation.datasource.repository

import com.pingan.ai.invigilation.ExamServerEnv
import com.pingan.ai.invigilation.TestApp
import com.pingan.ai.invigilation.ui.dataupload.UploaderMessage
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class DataUploadRepositoryTest {
    /**
     * Supplies the server, database, storage and configs; close in tearDown ends it after each
     * test.
     */
    private val env = ExamServerEnv()

    @After
    fun tearDown() = env.close()

    private val messages = LinkedBlockingQueue<UploaderMessage>()

    /** The next message other than progress. */
    private fun next(): UploaderMessage {
        while (true) {
            // Waits up to 20 s for each message; progress messages are skipped, so only Paused and
            // UploadedFinished are compared.
            val message = messages.poll(20, TimeUnit.SECONDS) ?: error("no uploader message")
            if (message !is UploaderMessage.Progressing) return message
        }
    }

    @Test
    fun bulkUploadPausesResumesAndMarksEverythingUploaded() = runBlocking(Dispatchers.IO) {
        env.downloadExam()
        env.checkIn("S1")
        env.checkIn("S3")
        val dao = env.database.examDao()
        dao.insertCheckInConfirms("2026-12-17", "语文", arrayOf("101", "102"), "周老师", "13800000000", "正常", "")
        // Built through the generated factory from the environment's network manager, storage,
        // configs and database.
        val repo = DataUploadRepository_Factory.newInstance(env.netServiceManager, env.storage, env.configs, env.database)

        // A 400 ms reply delay keeps the run busy when the pause comes 200 ms later.
        env.server.delayMillis = 400
        repo.startUpload(GlobalScope) { messages.put(it) }
        Thread.sleep(200)
        repo.pasueUpload()
        assertEquals(UploaderMessage.Paused, next())
        env.server.delayMillis = 0
        repo.resumeUpload()
        // The resumed run ends with code 0 and an empty message.
        assertEquals(UploaderMessage.UploadedFinished(0, ""), next())
        assertTrue(dao.getAllCheckInUnUpload().isEmpty())
        assertTrue(dao.getAllCheckInConfirmUnUpload().isEmpty())
        assertEquals(setOf("2026001", "2026003"), env.server.checkIns.map { it["person_id"].asString }.toSet())
        assertEquals(setOf("101", "102"), env.server.confirmations.map { it["stu_room_code"].asString }.toSet())
    }

    @Test
    fun aRunWithFailedItemsEndsInErrorAndTheNextRunSendsThem() = runBlocking(Dispatchers.IO) {
        env.downloadExam()
        env.checkIn("S1")
        DataUploadRepository_Factory.newInstance(env.netServiceManager, env.storage, env.wrongKeys, env.database)
            .startUpload(GlobalScope) { messages.put(it) }
        // With wrong keys the single check-in fails: code 1001 and a count of the failures.
        assertEquals(UploaderMessage.UploadedFinished(1001, "1 of 1 failed"), next())
        // The failed check-in stays pending for the next run.
        assertEquals(1, env.database.examDao().getAllCheckInUnUpload().size)

        // The same database with the right configs sends the leftover check-in.
        DataUploadRepository_Factory.newInstance(env.netServiceManager, env.storage, env.configs, env.database)
            .startUpload(GlobalScope) { messages.put(it) }
        assertEquals(UploaderMessage.UploadedFinished(0, ""), next())
        assertTrue(env.database.examDao().getAllCheckInUnUpload().isEmpty())
    }
}
