package com.pingan.ai.invigilation

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.pingan.ai.invigilation.datasource.api.ApiService
import com.pingan.ai.invigilation.datasource.api.AppOkHttpClient
import com.pingan.ai.invigilation.datasource.api.Configurations
import com.pingan.ai.invigilation.datasource.api.NetServiceManager_Factory
import com.pingan.ai.invigilation.datasource.api.ObsApiService
import com.pingan.ai.invigilation.datasource.db.AppDatabase
import com.pingan.ai.invigilation.datasource.db.CheckInRecord
import com.pingan.ai.invigilation.datasource.db.migration_1_2
import com.pingan.ai.invigilation.datasource.db.migration_2_3
import com.pingan.ai.invigilation.datasource.diskstorage.CheckInDataStorage_Factory
import com.pingan.ai.invigilation.datasource.diskstorage.ExamSummary
import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository_Factory
import com.pingan.ai.invigilation.datasource.diskstorage.ScheduleDataStorage_Factory
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository_Factory
import com.pingan.ai.invigilation.datasource.sharedprefs.DataStateSharedPrefs
import com.pingan.ai.invigilation.ui.datadownload.DownloadComplete
import com.pingan.ai.invigilation.ui.datadownload.DownloadError
import com.pingan.mobilebase.BaseApp
import examserver.ExamServer
import java.io.File
import java.net.BindException
import java.net.URI
import java.util.Observable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertNotNull
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The stand-in on the settings' port; another test run on this machine may hold the port for a while. */
fun startExamServer(port: Int): ExamServer {
    repeat(240) {
        try {
            return ExamServer(File("stubs/examserver/data")).start(port)
        } catch (e: BindException) {
            Thread.sleep(500)
        }
    }
    error("port $port stays busy")
}

/** The application of the tests: BaseApp sets the context that storage and preferences read. */
class TestApp : BaseApp()

const val ACCESS_CODE = "EXAM2026A"

/**
 * The data layer as AppModule and DaggerAppComponent join it, on the settings file, talking to the
 * exam-server stand-in started on the port those settings name. Call the DAO off the main thread.
 */
class ExamServerEnv {
    val app = RuntimeEnvironment.getApplication() as BaseApp
    val configs = Configurations.load(app)
    /** The settings with a wrong secret key: the server and OBS refuse what is signed with it. */
    val wrongKeys = with(configs) {
        Configurations(hostUrl, obsServer, obsBucket, accessKey, "not-the-key", algorithmId, algorithmVer, upgradeUrl)
    }
    val server: ExamServer = startExamServer(URI.create(configs.hostUrl).port)
    val okHttp = AppOkHttpClient.create(app)
    private fun retrofit(base: String) = Retrofit.Builder().client(okHttp)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(base).build()
    val netServiceManager = NetServiceManager_Factory.newInstance(okHttp,
        retrofit(configs.hostUrl).create(ApiService::class.java),
        retrofit(configs.obsServer).create(ObsApiService::class.java), configs)
    val database: AppDatabase = Room.databaseBuilder(app, AppDatabase::class.java, "app-database")
        .addMigrations(migration_1_2, migration_2_3).build()
    val storage = ScheduleDataStorage_Factory.newInstance(app)
    val checkInStorage = CheckInDataStorage_Factory.newInstance(app)
    val prefs = DataStateSharedPrefs(app)
    val scheduleRepo: ScheduleDataRepository = ScheduleDataRepository_Factory.newInstance(
        netServiceManager, database, storage, checkInStorage, prefs)

    /** A check-in of the schedule as the face check-in stores it: photo file, check-in row, schedule marked. */
    fun checkIn(scheduleId: String) {
        val dao = database.examDao()
        val schedule = dao.getSchedules(scheduleId)!!
        val summary = storage.readExamSummary()
        val name = "pad_${summary.examId}_${schedule.examStudentId}_${System.currentTimeMillis()}.jpg"
        val photo = File(checkInStorage.getCheckInPhotoDir(), name)
        photo.writeBytes(File("stubs/examserver/data/photos/p${schedule.examStudentId}.png").readBytes())
        dao.insertCheckInRecord(CheckInRecord(0, scheduleId, "2026-12-17 08:5${scheduleId.last()}:00", name, photo.path, "0.97", "1"))
        dao.updateSchedules(schedule.apply { checkInType = "1"; checkInFlag = "1" })
    }

    fun close() {
        server.stop()
        database.close()
    }

    /** Every state the observable reports, in order. */
    fun states(observable: Observable?): LinkedBlockingQueue<Any> {
        assertNotNull(observable)
        val queue = LinkedBlockingQueue<Any>()
        observable!!.addObserver { _, state -> queue.put(state) }
        return queue
    }

    /** Waits for the end of a download and returns it. */
    fun awaitEnd(queue: LinkedBlockingQueue<Any>): Any {
        while (true) {
            val state = queue.poll(20, TimeUnit.SECONDS) ?: error("download did not end")
            if (state == DownloadComplete || state == DownloadError) return state
        }
    }

    /** As after the QR scan: the summary with the access code, then schedule download, parse and full student-data download. */
    suspend fun downloadExam(): Any {
        ExamSummaryRepository_Factory.newInstance(storage).saveSummary(ExamSummary(ACCESS_CODE, "第一中学", "期末考试"))
        check(scheduleRepo.downloadSchedule(ACCESS_CODE) == null)
        check(scheduleRepo.parseSchedule() == null)
        // slow answers keep the download running until the observer is on
        server.delayMillis = 100
        val (err, observable) = scheduleRepo.startDownload(ACCESS_CODE, GlobalScope)
        check(err == null)
        return awaitEnd(states(observable)).also { server.delayMillis = 0 }
    }
}
