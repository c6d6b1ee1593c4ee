package com.pingan.ai.invigilation.datasource.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Every method is blocking, not suspend, so Room throws if one is called on the main thread unless
 * main-thread queries are allowed.
 */
@Dao
interface StudentRecordDao {
    /**
     * 插入学生数据记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg records: StudentRecord)

    /**
     * 查询上午或下午考试签到的学生
     */
    @Query("SELECT * FROM student_record WHERE examDateAMOrPM = :time")
    fun queryAllInAmOrPm(time: String): List<StudentRecord>

    /**
     * 在某一天某一时间按学生姓名或id搜索学生
     */
    @Query("SELECT * FROM student_record WHERE examDateDay = :day AND examDateAMOrPM = :time " +
            "AND (studentName LIKE :nameOrId or studentId LIKE :nameOrId)")
    /**
     * nameOrId goes to LIKE unchanged, so callers add % for partial matches, and SQLite compares
     * ASCII letters case-insensitively; this method takes day before time, while
     * queryAllInDayWithAmOrPm takes time first.
     */
    fun queryStudentByNameOrIdInDayWithAmorPm(nameOrId: String, day:String, time:String): List<StudentRecord>


    /**
     * 查询某一天考试签到的学生
     */
    @Query("SELECT * FROM student_record WHERE examDateDay = :dateDay AND examDateAMOrPM = :time")
    fun queryAllInDayWithAmOrPm(time: String, dateDay: String): List<StudentRecord>

    /**
     * 根据作为key的路径（相对路径）查询学生
     */
    @Query("SELECT * FROM student_record WHERE resourcePath = :path LIMIT 1")
    fun queryStudentByResourcePath(path: String): StudentRecord?

    /**
     * 清空学生记录
     */
    @Query("DELETE FROM student_record")
    fun clearRecords()

    /**
     * 在某一时间按学生姓名或id搜索学生
     */
    @Query("SELECT * FROM student_record WHERE examDateAMOrPM = :time AND" +
            " (studentName LIKE :nameOrId or studentId LIKE :nameOrId)")
    /**
     * Uses the same LIKE pattern rule as the day-scoped search, but matches every day.
     */
    fun queryStudentByNameOrIdInAmorPm(nameOrId: String, time:String): List<StudentRecord>

    /**
     * 查询需要上传综合考试数据的学生记录
     */
    @Query("SELECT * FROM student_record WHERE uploadState = 0")
    fun queryStudentNeedsUpload(): List<StudentRecord>

    /**
     * 查询所有考试签到的学生
     */
    @Query("SELECT * FROM student_record")
    fun queryAll(): List<StudentRecord>

    /**
     * 查询某些考场中的学生
     */
    @Query("SELECT * FROM student_record WHERE examClassroomId IN (:classrooms)")
    fun queryAllInClassrooms(classrooms: Array<String>): List<StudentRecord>

    /**
     * 在某些考场中按学生姓名或id搜索学生
     */
    @Query("SELECT * FROM student_record WHERE examClassroomId IN (:classrooms) " +
            "AND (studentName LIKE :nameOrId or studentId LIKE :nameOrId)")
    /**
     * Room expands the array into the IN list, so an empty array matches no rows.
     */
    fun queryStudentByNameOrIdInClassrooms(nameOrId: String, classrooms: Array<String>): List<StudentRecord>

    /**
     * 查询在某些考场中需要上传综合考试数据的学生记录
     */
    @Query("SELECT * FROM student_record WHERE uploadState = 0 AND examClassroomId IN (:classrooms)")
    fun queryStudentNeedsUploadInClassrooms(classrooms: Array<String>): List<StudentRecord>

    /**
     * 更新学生记录
     */
    @Update
    fun update(record: StudentRecord)
}
