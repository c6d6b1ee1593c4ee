/*
 * Room DAO for an exam check-in store covering students, schedules, check-ins, check-in
 * confirmations, alarm (indiscipline) records, file uploads and the indiscipline catalogue. Fresh
 * data is staged in studentsUpdate and schedulesUpdate, then merged into students and schedules,
 * either by the raw copy queries or by mergeUpdates, which keeps check-in fields already recorded.
 * Check-ins, confirmations, alarms and schedules carry an uploadState column: the "UnUpload"
 * queries read rows where it is 0, and the mark/update methods set it to 1 after sending. The
 * default methods compose the annotated queries, so they run on the same generated DAO.
 */
package com.pingan.ai.invigilation.datasource.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.toMd5
import com.pingan.ai.invigilation.datasource.upload.ScheduleUploadItem
import com.pingan.ai.invigilation.ui.checkindetail.pojo.CheckInConfirmInfo
import com.pingan.ai.invigilation.ui.classroomsubjectselect.pojo.SubjectInfo
import com.pingan.ai.invigilation.ui.dataupload.pojo.DataDetailsItem
import com.pingan.ai.invigilation.ui.splash.pojo.DateTimeClassRoomCheckInItem
import com.pingan.mobilebase.utils.formatDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Dao
interface ExamDbDao {
    // students table
    @Query("select count(*) from students")
    fun getStudentsNum(): Int
    /**
     * SQLite table names are case-insensitive, so studentsupdate is the same table as
     * studentsUpdate used below.
     */
    @Query("select count(*) from studentsupdate")
    fun getStudentsUpdateNum(): Int

    /**
     * Room expands the array into one bound parameter per element, so an empty array matches no
     * rows.
     */
    @Query("SELECT * FROM students WHERE id IN (:ids) ")
    fun getStudentByIds(ids: Array<String>): List<Students>
    /**
     * REPLACE deletes any row with the same primary key before inserting, which makes this an
     * upsert; insertOrUpdateStudent and mergeUpdates rely on it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStudent(vararg record: Students)
    @Query("DELETE FROM students")
    fun deleteStudents()
    @Query("DELETE FROM students WHERE id IN (:ids) ")
    fun deleteStudentsByIds(ids: Array<String>)
    @Query("select * from students where id = :id")
    fun getStudentById(id: String): Students?
    @Query("select * from students")
    fun getStudents(): List<Students>
    /**
     * Returns null when no student has this id.
     */
    @Query("select name from students where id = :id")
    fun getStudentName(id: String): String?
    @Insert
    fun insertStudentUpdate(vararg record: StudentsUpdate)
    @Query("DELETE FROM studentsUpdate")
    fun deleteStudentsUpdate()
    @Query("SELECT * FROM studentsUpdate WHERE id IN (:ids) ")
    fun getStudentUpdateByIds(ids: Array<String>): List<StudentsUpdate>
    /**
     * Overwrites same-id rows in students with the staged ones in a single statement, with no
     * merging of existing values.
     */
    @Query("INSERT OR REPLACE INTO students(id,name,obsKey,obsKeyPre) " +
            "SELECT id,name,obsKey,obsKeyPre FROM studentsUpdate")
    fun copyUpdateStudentsTableToStudentsTable()
    @Query("select * from studentsUpdate")
    fun getStudentsUpdate(): List<StudentsUpdate>
    //schedules table
    @Query("select * from schedules")
    fun getSchedules(): List<Schedules>
    /**
     * Returns null when no row has this id; addIndisciplineRecord and mergeUpdates use this
     * overload to test whether a schedule already exists.
     */
    @Query("select * from schedules where id = :id")
    fun getSchedules(id: String): Schedules?
    @Query("select * from schedules where id = :id")
    fun getSchedulesById(id: String): Schedules?
    @Query("select * from schedulesUpdate")
    fun getSchedulesUpdate(): List<SchedulesUpdate>
    /**
     * REPLACE upsert on the schedule id, used by insertOrUpdateSchedules.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSchedules(vararg records: Schedules)
    @Insert
    fun insertSchedulesUpdate(vararg records: SchedulesUpdate)
    @Query("DELETE FROM schedules")
    fun deleteSchedules()
    @Query("DELETE FROM schedulesUpdate")
    fun deleteSchedulesUpdate()
    @Query("select * from schedules where beginDate=:beginDate and endDate=:endDate and examTime=:time")
    fun getSchedules(beginDate: String, endDate: String, time: String): List<Schedules>
    /**
     * Check-in fields, uploadState and isIndiscipline are not in the column list, so REPLACE
     * resets them to their column defaults on every replaced row; mergeUpdates carries them over
     * instead.
     */
    @Query("INSERT OR REPLACE INTO schedules(id,beginDate,endDate,amOrPm,examTime,examSubject," +
            "examSubjectId,examClassRoom,examClassRoomId,examStudentId,examStudentSeat) " +
            "SELECT id,beginDate,endDate,amOrPm,examTime,examSubject," +
            "examSubjectId,examClassRoom,examClassRoomId,examStudentId,examStudentSeat FROM schedulesUpdate")
    fun copyUpdateSchedulesTableToSchedulesTable()

    @Query("select * from schedules where id IN(:ids)")
    fun getSchedulesByIds(ids: Array<String>) : List<Schedules>

    /**
     * Removes only schedule rows; deleteRecordsFromSchedulesTrans also clears their check-ins and
     * orphaned students.
     */
    @Query("DELETE FROM schedules WHERE id IN(:ids)")
    fun deleteRecordsFromSchedules(ids: Array<String>)
    /**
     * Zero means the student has no schedule left.
     */
    @Query("SELECT count(*) from schedules WHERE examStudentId = :studentId")
    fun getSchedulesCountByStudentId(studentId: String): Int

    /**
     * Returns one id per matching schedule row, so a student scheduled twice appears twice.
     */
    @Query("select examStudentId from schedules where beginDate = :date and examSubject = :subject and examClassRoom in (:classrooms)")
    fun getStudentIds(date: String, subject: String, classrooms: Array<String>): List<String>
    @Query("select examStudentId from schedules where beginDate = :date and examTime = :time")
    fun getStudentIdsByDateAndTime(date: String, time: String): List<String>
    /**
     * GROUP BY returns each subject once for the day.
     */
    @Query("select examSubject from schedules where beginDate = :date group by examSubject")
    fun getSubjectInDate(date: String): List<String>

    /**
     * Reads the affected student ids before deleting, because they can no longer be read once the
     * schedule rows are gone. It then deletes the schedules and their check-ins, and removes only
     * students with no remaining schedule. Example: A(s1), B(s1) and C(s2) exist, and A and C are
     * deleted; s1 still has B (count 1) and is kept, while s2 has count 0 and is deleted. A
     * schedule with a null examStudentId throws before anything is deleted.
     */
    fun deleteRecordsFromSchedulesTrans(scheduleIds: Array<String>) {
        // The set removes duplicates, so each student is counted only once.
        val studentIds = this.getSchedulesByIds(scheduleIds).map { it.examStudentId!! }.toMutableSet()
        this.deleteRecordsFromSchedules(scheduleIds)
        this.deleteCheckInRecordList(scheduleIds)
        // only students left without any schedule are removed
        val iterator = studentIds.iterator()
        while (iterator.hasNext()) {
            if (this.getSchedulesCountByStudentId(iterator.next()) != 0) {
                iterator.remove()
            }
        }
        // Skips the delete call when every student still has a schedule.
        if (studentIds.isNotEmpty()) {
            this.deleteStudentsByIds(studentIds.toTypedArray())
        }
    }

    /**
     * Clears the schedule and student tables, both main and staging; check-ins, confirmations,
     * alarms, files and the indiscipline catalogue are left untouched.
     */
    fun deleteAllTables() {
        this.deleteSchedules()
        this.deleteSchedulesUpdate()
        this.deleteStudents()
        this.deleteStudentsUpdate()
    }

    @Insert
    fun insertCheckInRecord(record: CheckInRecord)
    /**
     * Matches on schedule id and check-in time, so every row sharing both values is marked; marked
     * rows drop out of getAllCheckInUnUpload and findRecentCheckInItem.
     */
    @Query("UPDATE checkins SET uploadState = 1 WHERE schedulesId = :schedulesId AND  checkInTime = :checkInTime")
    fun markCheckInRecordUploaded(schedulesId: String, checkInTime: String)
    /**
     * Oldest check-in first.
     */
    @Query("select * from checkins where schedulesId = :schedulesId order by checkInTime ASC" )
    fun listCheckInRecord(schedulesId: String): List<CheckInRecord>
    @Query("select * from checkins where uploadState = 0")
    fun getAllCheckInUnUpload(): List<CheckInRecord>
    @Query("DELETE FROM checkins")
    fun deleteCheckIns()
    @Query("DELETE FROM checkins WHERE schedulesId = :schedulesId")
    fun deleteCheckInRecords(schedulesId: String)
    @Query("DELETE FROM checkins WHERE schedulesId IN (:schedulesIds) ")
    fun deleteCheckInRecordList(schedulesIds: Array<String>)
    @Query("UPDATE checkinsConfirm SET uploadState = 1 WHERE id = :id")
    fun markCheckInConfirmUploaded(id: Int)
    @Query("select * from checkinsConfirm where uploadState = 0")
    fun getAllCheckInConfirmUnUpload(): List<CheckInConfirmRecord>
    /**
     * examId and schoolId are not filters; they are echoed into every row as columns so the result
     * maps onto CheckInConfirmInfo.
     */
    @Query("select checkinsConfirm.*, :examId as examId, :schoolId as schoolId from checkinsConfirm where uploadState = 0")
    fun getAllCheckInConfirmUnUploadInfo(examId: String, schoolId: String): List<CheckInConfirmInfo>
    /**
     * confirmTime is matched exactly, so passing the string returned by insertCheckInConfirms
     * selects that single submission.
     */
    @Query("select checkinsConfirm.*, :examId as examId, :schoolId as schoolId from checkinsConfirm where uploadState = 0 and confirmTime = :confirmTime")
    fun getCheckInConfirmsUnUpload(examId: String, schoolId: String, confirmTime: String): List<CheckInConfirmInfo>
    @Query("select * from checkinsConfirm")
    fun getAllCheckInConfirms(): List<CheckInConfirmRecord>
    /**
     * uploadNum sums uploadState per group; for states 1, 0, 1 this gives uploadNum 2 and totalNum
     * 3. SQLite takes columns outside the GROUP BY, such as proctorName, from one row of each
     * group.
     */
    @Query("select beginDate, endDate, classRoomId, examClassRoom, confirmTime, proctorName, proctorPhone, sum(uploadState) as uploadNum, count(*) as totalNum from checkinsConfirm group by beginDate, endDate, classRoomId, confirmTime")
    fun getAllCheckInConfirmUnUploadGroupByClassRoom(): List<DateTimeClassRoomCheckInItem>

    /**
     * Returns at most the three newest check-ins for the schedule that are not yet uploaded.
     */
    @Transaction
    @Query("select * from checkins where schedulesId = :schedulesId and uploadState = 0 order by checkInTime DESC LIMIT 3")
    fun findRecentCheckInItem(schedulesId: String): List<CheckInRecord>

    /**
     * Joins each file row to its schedule and returns at most three of the newest rows with
     * file.uploadState 0, with the school and exam ids echoed as columns.
     */
    @Query("select file.*, schedules.*, :schoolId as schoolId, :examId as examId FROM file, schedules WHERE schedules.id = file.schedulesId AND file.schedulesId = :schedulesId AND file.uploadState = 0 ORDER BY checkInTime DESC LIMIT 3")
    fun findRecentUnUploadItem(schedulesId: String, schoolId: String, examId: String): List<ScheduleUploadItem>

    /**
     * Keeps file rows whose product and exam_Id equal the given ids, then reports an upload sum
     * and a row count per date range, classroom and proctor phone.
     */
    @Query("SELECT schedules.proctorName, schedules.proctorPhone, schedules.beginDate, schedules.endDate, schedules.examTime, schedules.examClassRoom, SUM(uploadState) AS uploadNum, count(*) AS totalNum FROM file, schedules WHERE product=:schoolId AND exam_Id=:examId AND file.schedulesId = schedules.id GROUP BY schedules.beginDate, schedules.endDate, schedules.examClassRoom, schedules.proctorPhone")
    fun getAllCheckInUploadItemInfo(schoolId: String, examId: String): List<ScheduleUploadItem>
    @Query("select * from schedules where uploadState = 0")
    fun getAllNeedUploadSchedules(): List<Schedules>
    /**
     * Counts pending check-ins per classroom session and check-in time;
     * getCheckInAndUploadNumberGroupByClassRoom below does the same without the uploadState
     * filter.
     */
    @Query("select beginDate, endDate, classRoomId, examClassRoom, checkInTime, proctorNames, proctorPhones, count(*) as totalNum from checkins where uploadState = 0 group by beginDate, endDate, classRoomId, checkInTime")
    fun getAllCheckInUnUploadGroupByClassRoom(): List<DateTimeClassRoomCheckInItem>
    @Query("select beginDate, endDate, classRoomId, examClassRoom, checkInTime, proctorNames, proctorPhones, count(*) as totalNum from checkins group by beginDate, endDate, classRoomId, checkInTime")
    fun getCheckInAndUploadNumberGroupByClassRoom(): List<DateTimeClassRoomCheckInItem>
    @Query("select checkinsConfirm.*, sum(checkinsConfirm.uploadState) as uploadNum, count(*) as totalNum from checkinsConfirm group by beginDate,endDate,classRoomId,confirmTime")
    fun getCheckInAndConfirmUploadGroupByClassRoom(): List<DateTimeClassRoomCheckInItem>


    /**
     * REPLACE on id, so confirming the same session again overwrites the earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCheckInConfirmList(vararg record: CheckInConfirmRecord)
    @Query("DELETE FROM checkinsConfirm")
    fun deleteAllCheckInConfirms()


    /**
     * A null studentIdOrName disables the text filter. Otherwise it does a substring LIKE on the
     * student id, or on the student's name looked up through a correlated subquery; for example
     * "12" matches id "2012345". '%' or '_' in the input act as wildcards. Only rows with
     * checkInCompareScore < 0 are returned.
     */
    @Query("select * from schedules where beginDate = :date and examSubject = :subject and (:studentIdOrName is null or examStudentId like '%' || :studentIdOrName "+
            "||'%' or (select name from students where id = schedules.examStudentId) like '%' || :studentIdOrName || '%') and checkInCompareScore < 0 and examClassRoom in (:classrooms) order by examSubject")
    fun searchSchedules(date: String, subject: String, classrooms: Array<String>, studentIdOrName: String?): List<Schedules>

    /**
     * Same search, but filtered by the amOrPm slot instead of subject and classrooms.
     */
    @Query("select * from schedules where beginDate = :date and amOrPm = :am_pm and (:studentIdOrName is null or examStudentId like '%' || :studentIdOrName "+
            "||'%' or (select name from students where id = schedules.examStudentId) like '%' || :studentIdOrName || '%') and checkInCompareScore < 0 order by examSubject")
    fun searchSchedules(date:String, am_pm:String,  studentIdOrName: String?):List<Schedules>

    /**
     * Matches by primary key; if no row has the id, nothing changes.
     */
    @Update
    fun updateSchedules(schedules: Schedules)

    /**
     * One row per distinct subject and classroom on the date, ordered by subject.
     */
    @Transaction
    @Query("select beginDate, examSubject, examClassRoom from schedules where beginDate = :date group by beginDate, examSubject, examClassRoom order by examSubject")
    fun getSubjectInfoByDate(date: String):List<SubjectInfo>

    /**
     * Classrooms with at least one schedule whose checkInCompareScore is below 0.
     */
    @Query("select examClassRoom FROM schedules WHERE beginDate = :date AND examSubject = :subject AND checkInCompareScore < 0 group by examClassRoom")
    fun getClassrooms(date:String, subject:String):List<String>

    /**
     * Of the given classrooms, those with at least one schedule whose checkInCompareScore is 0 or
     * more.
     */
    @Query("select examClassRoom FROM schedules WHERE  checkInCompareScore >= 0 AND beginDate = :date AND examSubject = :subject AND examClassRoom IN (:classrooms) group by examClassRoom")
    fun getClassRoomsHasStudentCheckIn(date:String, subject:String, classrooms: Array<String>):List<String>

    /**
     * An aggregate with no GROUP BY always yields exactly one row, and its sum is null when no
     * schedule matches.
     */
    @Query("select sum(isIndiscipline) as indisciplineState FROM schedules WHERE amOrPm = :am_pm AND beginDate = :date")
    fun getSeatCheckInInfoByAmOrPm(date: String, am_pm: String): List<SeatCheckInInfo>

    @Query("select * FROM schedules WHERE amOrPm = :am_pm AND beginDate = :date and examStudentId=:studentId")
    fun getSchedulesByAmOrPmAndStudentId(date: String, am_pm: String, studentId: String): List<Schedules>

    /**
     * Ordered by seat.
     */
    @Query("select * FROM schedules WHERE amOrPm = :am_pm AND beginDate = :date order by examStudentSeat")
    fun getSchedulesByAmOrPm(date: String, am_pm: String): List<Schedules>
    /**
     * Single row; totalIndisciplineNum counts flagged schedules, because
     * updateScheduleIndisciplineState sets isIndiscipline to 1.
     */
    @Query("select sum(isIndiscipline) as totalIndisciplineNum, count(*) as totalNum FROM schedules")
    fun getSeatCheckInInfo(): List<SeatCheckInInfo>


    @Query("select sum(isIndiscipline) as totalIndisciplineNum, count(*) as totalNum FROM schedules WHERE beginDate = :date AND examSubject = :subject AND examClassRoom IN (:classrooms)")
    fun getSeatCheckInInfo(date: String, subject: String, classrooms: Array<String>): List<SeatCheckInInfo>

    /**
     * Counts schedules whose checkInCompareScore is 0 or more in the given classrooms.
     */
    @Query("select count(*) FROM schedules WHERE beginDate = :date AND examSubject = :subject AND examClassRoom IN (:classrooms) AND checkInCompareScore >= 0")
    fun getCheckInConfirmsCount(date: String, subject: String, classrooms: Array<String>): Int

    @Query("select * from checkinsConfirm where beginDate=:date and examSubject= :subject and examClassRoom IN (:classrooms)")
    fun getCheckInConfirms(date: String, subject: String, classrooms: Array<String>): List<CheckInConfirmRecord>

    /**
     * All four fields must match exactly.
     */
    @Query("DELETE from checkinsConfirm where beginDate=:beginDate and endDate=:endDate and examTime=:examTime and examClassRoom=:classRoom")
    fun deleteCheckInConfirmRecord(beginDate: String, endDate:String, examTime:String, classRoom: String)

    /**
     * Default ABORT strategy: a duplicate id throws, unlike insertCheckInConfirmList.
     */
    @Insert
    fun insertCheckInConfirm(record: CheckInConfirmRecord)

    @Query("SELECT * FROM alarm WHERE uploadState = 0")
    fun getAllNeedUploadIndisciplineRecords():  List<IndisciplineRecord>

    @Query("SELECT beginDate FROM schedules GROUP BY beginDate ORDER BY beginDate")
    fun getBeginExamDays(): List<String>
    @Query("SELECT endDate FROM schedules GROUP BY endDate ORDER BY endDate")
    fun getEndExamDays(): List<String>
    /**
     * LinkedHashSet drops duplicates and keeps insertion order: sorted begin dates first, then end
     * dates not already present. Begin [d1, d2] and end [d2, d3] give {d1, d2, d3}. Dates sort as
     * strings.
     */
    fun getExamDays(): Set<String> {
        return LinkedHashSet<String>().apply {
            this.addAll(getBeginExamDays())
            this.addAll(getEndExamDays())
        }

    }
    @Query("SELECT examSubject FROM schedules GROUP BY examSubject")
    fun getExamSubjects(): List<String>
    /**
     * The inner query C groups check-ins by date range, subject_name, suId, sequence, classroom
     * and check-in time, giving studentNumber and an uploadState sum. It then inner-joins the
     * proctor, phone, classroom and subject tables, so a group with no match in any of them is
     * dropped. examTime is built as start_time~end_time from exam_time by sequence. The outer
     * query regroups, sums the upload counts into uploadNum, counts joined rows as total, and
     * lists the newest check-in time first.
     */
    @Query("SELECT  DISTINCT IC.beginDate as date, sum(uploadState) as uploadNum, count(beginDate) as total, IC.endDate, IC.checkInTime, IC.studentNumber, IC.proctorNames, IC.proctorPhones, IC.examTime, IC.suId, IC.examSubject, IC.subject_name, IC.examClassRoom, IC.classroomId FROM (SELECT C.*, proctorNames.staff_name as proctorNames, proctorPhones.staff_phone as proctorPhones,(SELECT start_time||'~'|| end_time  FROM exam_time WHERE sequence= C.sequence) as examTime, classroom.classroom_name as examClassRoom,subjectlist.subName as examSubject FROM (SELECT beginDate, endDate, subject_name, suId,  checkInTime, proctorNames, proctorPhones, sequence, classroomId, count(*) as studentNumber, sum(uploadState) as uploadState, count(uploadState)as isUpload FROM checkins GROUP BY beginDate, endDate, subject_name, suId, sequence, classroomId, checkInTime ORDER BY checkInTime) AS C, proctorNames, proctorPhones, classroom, subjectlist WHERE proctorNames.staffId=C.proctorNames AND proctorPhones.staff_phone=C.proctorPhones AND classroom.classroomId = C.classroomId AND subjectlist.exam_Id = C.suId) AS IC GROUP BY IC.beginDate, IC.endDate, IC.suId, IC.classroomId, IC.sequence, IC.checkInTime ORDER BY IC.checkInTime DESC")
    fun getDataDetails(): List<DataDetailsItem>

    @Insert
    fun insertIndiscipline(vararg ind: Indiscipline)

    /**
     * Returns null when nothing matches, and one row when several do.
     */
    @Query("SELECT id, type, typeId, content, contentId FROM indiscipline WHERE type=:type AND content=:item")
    fun getIndiscipline(type: String, item: String): Indiscipline?

    @Query("SELECT id, type, typeId, content, contentId FROM indiscipline WHERE id = :id")
    fun getIndisciplineById(id: Int): Indiscipline?
    @Query("SELECT type FROM indiscipline GROUP BY type")
    fun getIndisciplineType(): List<String>
    @Query("DELETE FROM indiscipline")
    fun deleteIndiscipline()

    /**
     * Each content item of the type is listed once.
     */
    @Query("SELECT content FROM indiscipline WHERE type=:type GROUP BY content")
    fun getIndisciplineTypeItems(type: String): List<String>
    /**
     * SQLite takes id, typeId and content from one row of each type group.
     */
    @Transaction
    @Query("SELECT id, type, typeId, content, contentId FROM indiscipline GROUP BY type")
    fun getIndisciplineList(): List< Indiscipline>

    @Insert
    fun insertScheduleIndiscipline(vararg record: IndisciplineRecord)
    @Query("SELECT id, schedulesId, ruleId, alarmTime,indisciplineInfo, uploadState FROM alarm WHERE schedulesId=:schedulesId")
    fun getIndisciplineRecords(schedulesId: String): List<IndisciplineRecord>

    /**
     * Marked rows are excluded from getAllNeedUploadIndisciplineRecords.
     */
    @Query("UPDATE alarm SET uploadState = 1 WHERE id = :id")
    fun updateIndisciplineRecordUploadState(id: Int)

    /**
     * Counts schedules flagged by updateScheduleIndisciplineState.
     */
    @Query("SELECT COUNT(id) FROM schedules WHERE isIndiscipline = 1")
    fun testIndiscipline(): Int

    @Query("DELETE FROM alarm")
    fun deleteIndisciplineRecord()
    /**
     * last_insert_rowid() belongs to the connection, so this returns the intended row only when
     * called right after insertScheduleIndiscipline on the same connection.
     */
    @Query("SELECT * FROM alarm WHERE id = last_insert_rowid()")
    fun getLastInsertIndisciplineRecord(): IndisciplineRecord

    @Query("UPDATE schedules SET isIndiscipline = 1 WHERE id = :schedulesId")
    fun updateScheduleIndisciplineState(schedulesId: String)

    @Transaction
    fun addIndisciplineRecord(schedulesId: String, ruleId: Int, remarks: String) {
        if(getSchedules(schedulesId)!= null) {
            val date = formatDate(System.currentTimeMillis())
            insertScheduleIndiscipline(IndisciplineRecord(id = null, schedulesId = schedulesId, ruleId = ruleId, time = date, remarks = remarks, uploadState = 0))
            updateScheduleIndisciplineState(schedulesId)
        }
    }

    @Query("UPDATE schedules SET uploadState = :state WHERE id = :schedulesId")
    fun updateSchedulesUploadState(state: Int, schedulesId: String)

    /**
     * Staged students are upserted as they are. For each staged schedule, the arrangement columns
     * come from the staged row, while each check-in field keeps the existing schedule's value when
     * that value is non-null. Example: an existing checkInTime "t" against a staged null stays
     * "t", and a new id takes every field from the staged row. The staging tables are not cleared
     * here.
     */
    @Transaction
    fun mergeUpdates() {
        val students = this.getStudentsUpdate().map { Students(it.id, it.name, it.obsKey, it.obsKeyPre)}
        this.insertOrUpdateStudent(students)

        val schedules = this.getSchedulesUpdate().map {
            // One lookup per staged schedule.
            val schedule = this.getSchedules(it.id)
            Schedules(it.id, it.beginDate, it.endDate, it.amOrPm,it.examTime, it.examSubject,
                it.examSubjectId, it.examClassRoom, it.examClassRoomId, it.examStudentId, it.examStudentSeat,
                schedule?.checkInType ?: it.checkInType, schedule?.checkInFlag ?: it.checkInFlag,
                schedule?.checkInTime ?: it.checkInTime, schedule?.checkInPhotoPath ?: it.checkInPhotoPath,
                schedule?.checkInCompareScore ?: it.checkInCompareScore, schedule?.checkInCameraId ?: it.checkInCameraId,
                schedule?.checkInUploadState ?: it.checkInUploadState, schedule?.indisciplineState ?: it.indisciplineState
            )
        }
        this.insertOrUpdateSchedules(schedules)
    }

    /**
     * Spreads the list into the REPLACE vararg insert; an empty list inserts nothing.
     */
    fun insertOrUpdateStudent(studentsList: List<Students>) {
        this.insertStudent(*studentsList.toTypedArray())
    }
    fun insertOrUpdateSchedules(schedulesList: List<Schedules>) {
        this.insertSchedules(*schedulesList.toTypedArray())
    }

    @Transaction
    @Query("select * from schedules where beginDate=:date and examSubject=:subject and examClassRoom in (:classrooms)")
    fun getSchedules(date: String, subject: String, classrooms: Array<String>): List<Schedules>

    @Transaction
    @Query("select * from schedules where beginDate=:date and examSubject=:subject and examClassRoom in (:classrooms) and examStudentId=:studentId")
    fun getSchedules(date: String, subject: String, classrooms: Array<String>, studentId: String): List<Schedules>

    /**
     * Formats the timestamp once, so every record shares the same confirmTime, and returns it for
     * use with getCheckInConfirmsUnUpload. If no schedule matches, it returns the time without
     * inserting. The id is the MD5 of begin date, end date, subject and classroom, so every
     * student row in one classroom gets the same id. The REPLACE insert then leaves one row per
     * id: 30 schedules across two classrooms leave two confirmation rows.
     */
    @Transaction
    fun insertCheckInConfirms(date: String, subject: String, classrooms: Array<String>, proctorName: String, proctorPhone: String,  comment: String, supplementComment: String?): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val time = formatter.format(Date())
        val schedules = this.getSchedules(date,subject,classrooms)
        val datas = schedules.map { schedule ->
            val checkInTime = schedule.examTime!!.split("~")
            CheckInConfirmRecord(
                id = (schedule.beginDate + schedule.endDate + schedule.examSubject + schedule.examClassRoom).toMd5(),
                beginDate = schedule.beginDate!!,
                endDate = schedule.endDate!!,
                examSubject = schedule.examSubject!!,
                examTime = schedule.examTime!!,
                examTimeFirst = checkInTime[0],
                examTimeSecond = checkInTime[1],
                classRoomNo = schedule.examClassRoom!!,
                confirmTime = time,
                proctorName = proctorName,
                proctorPhone = proctorPhone,
                comment = comment,
                supplementComment = supplementComment ?: ""
            )
        }.apply { if(this.isEmpty())return time }

        // toSet drops records that are equal by equals before the insert; the log shows the count
        // before and after.
        val records = datas.toSet().toTypedArray()
        log("datas " + records.size + "  list: " + datas.size)
        this.insertCheckInConfirmList(*records)
        return time
    }
}
