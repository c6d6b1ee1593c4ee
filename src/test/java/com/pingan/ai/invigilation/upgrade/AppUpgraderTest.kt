/*
 * Runs the upgrade check and the download against the env's server. The installed version comes
 * from AppUpgradeRepository, and the upgrader asks the server for a newer one. It then downloads
 * that version's APK while reporting percentages, and the file it writes must equal the APK the
 * server hands out.
 */
package com.pingan.ai.invigilation.upgrade

import com.pingan.ai.invigilation.ExamServerEnv
import com.pingan.ai.invigilation.TestApp
import com.pingan.ai.invigilation.datasource.repository.AppUpgradeRepository_Factory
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
class AppUpgraderTest {
    private val env = ExamServerEnv()

    @After
    fun tearDown() = env.close()

    @Test
    fun findsTheNewerVersionAndDownloadsItsApk() = runBlocking(Dispatchers.IO) {
        // first is the installed version code, which is compared below with the offered code.
        val installed = AppUpgradeRepository_Factory.newInstance(env.app).getAppVersionInfo()
        val upgrader = AppUpgrader_Factory.newInstance(env.okHttp, env.configs)

        val info = upgrader.checkHasNewVersion()!!
        assertEquals("1.1.0", info.name)
        assertTrue(info.code > installed.first && info.canUpdate())

        val percents = mutableListOf<Int>()
        // The result pair gives success and the saved path; the path doubles as the failure
        // message on the next line.
        val (ok, path) = upgrader.downloadApk(info) { percents.add(it) }
        assertTrue(path, ok)
        // A path relative to the test's working directory: the file the server hands out.
        assertTrue(File(path).readBytes().contentEquals(File("stubs/examserver/data/upgrade/invigilation.apk").readBytes()))
        assertEquals(100, percents.last())
    }
}
