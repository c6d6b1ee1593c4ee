/*
 * Checks ValidatorRepository.validate() on downloaded exam data that is damaged step by step.
 * Intact data gives DataValidateComplete and a student count of 4. Deleting one student's photo
 * and another's feature gives DataValidateInComplete and records exactly those two students as
 * missing. Replacing the whole student folder with a file gives DataValidateErr. The missing list
 * is read both from the stored summary and through the schedule repository, which labels each
 * student with the kind of file lost.
 */
package com.pingan.ai.invigilation.ui.datavalidation

import com.pingan.ai.invigilation.ExamServerEnv
import com.pingan.ai.invigilation.TestApp
import com.pingan.ai.invigilation.datasource.diskstorage.ExamSummaryWrapper
import com.pingan.ai.invigilation.ui.datadownload.pojo.InCompleteDataItem
import java.io.File
import kotlinx.coroutines.Dispatchers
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
class ValidatorRepositoryTest {
    private val env = ExamServerEnv()
    /**
     * Built through the factory's newInstance from the env's storage, prefs and database, so the
     * validator works on the same files that the env downloads into.
     */
    private val validator = ValidatorRepository_Factory.newInstance(env.storage, env.prefs, env.database)

    @After
    fun tearDown() = env.close()

    @Test
    fun downloadedDataIsCompleteThenIncompleteWithTheMissingStudentsThenException() = runBlocking(Dispatchers.IO) {
        env.downloadExam()
        // the student with the 400107 marker instead of a feature counts as complete
        assertEquals(DataValidateComplete, validator.validate())
        // The count is read after validate(), from the summary in storage.
        assertEquals(4, env.storage.readExamSummary().studentsNum)

        val students = File(env.storage.studentDataDir)
        // Each student loses a different file, so the lists below hold one entry of each kind,
        // photo and feature.
        File(students, "2026002/photo").delete()
        File(students, "2026003/feature").delete()
        val state = validator.validate()
        assertTrue(state is DataValidateInComplete)
        val summary = env.storage.readExamSummary()
        assertEquals(setOf("2026002", "2026003"),
            ExamSummaryWrapper(summary, env.storage).readMissingStudentList()!!.map { it.id }.toSet())
        assertEquals(setOf(InCompleteDataItem("2026002", "李二", "证件照"), InCompleteDataItem("2026003", "王三", "人脸特征")),
            env.scheduleRepo.getInCompleteDataInfo().toSet())

        // no student folder at all (a file stands in its place): the data is broken
        students.deleteRecursively()
        // The folder is deleted first because writeText cannot write over a directory.
        students.writeText("")
        assertTrue(validator.validate() is DataValidateErr)
    }
}
