package com.pingan.ai.invigilation.datasource.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pingan.ai.invigilation.datasource.upload.ScheduleUploadItem;
import com.pingan.ai.invigilation.ui.checkindetail.pojo.CheckInConfirmInfo;
import com.pingan.ai.invigilation.ui.classroomsubjectselect.pojo.SubjectInfo;
import com.pingan.ai.invigilation.ui.dataupload.pojo.DataDetailsItem;
import com.pingan.ai.invigilation.ui.splash.pojo.DateTimeClassRoomCheckInItem;

import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for ExamDbDao, written in the generated style against the tables that AppDatabase_Impl
 * creates (snake_case columns). A schedule counts as checked in once it has a check_in_type.
 * Methods with a Kotlin body run through ExamDbDao.DefaultImpls, the @Transaction ones inside a
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExamDbDao_Impl implements ExamDbDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<Students> __insertionAdapterOfStudents_REPLACE;
  private final SharedSQLiteStatement __preparedStmtOfDeleteStudents;
  private final EntityInsertionAdapter<StudentsUpdate> __insertionAdapterOfStudentsUpdate;
  private final SharedSQLiteStatement __preparedStmtOfDeleteStudentsUpdate;
  private final SharedSQLiteStatement __preparedStmtOfCopyUpdateStudentsTableToStudentsTable;
  private final EntityInsertionAdapter<Schedules> __insertionAdapterOfSchedules_REPLACE;
  private final EntityInsertionAdapter<SchedulesUpdate> __insertionAdapterOfSchedulesUpdate;
  private final SharedSQLiteStatement __preparedStmtOfDeleteSchedules;
  private final SharedSQLiteStatement __preparedStmtOfDeleteSchedulesUpdate;
  private final SharedSQLiteStatement __preparedStmtOfCopyUpdateSchedulesTableToSchedulesTable;
  private final EntityInsertionAdapter<CheckInRecord> __insertionAdapterOfCheckInRecord;
  private final SharedSQLiteStatement __preparedStmtOfMarkCheckInRecordUploaded;
  private final SharedSQLiteStatement __preparedStmtOfDeleteCheckIns;
  private final SharedSQLiteStatement __preparedStmtOfDeleteCheckInRecords;
  private final SharedSQLiteStatement __preparedStmtOfMarkCheckInConfirmUploaded;
  private final EntityInsertionAdapter<CheckInConfirmRecord> __insertionAdapterOfCheckInConfirmRecord;
  private final EntityInsertionAdapter<CheckInConfirmRecord> __insertionAdapterOfCheckInConfirmRecord_REPLACE;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCheckInConfirms;
  private final EntityDeletionOrUpdateAdapter<Schedules> __updateAdapterOfSchedules;
  private final SharedSQLiteStatement __preparedStmtOfDeleteCheckInConfirmRecord;
  private final EntityInsertionAdapter<Indiscipline> __insertionAdapterOfIndiscipline;
  private final SharedSQLiteStatement __preparedStmtOfDeleteIndiscipline;
  private final EntityInsertionAdapter<IndisciplineRecord> __insertionAdapterOfIndisciplineRecord;
  private final SharedSQLiteStatement __preparedStmtOfUpdateIndisciplineRecordUploadState;
  private final SharedSQLiteStatement __preparedStmtOfDeleteIndisciplineRecord;
  private final SharedSQLiteStatement __preparedStmtOfUpdateScheduleIndisciplineState;
  private final SharedSQLiteStatement __preparedStmtOfUpdateSchedulesUploadState;

  public ExamDbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudents_REPLACE = new EntityInsertionAdapter<Students>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `student` (`_id`,`name`,`obs_key`,`obs_key_pre`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Students value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getObsKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getObsKey());
        }
        if (value.getObsKeyPre() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getObsKeyPre());
        }
      }
    };
    this.__preparedStmtOfDeleteStudents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM student";
        return _query;
      }
    };
    this.__insertionAdapterOfStudentsUpdate = new EntityInsertionAdapter<StudentsUpdate>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `student_update` (`_id`,`name`,`obs_key`,`obs_key_pre`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentsUpdate value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getObsKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getObsKey());
        }
        if (value.getObsKeyPre() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getObsKeyPre());
        }
      }
    };
    this.__preparedStmtOfDeleteStudentsUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM student_update";
        return _query;
      }
    };
    this.__preparedStmtOfCopyUpdateStudentsTableToStudentsTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT OR REPLACE INTO student(_id,name,obs_key,obs_key_pre) SELECT _id,name,obs_key,obs_key_pre FROM student_update";
        return _query;
      }
    };
    this.__insertionAdapterOfSchedules_REPLACE = new EntityInsertionAdapter<Schedules>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `schedules` (`_id`,`begin_date`,`end_date`,`am_pm`,`exam_time`,`exam_subject`,`exam_subject_id`,`exam_classroom`,`exam_classroom_id`,`exam_student_id`,`exam_student_seat_no`,`check_in_type`,`check_in_flag`,`check_in_time`,`check_in_photo_path`,`check_in_compare_score`,`check_in_camera_id`,`check_in_upload_state`,`indiscipline_state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Schedules value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getBeginDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBeginDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEndDate());
        }
        if (value.getAmOrPm() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAmOrPm());
        }
        if (value.getExamTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExamTime());
        }
        if (value.getExamSubject() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExamSubject());
        }
        if (value.getExamSubjectId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExamSubjectId());
        }
        if (value.getExamClassRoom() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExamClassRoom());
        }
        if (value.getExamClassRoomId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExamClassRoomId());
        }
        if (value.getExamStudentId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExamStudentId());
        }
        if (value.getExamStudentSeat() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExamStudentSeat());
        }
        if (value.getCheckInType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCheckInType());
        }
        if (value.getCheckInFlag() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCheckInFlag());
        }
        if (value.getCheckInTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCheckInTime());
        }
        if (value.getCheckInPhotoPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCheckInPhotoPath());
        }
        if (value.getCheckInCompareScore() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCheckInCompareScore());
        }
        if (value.getCheckInCameraId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCheckInCameraId());
        }
        if (value.getCheckInUploadState() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCheckInUploadState());
        }
        if (value.getIndisciplineState() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getIndisciplineState());
        }
      }
    };
    this.__insertionAdapterOfSchedulesUpdate = new EntityInsertionAdapter<SchedulesUpdate>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `schedules_update` (`_id`,`begin_date`,`end_date`,`am_pm`,`exam_time`,`exam_subject`,`exam_subject_id`,`exam_classroom`,`exam_classroom_id`,`exam_student_id`,`exam_student_seat_no`,`check_in_type`,`check_in_flag`,`check_in_time`,`check_in_photo_path`,`check_in_compare_score`,`check_in_camera_id`,`check_in_upload_state`,`indiscipline_state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SchedulesUpdate value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getBeginDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBeginDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEndDate());
        }
        if (value.getAmOrPm() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAmOrPm());
        }
        if (value.getExamTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExamTime());
        }
        if (value.getExamSubject() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExamSubject());
        }
        if (value.getExamSubjectId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExamSubjectId());
        }
        if (value.getExamClassRoom() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExamClassRoom());
        }
        if (value.getExamClassRoomId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExamClassRoomId());
        }
        if (value.getExamStudentId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExamStudentId());
        }
        if (value.getExamStudentSeat() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExamStudentSeat());
        }
        if (value.getCheckInType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCheckInType());
        }
        if (value.getCheckInFlag() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCheckInFlag());
        }
        if (value.getCheckInTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCheckInTime());
        }
        if (value.getCheckInPhotoPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCheckInPhotoPath());
        }
        if (value.getCheckInCompareScore() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCheckInCompareScore());
        }
        if (value.getCheckInCameraId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCheckInCameraId());
        }
        if (value.getCheckInUploadState() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCheckInUploadState());
        }
        if (value.getIndisciplineState() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getIndisciplineState());
        }
      }
    };
    this.__preparedStmtOfDeleteSchedules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM schedules";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSchedulesUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM schedules_update";
        return _query;
      }
    };
    this.__preparedStmtOfCopyUpdateSchedulesTableToSchedulesTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT OR REPLACE INTO schedules(_id,begin_date,end_date,am_pm,exam_time,exam_subject,exam_subject_id,exam_classroom,exam_classroom_id,exam_student_id,exam_student_seat_no) SELECT _id,begin_date,end_date,am_pm,exam_time,exam_subject,exam_subject_id,exam_classroom,exam_classroom_id,exam_student_id,exam_student_seat_no FROM schedules_update";
        return _query;
      }
    };
    this.__insertionAdapterOfCheckInRecord = new EntityInsertionAdapter<CheckInRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `checkInTable` (`_id`,`schedule_id`,`time`,`photo_name`,`photo_path`,`compare_score`,`camera_id`,`upload_state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckInRecord value) {
        stmt.bindLong(1, value.getId());
        if (value.getScheduleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScheduleId());
        }
        if (value.getTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTime());
        }
        if (value.getPhotoName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhotoName());
        }
        if (value.getPhotoPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhotoPath());
        }
        if (value.getCompareScore() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompareScore());
        }
        if (value.getCameraId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCameraId());
        }
        stmt.bindLong(8, value.getUploadState());
      }
    };
    this.__preparedStmtOfMarkCheckInRecordUploaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE checkInTable SET upload_state = 1 WHERE schedule_id = ? AND  time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCheckIns = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM checkInTable";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCheckInRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM checkInTable WHERE schedule_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkCheckInConfirmUploaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE checkInConfirmTable SET upload_state = 1 WHERE rowid = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfCheckInConfirmRecord = checkInConfirmInsertionAdapter(__db, "ABORT");
    this.__insertionAdapterOfCheckInConfirmRecord_REPLACE = checkInConfirmInsertionAdapter(__db, "REPLACE");
    this.__preparedStmtOfDeleteAllCheckInConfirms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM checkInConfirmTable";
        return _query;
      }
    };
    this.__updateAdapterOfSchedules = new EntityDeletionOrUpdateAdapter<Schedules>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `schedules` SET `_id` = ?,`begin_date` = ?,`end_date` = ?,`am_pm` = ?,`exam_time` = ?,`exam_subject` = ?,`exam_subject_id` = ?,`exam_classroom` = ?,`exam_classroom_id` = ?,`exam_student_id` = ?,`exam_student_seat_no` = ?,`check_in_type` = ?,`check_in_flag` = ?,`check_in_time` = ?,`check_in_photo_path` = ?,`check_in_compare_score` = ?,`check_in_camera_id` = ?,`check_in_upload_state` = ?,`indiscipline_state` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Schedules value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getBeginDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBeginDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEndDate());
        }
        if (value.getAmOrPm() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAmOrPm());
        }
        if (value.getExamTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExamTime());
        }
        if (value.getExamSubject() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExamSubject());
        }
        if (value.getExamSubjectId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExamSubjectId());
        }
        if (value.getExamClassRoom() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExamClassRoom());
        }
        if (value.getExamClassRoomId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExamClassRoomId());
        }
        if (value.getExamStudentId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExamStudentId());
        }
        if (value.getExamStudentSeat() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExamStudentSeat());
        }
        if (value.getCheckInType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCheckInType());
        }
        if (value.getCheckInFlag() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCheckInFlag());
        }
        if (value.getCheckInTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCheckInTime());
        }
        if (value.getCheckInPhotoPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCheckInPhotoPath());
        }
        if (value.getCheckInCompareScore() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCheckInCompareScore());
        }
        if (value.getCheckInCameraId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCheckInCameraId());
        }
        if (value.getCheckInUploadState() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCheckInUploadState());
        }
        if (value.getIndisciplineState() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getIndisciplineState());
        }
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteCheckInConfirmRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from checkInConfirmTable where begin_date = ? and end_date = ? and exam_time = ? and class_room = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfIndiscipline = new EntityInsertionAdapter<Indiscipline>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `indiscipline` (`rule_id`,`rule_type_id`,`rule_type`,`rule_content_id`,`rule_content`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Indiscipline value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTypeId());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        stmt.bindLong(4, value.getContentId());
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
      }
    };
    this.__preparedStmtOfDeleteIndiscipline = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM indiscipline";
        return _query;
      }
    };
    this.__insertionAdapterOfIndisciplineRecord = new EntityInsertionAdapter<IndisciplineRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `indiscipline_record` (`id`,`schedule_id`,`rule_id`,`time`,`remarks`,`upload_state`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndisciplineRecord value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSchedulesId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSchedulesId());
        }
        stmt.bindLong(3, value.getRuleId());
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRemarks());
        }
        stmt.bindLong(6, value.getUploadState());
      }
    };
    this.__preparedStmtOfUpdateIndisciplineRecordUploadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE indiscipline_record SET upload_state = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndisciplineRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM indiscipline_record";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateScheduleIndisciplineState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE schedules SET indiscipline_state = 1 WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSchedulesUploadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE schedules SET check_in_upload_state = ? WHERE _id = ?";
        return _query;
      }
    };
  }

  private static EntityInsertionAdapter<CheckInConfirmRecord> checkInConfirmInsertionAdapter(
      RoomDatabase __db, String onConflict) {
    return new EntityInsertionAdapter<CheckInConfirmRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR " + onConflict + " INTO `checkInConfirmTable` (`_id`,`begin_date`,`end_date`,`exam_subject`,`exam_time`,`exam_time_first`,`exam_time_second`,`class_room`,`confirm_time`,`proctor_name`,`proctor_phone`,`comment`,`supplement_comment`,`upload_state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckInConfirmRecord value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getBeginDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBeginDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEndDate());
        }
        if (value.getExamSubject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExamSubject());
        }
        if (value.getExamTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExamTime());
        }
        if (value.getExamTimeFirst() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExamTimeFirst());
        }
        if (value.getExamTimeSecond() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExamTimeSecond());
        }
        if (value.getClassRoomNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClassRoomNo());
        }
        if (value.getConfirmTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getConfirmTime());
        }
        if (value.getProctorName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProctorName());
        }
        if (value.getProctorPhone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProctorPhone());
        }
        if (value.getComment() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getComment());
        }
        if (value.getSupplementComment() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSupplementComment());
        }
        stmt.bindLong(14, value.getUploadState());
      }
    };
  }

  @Override
  public int getStudentsNum() {
    final String _sql = "select count(*) from student";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getStudentsUpdateNum() {
    final String _sql = "select count(*) from student_update";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Students> getStudentByIds(final String[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM student WHERE _id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfObsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "obs_key");
      final int _cursorIndexOfObsKeyPre = CursorUtil.getColumnIndexOrThrow(_cursor, "obs_key_pre");
      final List<Students> _result = new ArrayList<Students>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Students _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpObsKey;
        _tmpObsKey = _cursor.getString(_cursorIndexOfObsKey);
        final String _tmpObsKeyPre;
        _tmpObsKeyPre = _cursor.getString(_cursorIndexOfObsKeyPre);
        _item_1 = new Students(_tmpId,_tmpName,_tmpObsKey,_tmpObsKeyPre);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertStudent(final Students... record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudents_REPLACE.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStudents() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStudents.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStudents.release(_stmt);
    }
  }

  @Override
  public void deleteStudentsByIds(final String[] ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM student WHERE _id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Students getStudentById(final String id) {
    final String _sql = "select * from student where _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfObsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "obs_key");
      final int _cursorIndexOfObsKeyPre = CursorUtil.getColumnIndexOrThrow(_cursor, "obs_key_pre");
      final Students _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpObsKey;
        _tmpObsKey = _cursor.getString(_cursorIndexOfObsKey);
        final String _tmpObsKeyPre;
        _tmpObsKeyPre = _cursor.getString(_cursorIndexOfObsKeyPre);
        _result = new Students(_tmpId,_tmpName,_tmpObsKey,_tmpObsKeyPre);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Students> getStudents() {
    final String _sql = "select * from student";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfObsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "obs_key");
      final int _cursorIndexOfObsKeyPre = CursorUtil.getColumnIndexOrThrow(_cursor, "obs_key_pre");
      final List<Students> _result = new ArrayList<Students>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Students _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpObsKey;
        _tmpObsKey = _cursor.getString(_cursorIndexOfObsKey);
        final String _tmpObsKeyPre;
        _tmpObsKeyPre = _cursor.getString(_cursorIndexOfObsKeyPre);
        _item_1 = new Students(_tmpId,_tmpName,_tmpObsKey,_tmpObsKeyPre);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getStudentName(final String id) {
    final String _sql = "select name from student where _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertStudentUpdate(final StudentsUpdate... record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudentsUpdate.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStudentsUpdate() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStudentsUpdate.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStudentsUpdate.release(_stmt);
    }
  }

  @Override
  public List<StudentsUpdate> getStudentUpdateByIds(final String[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM student_update WHERE _id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfObsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "obs_key");
      final int _cursorIndexOfObsKeyPre = CursorUtil.getColumnIndexOrThrow(_cursor, "obs_key_pre");
      final List<StudentsUpdate> _result = new ArrayList<StudentsUpdate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentsUpdate _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpObsKey;
        _tmpObsKey = _cursor.getString(_cursorIndexOfObsKey);
        final String _tmpObsKeyPre;
        _tmpObsKeyPre = _cursor.getString(_cursorIndexOfObsKeyPre);
        _item_1 = new StudentsUpdate(_tmpId,_tmpName,_tmpObsKey,_tmpObsKeyPre);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void copyUpdateStudentsTableToStudentsTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCopyUpdateStudentsTableToStudentsTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCopyUpdateStudentsTableToStudentsTable.release(_stmt);
    }
  }

  @Override
  public List<StudentsUpdate> getStudentsUpdate() {
    final String _sql = "select * from student_update";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfObsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "obs_key");
      final int _cursorIndexOfObsKeyPre = CursorUtil.getColumnIndexOrThrow(_cursor, "obs_key_pre");
      final List<StudentsUpdate> _result = new ArrayList<StudentsUpdate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentsUpdate _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpObsKey;
        _tmpObsKey = _cursor.getString(_cursorIndexOfObsKey);
        final String _tmpObsKeyPre;
        _tmpObsKeyPre = _cursor.getString(_cursorIndexOfObsKeyPre);
        _item_1 = new StudentsUpdate(_tmpId,_tmpName,_tmpObsKey,_tmpObsKeyPre);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Schedules> getSchedules() {
    final String _sql = "select * from schedules";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfAmOrPm = CursorUtil.getColumnIndexOrThrow(_cursor, "am_pm");
      final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
      final int _cursorIndexOfExamSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom");
      final int _cursorIndexOfExamClassRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_id");
      final int _cursorIndexOfExamStudentSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_seat_no");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfCheckInCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_compare_score");
      final int _cursorIndexOfCheckInCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_camera_id");
      final int _cursorIndexOfCheckInUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_upload_state");
      final int _cursorIndexOfIndisciplineState = CursorUtil.getColumnIndexOrThrow(_cursor, "indiscipline_state");
      final List<Schedules> _result = new ArrayList<Schedules>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Schedules _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBeginDate;
        _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final String _tmpAmOrPm;
        _tmpAmOrPm = _cursor.getString(_cursorIndexOfAmOrPm);
        final String _tmpExamTime;
        _tmpExamTime = _cursor.getString(_cursorIndexOfExamTime);
        final String _tmpExamSubject;
        _tmpExamSubject = _cursor.getString(_cursorIndexOfExamSubject);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassRoom;
        _tmpExamClassRoom = _cursor.getString(_cursorIndexOfExamClassRoom);
        final String _tmpExamClassRoomId;
        _tmpExamClassRoomId = _cursor.getString(_cursorIndexOfExamClassRoomId);
        final String _tmpExamStudentId;
        _tmpExamStudentId = _cursor.getString(_cursorIndexOfExamStudentId);
        final String _tmpExamStudentSeat;
        _tmpExamStudentSeat = _cursor.getString(_cursorIndexOfExamStudentSeat);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final String _tmpCheckInCompareScore;
        _tmpCheckInCompareScore = _cursor.getString(_cursorIndexOfCheckInCompareScore);
        final String _tmpCheckInCameraId;
        _tmpCheckInCameraId = _cursor.getString(_cursorIndexOfCheckInCameraId);
        final Integer _tmpCheckInUploadState;
        if (_cursor.isNull(_cursorIndexOfCheckInUploadState)) {
          _tmpCheckInUploadState = null;
        } else {
          _tmpCheckInUploadState = _cursor.getInt(_cursorIndexOfCheckInUploadState);
        }
        final Integer _tmpIndisciplineState;
        if (_cursor.isNull(_cursorIndexOfIndisciplineState)) {
          _tmpIndisciplineState = null;
        } else {
          _tmpIndisciplineState = _cursor.getInt(_cursorIndexOfIndisciplineState);
        }
        _item_1 = new Schedules(_tmpId,_tmpBeginDate,_tmpEndDate,_tmpAmOrPm,_tmpExamTime,_tmpExamSubject,_tmpExamSubjectId,_tmpExamClassRoom,_tmpExamClassRoomId,_tmpExamStudentId,_tmpExamStudentSeat,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpCheckInPhotoPath,_tmpCheckInCompareScore,_tmpCheckInCameraId,_tmpCheckInUploadState,_tmpIndisciplineState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Schedules getSchedules(final String id) {
    final String _sql = "select * from schedules where _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfAmOrPm = CursorUtil.getColumnIndexOrThrow(_cursor, "am_pm");
      final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
      final int _cursorIndexOfExamSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom");
      final int _cursorIndexOfExamClassRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_id");
      final int _cursorIndexOfExamStudentSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_seat_no");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfCheckInCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_compare_score");
      final int _cursorIndexOfCheckInCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_camera_id");
      final int _cursorIndexOfCheckInUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_upload_state");
      final int _cursorIndexOfIndisciplineState = CursorUtil.getColumnIndexOrThrow(_cursor, "indiscipline_state");
      final Schedules _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBeginDate;
        _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final String _tmpAmOrPm;
        _tmpAmOrPm = _cursor.getString(_cursorIndexOfAmOrPm);
        final String _tmpExamTime;
        _tmpExamTime = _cursor.getString(_cursorIndexOfExamTime);
        final String _tmpExamSubject;
        _tmpExamSubject = _cursor.getString(_cursorIndexOfExamSubject);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassRoom;
        _tmpExamClassRoom = _cursor.getString(_cursorIndexOfExamClassRoom);
        final String _tmpExamClassRoomId;
        _tmpExamClassRoomId = _cursor.getString(_cursorIndexOfExamClassRoomId);
        final String _tmpExamStudentId;
        _tmpExamStudentId = _cursor.getString(_cursorIndexOfExamStudentId);
        final String _tmpExamStudentSeat;
        _tmpExamStudentSeat = _cursor.getString(_cursorIndexOfExamStudentSeat);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final String _tmpCheckInCompareScore;
        _tmpCheckInCompareScore = _cursor.getString(_cursorIndexOfCheckInCompareScore);
        final String _tmpCheckInCameraId;
        _tmpCheckInCameraId = _cursor.getString(_cursorIndexOfCheckInCameraId);
        final Integer _tmpCheckInUploadState;
        if (_cursor.isNull(_cursorIndexOfCheckInUploadState)) {
          _tmpCheckInUploadState = null;
        } else {
          _tmpCheckInUploadState = _cursor.getInt(_cursorIndexOfCheckInUploadState);
        }
        final Integer _tmpIndisciplineState;
        if (_cursor.isNull(_cursorIndexOfIndisciplineState)) {
          _tmpIndisciplineState = null;
        } else {
          _tmpIndisciplineState = _cursor.getInt(_cursorIndexOfIndisciplineState);
        }
        _result = new Schedules(_tmpId,_tmpBeginDate,_tmpEndDate,_tmpAmOrPm,_tmpExamTime,_tmpExamSubject,_tmpExamSubjectId,_tmpExamClassRoom,_tmpExamClassRoomId,_tmpExamStudentId,_tmpExamStudentSeat,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpCheckInPhotoPath,_tmpCheckInCompareScore,_tmpCheckInCameraId,_tmpCheckInUploadState,_tmpIndisciplineState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Schedules getSchedulesById(final String id) {
    final String _sql = "select * from schedules where _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfAmOrPm = CursorUtil.getColumnIndexOrThrow(_cursor, "am_pm");
      final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
      final int _cursorIndexOfExamSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom");
      final int _cursorIndexOfExamClassRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_id");
      final int _cursorIndexOfExamStudentSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_seat_no");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfCheckInCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_compare_score");
      final int _cursorIndexOfCheckInCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_camera_id");
      final int _cursorIndexOfCheckInUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_upload_state");
      final int _cursorIndexOfIndisciplineState = CursorUtil.getColumnIndexOrThrow(_cursor, "indiscipline_state");
      final Schedules _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBeginDate;
        _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final String _tmpAmOrPm;
        _tmpAmOrPm = _cursor.getString(_cursorIndexOfAmOrPm);
        final String _tmpExamTime;
        _tmpExamTime = _cursor.getString(_cursorIndexOfExamTime);
        final String _tmpExamSubject;
        _tmpExamSubject = _cursor.getString(_cursorIndexOfExamSubject);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassRoom;
        _tmpExamClassRoom = _cursor.getString(_cursorIndexOfExamClassRoom);
        final String _tmpExamClassRoomId;
        _tmpExamClassRoomId = _cursor.getString(_cursorIndexOfExamClassRoomId);
        final String _tmpExamStudentId;
        _tmpExamStudentId = _cursor.getString(_cursorIndexOfExamStudentId);
        final String _tmpExamStudentSeat;
        _tmpExamStudentSeat = _cursor.getString(_cursorIndexOfExamStudentSeat);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final String _tmpCheckInCompareScore;
        _tmpCheckInCompareScore = _cursor.getString(_cursorIndexOfCheckInCompareScore);
        final String _tmpCheckInCameraId;
        _tmpCheckInCameraId = _cursor.getString(_cursorIndexOfCheckInCameraId);
        final Integer _tmpCheckInUploadState;
        if (_cursor.isNull(_cursorIndexOfCheckInUploadState)) {
          _tmpCheckInUploadState = null;
        } else {
          _tmpCheckInUploadState = _cursor.getInt(_cursorIndexOfCheckInUploadState);
        }
        final Integer _tmpIndisciplineState;
        if (_cursor.isNull(_cursorIndexOfIndisciplineState)) {
          _tmpIndisciplineState = null;
        } else {
          _tmpIndisciplineState = _cursor.getInt(_cursorIndexOfIndisciplineState);
        }
        _result = new Schedules(_tmpId,_tmpBeginDate,_tmpEndDate,_tmpAmOrPm,_tmpExamTime,_tmpExamSubject,_tmpExamSubjectId,_tmpExamClassRoom,_tmpExamClassRoomId,_tmpExamStudentId,_tmpExamStudentSeat,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpCheckInPhotoPath,_tmpCheckInCompareScore,_tmpCheckInCameraId,_tmpCheckInUploadState,_tmpIndisciplineState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SchedulesUpdate> getSchedulesUpdate() {
    final String _sql = "select * from schedules_update";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfAmOrPm = CursorUtil.getColumnIndexOrThrow(_cursor, "am_pm");
      final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
      final int _cursorIndexOfExamSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom");
      final int _cursorIndexOfExamClassRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_id");
      final int _cursorIndexOfExamStudentSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_seat_no");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfCheckInCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_compare_score");
      final int _cursorIndexOfCheckInCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_camera_id");
      final int _cursorIndexOfCheckInUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_upload_state");
      final int _cursorIndexOfIndisciplineState = CursorUtil.getColumnIndexOrThrow(_cursor, "indiscipline_state");
      final List<SchedulesUpdate> _result = new ArrayList<SchedulesUpdate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SchedulesUpdate _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBeginDate;
        _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final String _tmpAmOrPm;
        _tmpAmOrPm = _cursor.getString(_cursorIndexOfAmOrPm);
        final String _tmpExamTime;
        _tmpExamTime = _cursor.getString(_cursorIndexOfExamTime);
        final String _tmpExamSubject;
        _tmpExamSubject = _cursor.getString(_cursorIndexOfExamSubject);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassRoom;
        _tmpExamClassRoom = _cursor.getString(_cursorIndexOfExamClassRoom);
        final String _tmpExamClassRoomId;
        _tmpExamClassRoomId = _cursor.getString(_cursorIndexOfExamClassRoomId);
        final String _tmpExamStudentId;
        _tmpExamStudentId = _cursor.getString(_cursorIndexOfExamStudentId);
        final String _tmpExamStudentSeat;
        _tmpExamStudentSeat = _cursor.getString(_cursorIndexOfExamStudentSeat);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final String _tmpCheckInCompareScore;
        _tmpCheckInCompareScore = _cursor.getString(_cursorIndexOfCheckInCompareScore);
        final String _tmpCheckInCameraId;
        _tmpCheckInCameraId = _cursor.getString(_cursorIndexOfCheckInCameraId);
        final Integer _tmpCheckInUploadState;
        if (_cursor.isNull(_cursorIndexOfCheckInUploadState)) {
          _tmpCheckInUploadState = null;
        } else {
          _tmpCheckInUploadState = _cursor.getInt(_cursorIndexOfCheckInUploadState);
        }
        final Integer _tmpIndisciplineState;
        if (_cursor.isNull(_cursorIndexOfIndisciplineState)) {
          _tmpIndisciplineState = null;
        } else {
          _tmpIndisciplineState = _cursor.getInt(_cursorIndexOfIndisciplineState);
        }
        _item_1 = new SchedulesUpdate(_tmpId,_tmpBeginDate,_tmpEndDate,_tmpAmOrPm,_tmpExamTime,_tmpExamSubject,_tmpExamSubjectId,_tmpExamClassRoom,_tmpExamClassRoomId,_tmpExamStudentId,_tmpExamStudentSeat,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpCheckInPhotoPath,_tmpCheckInCompareScore,_tmpCheckInCameraId,_tmpCheckInUploadState,_tmpIndisciplineState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertSchedules(final Schedules... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSchedules_REPLACE.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSchedulesUpdate(final SchedulesUpdate... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSchedulesUpdate.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSchedules() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSchedules.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSchedules.release(_stmt);
    }
  }

  @Override
  public void deleteSchedulesUpdate() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSchedulesUpdate.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSchedulesUpdate.release(_stmt);
    }
  }

  @Override
  public List<Schedules> getSchedules(final String beginDate, final String endDate, final String time) {
    final String _sql = "select * from schedules where begin_date = ? and end_date = ? and exam_time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (beginDate == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, beginDate);
    }
    if (endDate == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, endDate);
    }
    if (time == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, time);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfAmOrPm = CursorUtil.getColumnIndexOrThrow(_cursor, "am_pm");
      final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
      final int _cursorIndexOfExamSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom");
      final int _cursorIndexOfExamClassRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_id");
      final int _cursorIndexOfExamStudentSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_seat_no");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfCheckInCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_compare_score");
      final int _cursorIndexOfCheckInCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_camera_id");
      final int _cursorIndexOfCheckInUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_upload_state");
      final int _cursorIndexOfIndisciplineState = CursorUtil.getColumnIndexOrThrow(_cursor, "indiscipline_state");
      final List<Schedules> _result = new ArrayList<Schedules>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Schedules _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBeginDate;
        _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final String _tmpAmOrPm;
        _tmpAmOrPm = _cursor.getString(_cursorIndexOfAmOrPm);
        final String _tmpExamTime;
        _tmpExamTime = _cursor.getString(_cursorIndexOfExamTime);
        final String _tmpExamSubject;
        _tmpExamSubject = _cursor.getString(_cursorIndexOfExamSubject);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassRoom;
        _tmpExamClassRoom = _cursor.getString(_cursorIndexOfExamClassRoom);
        final String _tmpExamClassRoomId;
        _tmpExamClassRoomId = _cursor.getString(_cursorIndexOfExamClassRoomId);
        final String _tmpExamStudentId;
        _tmpExamStudentId = _cursor.getString(_cursorIndexOfExamStudentId);
        final String _tmpExamStudentSeat;
        _tmpExamStudentSeat = _cursor.getString(_cursorIndexOfExamStudentSeat);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final String _tmpCheckInCompareScore;
        _tmpCheckInCompareScore = _cursor.getString(_cursorIndexOfCheckInCompareScore);
        final String _tmpCheckInCameraId;
        _tmpCheckInCameraId = _cursor.getString(_cursorIndexOfCheckInCameraId);
        final Integer _tmpCheckInUploadState;
        if (_cursor.isNull(_cursorIndexOfCheckInUploadState)) {
          _tmpCheckInUploadState = null;
        } else {
          _tmpCheckInUploadState = _cursor.getInt(_cursorIndexOfCheckInUploadState);
        }
        final Integer _tmpIndisciplineState;
        if (_cursor.isNull(_cursorIndexOfIndisciplineState)) {
          _tmpIndisciplineState = null;
        } else {
          _tmpIndisciplineState = _cursor.getInt(_cursorIndexOfIndisciplineState);
        }
        _item_1 = new Schedules(_tmpId,_tmpBeginDate,_tmpEndDate,_tmpAmOrPm,_tmpExamTime,_tmpExamSubject,_tmpExamSubjectId,_tmpExamClassRoom,_tmpExamClassRoomId,_tmpExamStudentId,_tmpExamStudentSeat,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpCheckInPhotoPath,_tmpCheckInCompareScore,_tmpCheckInCameraId,_tmpCheckInUploadState,_tmpIndisciplineState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void copyUpdateSchedulesTableToSchedulesTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCopyUpdateSchedulesTableToSchedulesTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCopyUpdateSchedulesTableToSchedulesTable.release(_stmt);
    }
  }

  @Override
  public List<Schedules> getSchedulesByIds(final String[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from schedules where _id IN(");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfAmOrPm = CursorUtil.getColumnIndexOrThrow(_cursor, "am_pm");
      final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
      final int _cursorIndexOfExamSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom");
      final int _cursorIndexOfExamClassRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_id");
      final int _cursorIndexOfExamStudentSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_seat_no");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfCheckInCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_compare_score");
      final int _cursorIndexOfCheckInCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_camera_id");
      final int _cursorIndexOfCheckInUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_upload_state");
      final int _cursorIndexOfIndisciplineState = CursorUtil.getColumnIndexOrThrow(_cursor, "indiscipline_state");
      final List<Schedules> _result = new ArrayList<Schedules>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Schedules _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBeginDate;
        _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final String _tmpAmOrPm;
        _tmpAmOrPm = _cursor.getString(_cursorIndexOfAmOrPm);
        final String _tmpExamTime;
        _tmpExamTime = _cursor.getString(_cursorIndexOfExamTime);
        final String _tmpExamSubject;
        _tmpExamSubject = _cursor.getString(_cursorIndexOfExamSubject);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassRoom;
        _tmpExamClassRoom = _cursor.getString(_cursorIndexOfExamClassRoom);
        final String _tmpExamClassRoomId;
        _tmpExamClassRoomId = _cursor.getString(_cursorIndexOfExamClassRoomId);
        final String _tmpExamStudentId;
        _tmpExamStudentId = _cursor.getString(_cursorIndexOfExamStudentId);
        final String _tmpExamStudentSeat;
        _tmpExamStudentSeat = _cursor.getString(_cursorIndexOfExamStudentSeat);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final String _tmpCheckInCompareScore;
        _tmpCheckInCompareScore = _cursor.getString(_cursorIndexOfCheckInCompareScore);
        final String _tmpCheckInCameraId;
        _tmpCheckInCameraId = _cursor.getString(_cursorIndexOfCheckInCameraId);
        final Integer _tmpCheckInUploadState;
        if (_cursor.isNull(_cursorIndexOfCheckInUploadState)) {
          _tmpCheckInUploadState = null;
        } else {
          _tmpCheckInUploadState = _cursor.getInt(_cursorIndexOfCheckInUploadState);
        }
        final Integer _tmpIndisciplineState;
        if (_cursor.isNull(_cursorIndexOfIndisciplineState)) {
          _tmpIndisciplineState = null;
        } else {
          _tmpIndisciplineState = _cursor.getInt(_cursorIndexOfIndisciplineState);
        }
        _item_1 = new Schedules(_tmpId,_tmpBeginDate,_tmpEndDate,_tmpAmOrPm,_tmpExamTime,_tmpExamSubject,_tmpExamSubjectId,_tmpExamClassRoom,_tmpExamClassRoomId,_tmpExamStudentId,_tmpExamStudentSeat,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpCheckInPhotoPath,_tmpCheckInCompareScore,_tmpCheckInCameraId,_tmpCheckInUploadState,_tmpIndisciplineState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteRecordsFromSchedules(final String[] ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM schedules WHERE _id IN(");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getSchedulesCountByStudentId(final String studentId) {
    final String _sql = "SELECT count(*) from schedules WHERE exam_student_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (studentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, studentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getStudentIds(final String date, final String subject, final String[] classrooms) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select exam_student_id from schedules where begin_date = ? and exam_subject = ? and exam_classroom in (");
    final int _inputSize = classrooms.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex ++;
    if (subject == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject);
    }
    _argIndex ++;
    for (String _item : classrooms) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getStudentIdsByDateAndTime(final String date, final String time) {
    final String _sql = "select exam_student_id from schedules where begin_date = ? and exam_time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (date == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, date);
    }
    if (time == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, time);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getSubjectInDate(final String date) {
    final String _sql = "select exam_subject from schedules where begin_date = ? group by exam_subject";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (date == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteRecordsFromSchedulesTrans(final String[] scheduleIds) {
    ExamDbDao.DefaultImpls.deleteRecordsFromSchedulesTrans(this, scheduleIds);
  }

  @Override
  public void deleteAllTables() {
    ExamDbDao.DefaultImpls.deleteAllTables(this);
  }

  @Override
  public void insertCheckInRecord(final CheckInRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCheckInRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markCheckInRecordUploaded(final String schedulesId, final String checkInTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkCheckInRecordUploaded.acquire();
    if (schedulesId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, schedulesId);
    }
    if (checkInTime == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, checkInTime);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkCheckInRecordUploaded.release(_stmt);
    }
  }

  @Override
  public List<CheckInRecord> listCheckInRecord(final String schedulesId) {
    final String _sql = "select * from checkInTable where schedule_id = ? order by time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (schedulesId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, schedulesId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfPhotoName = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_name");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path");
      final int _cursorIndexOfCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "compare_score");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_id");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final List<CheckInRecord> _result = new ArrayList<CheckInRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInRecord _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpScheduleId;
        _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpPhotoName;
        _tmpPhotoName = _cursor.getString(_cursorIndexOfPhotoName);
        final String _tmpPhotoPath;
        _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        final String _tmpCompareScore;
        _tmpCompareScore = _cursor.getString(_cursorIndexOfCompareScore);
        final String _tmpCameraId;
        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item_1 = new CheckInRecord(_tmpId,_tmpScheduleId,_tmpTime,_tmpPhotoName,_tmpPhotoPath,_tmpCompareScore,_tmpCameraId,_tmpUploadState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CheckInRecord> getAllCheckInUnUpload() {
    final String _sql = "select * from checkInTable where upload_state = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfPhotoName = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_name");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path");
      final int _cursorIndexOfCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "compare_score");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_id");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final List<CheckInRecord> _result = new ArrayList<CheckInRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInRecord _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpScheduleId;
        _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpPhotoName;
        _tmpPhotoName = _cursor.getString(_cursorIndexOfPhotoName);
        final String _tmpPhotoPath;
        _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        final String _tmpCompareScore;
        _tmpCompareScore = _cursor.getString(_cursorIndexOfCompareScore);
        final String _tmpCameraId;
        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item_1 = new CheckInRecord(_tmpId,_tmpScheduleId,_tmpTime,_tmpPhotoName,_tmpPhotoPath,_tmpCompareScore,_tmpCameraId,_tmpUploadState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteCheckIns() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCheckIns.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCheckIns.release(_stmt);
    }
  }

  @Override
  public void deleteCheckInRecords(final String schedulesId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCheckInRecords.acquire();
    if (schedulesId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, schedulesId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCheckInRecords.release(_stmt);
    }
  }

  @Override
  public void deleteCheckInRecordList(final String[] schedulesIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM checkInTable WHERE schedule_id IN (");
    final int _inputSize = schedulesIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : schedulesIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /** The id is the row id that the CheckInConfirmInfo readers return as _id. */
  @Override
  public void markCheckInConfirmUploaded(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkCheckInConfirmUploaded.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkCheckInConfirmUploaded.release(_stmt);
    }
  }

  @Override
  public List<CheckInConfirmRecord> getAllCheckInConfirmUnUpload() {
    final String _sql = "select * from checkInConfirmTable where upload_state = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfExamSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject");
      final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
      final int _cursorIndexOfExamTimeFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time_first");
      final int _cursorIndexOfExamTimeSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time_second");
      final int _cursorIndexOfClassRoomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "class_room");
      final int _cursorIndexOfConfirmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "confirm_time");
      final int _cursorIndexOfProctorName = CursorUtil.getColumnIndexOrThrow(_cursor, "proctor_name");
      final int _cursorIndexOfProctorPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "proctor_phone");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfSupplementComment = CursorUtil.getColumnIndexOrThrow(_cursor, "supplement_comment");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final List<CheckInConfirmRecord> _result = new ArrayList<CheckInConfirmRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInConfirmRecord _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBeginDate;
        _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final String _tmpExamSubject;
        _tmpExamSubject = _cursor.getString(_cursorIndexOfExamSubject);
        final String _tmpExamTime;
        _tmpExamTime = _cursor.getString(_cursorIndexOfExamTime);
        final String _tmpExamTimeFirst;
        _tmpExamTimeFirst = _cursor.getString(_cursorIndexOfExamTimeFirst);
        final String _tmpExamTimeSecond;
        _tmpExamTimeSecond = _cursor.getString(_cursorIndexOfExamTimeSecond);
        final String _tmpClassRoomNo;
        _tmpClassRoomNo = _cursor.getString(_cursorIndexOfClassRoomNo);
        final String _tmpConfirmTime;
        _tmpConfirmTime = _cursor.getString(_cursorIndexOfConfirmTime);
        final String _tmpProctorName;
        _tmpProctorName = _cursor.getString(_cursorIndexOfProctorName);
        final String _tmpProctorPhone;
        _tmpProctorPhone = _cursor.getString(_cursorIndexOfProctorPhone);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        final String _tmpSupplementComment;
        _tmpSupplementComment = _cursor.getString(_cursorIndexOfSupplementComment);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item_1 = new CheckInConfirmRecord(_tmpId,_tmpBeginDate,_tmpEndDate,_tmpExamSubject,_tmpExamTime,_tmpExamTimeFirst,_tmpExamTimeSecond,_tmpClassRoomNo,_tmpConfirmTime,_tmpProctorName,_tmpProctorPhone,_tmpComment,_tmpSupplementComment,_tmpUploadState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Not uploaded confirmations; student total and check-in count come from the schedules of the confirmed room. */
  @Override
  public List<CheckInConfirmInfo> getAllCheckInConfirmUnUploadInfo(final String examId, final String schoolId) {
    final String _sql = "select c.rowid as _id, ? as examId, c.exam_time_first as stuExamTime, ? as examPlaceCode, c.class_room as classRoomNo, (select count(*) from schedules s where s.begin_date = c.begin_date and s.end_date = c.end_date and s.exam_subject = c.exam_subject and s.exam_classroom = c.class_room) as studentTotal, (select count(*) from schedules s where s.begin_date = c.begin_date and s.end_date = c.end_date and s.exam_subject = c.exam_subject and s.exam_classroom = c.class_room and s.check_in_type IS NOT NULL) as checkInNumber, c.proctor_name as proctorName, c.proctor_phone as proctorPhone, c.comment as comment, c.supplement_comment as supplementComment, c.confirm_time as confirmTime from checkInConfirmTable c where c.upload_state = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (examId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, examId);
    }
    if (schoolId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, schoolId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndex(_cursor, "examId");
      final int _cursorIndexOfStuExamTime = CursorUtil.getColumnIndex(_cursor, "stuExamTime");
      final int _cursorIndexOfExamPlaceCode = CursorUtil.getColumnIndex(_cursor, "examPlaceCode");
      final int _cursorIndexOfClassRoomNo = CursorUtil.getColumnIndex(_cursor, "classRoomNo");
      final int _cursorIndexOfStudentTotal = CursorUtil.getColumnIndex(_cursor, "studentTotal");
      final int _cursorIndexOfCheckInNumber = CursorUtil.getColumnIndex(_cursor, "checkInNumber");
      final int _cursorIndexOfProctorName = CursorUtil.getColumnIndex(_cursor, "proctorName");
      final int _cursorIndexOfProctorPhone = CursorUtil.getColumnIndex(_cursor, "proctorPhone");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndex(_cursor, "comment");
      final int _cursorIndexOfSupplementComment = CursorUtil.getColumnIndex(_cursor, "supplementComment");
      final int _cursorIndexOfConfirmTime = CursorUtil.getColumnIndex(_cursor, "confirmTime");
      final List<CheckInConfirmInfo> _result = new ArrayList<CheckInConfirmInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInConfirmInfo _item_1;
        final int _tmp_id;
        if (_cursorIndexOf_id == -1) {
          _tmp_id = 0;
        } else {
          _tmp_id = _cursor.getInt(_cursorIndexOf_id);
        }
        final String _tmpExamId;
        if (_cursorIndexOfExamId == -1) {
          _tmpExamId = null;
        } else {
          _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        }
        final String _tmpStuExamTime;
        if (_cursorIndexOfStuExamTime == -1) {
          _tmpStuExamTime = null;
        } else {
          _tmpStuExamTime = _cursor.getString(_cursorIndexOfStuExamTime);
        }
        final String _tmpExamPlaceCode;
        if (_cursorIndexOfExamPlaceCode == -1) {
          _tmpExamPlaceCode = null;
        } else {
          _tmpExamPlaceCode = _cursor.getString(_cursorIndexOfExamPlaceCode);
        }
        final String _tmpClassRoomNo;
        if (_cursorIndexOfClassRoomNo == -1) {
          _tmpClassRoomNo = null;
        } else {
          _tmpClassRoomNo = _cursor.getString(_cursorIndexOfClassRoomNo);
        }
        final int _tmpStudentTotal;
        if (_cursorIndexOfStudentTotal == -1) {
          _tmpStudentTotal = 0;
        } else {
          _tmpStudentTotal = _cursor.getInt(_cursorIndexOfStudentTotal);
        }
        final int _tmpCheckInNumber;
        if (_cursorIndexOfCheckInNumber == -1) {
          _tmpCheckInNumber = 0;
        } else {
          _tmpCheckInNumber = _cursor.getInt(_cursorIndexOfCheckInNumber);
        }
        final String _tmpProctorName;
        if (_cursorIndexOfProctorName == -1) {
          _tmpProctorName = null;
        } else {
          _tmpProctorName = _cursor.getString(_cursorIndexOfProctorName);
        }
        final String _tmpProctorPhone;
        if (_cursorIndexOfProctorPhone == -1) {
          _tmpProctorPhone = null;
        } else {
          _tmpProctorPhone = _cursor.getString(_cursorIndexOfProctorPhone);
        }
        final String _tmpComment;
        if (_cursorIndexOfComment == -1) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final String _tmpSupplementComment;
        if (_cursorIndexOfSupplementComment == -1) {
          _tmpSupplementComment = null;
        } else {
          _tmpSupplementComment = _cursor.getString(_cursorIndexOfSupplementComment);
        }
        final String _tmpConfirmTime;
        if (_cursorIndexOfConfirmTime == -1) {
          _tmpConfirmTime = null;
        } else {
          _tmpConfirmTime = _cursor.getString(_cursorIndexOfConfirmTime);
        }
        _item_1 = new CheckInConfirmInfo(_tmp_id,_tmpExamId,_tmpStuExamTime,_tmpExamPlaceCode,_tmpClassRoomNo,_tmpStudentTotal,_tmpCheckInNumber,_tmpProctorName,_tmpProctorPhone,_tmpComment,_tmpSupplementComment,_tmpConfirmTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CheckInConfirmInfo> getCheckInConfirmsUnUpload(final String examId, final String schoolId, final String confirmTime) {
    final String _sql = "select c.rowid as _id, ? as examId, c.exam_time_first as stuExamTime, ? as examPlaceCode, c.class_room as classRoomNo, (select count(*) from schedules s where s.begin_date = c.begin_date and s.end_date = c.end_date and s.exam_subject = c.exam_subject and s.exam_classroom = c.class_room) as studentTotal, (select count(*) from schedules s where s.begin_date = c.begin_date and s.end_date = c.end_date and s.exam_subject = c.exam_subject and s.exam_classroom = c.class_room and s.check_in_type IS NOT NULL) as checkInNumber, c.proctor_name as proctorName, c.proctor_phone as proctorPhone, c.comment as comment, c.supplement_comment as supplementComment, c.confirm_time as confirmTime from checkInConfirmTable c where c.upload_state = 0 and c.confirm_time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (examId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, examId);
    }
    if (schoolId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, schoolId);
    }
    if (confirmTime == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, confirmTime);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndex(_cursor, "examId");
      final int _cursorIndexOfStuExamTime = CursorUtil.getColumnIndex(_cursor, "stuExamTime");
      final int _cursorIndexOfExamPlaceCode = CursorUtil.getColumnIndex(_cursor, "examPlaceCode");
      final int _cursorIndexOfClassRoomNo = CursorUtil.getColumnIndex(_cursor, "classRoomNo");
      final int _cursorIndexOfStudentTotal = CursorUtil.getColumnIndex(_cursor, "studentTotal");
      final int _cursorIndexOfCheckInNumber = CursorUtil.getColumnIndex(_cursor, "checkInNumber");
      final int _cursorIndexOfProctorName = CursorUtil.getColumnIndex(_cursor, "proctorName");
      final int _cursorIndexOfProctorPhone = CursorUtil.getColumnIndex(_cursor, "proctorPhone");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndex(_cursor, "comment");
      final int _cursorIndexOfSupplementComment = CursorUtil.getColumnIndex(_cursor, "supplementComment");
      final int _cursorIndexOfConfirmTime = CursorUtil.getColumnIndex(_cursor, "confirmTime");
      final List<CheckInConfirmInfo> _result = new ArrayList<CheckInConfirmInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInConfirmInfo _item_1;
        final int _tmp_id;
        if (_cursorIndexOf_id == -1) {
          _tmp_id = 0;
        } else {
          _tmp_id = _cursor.getInt(_cursorIndexOf_id);
        }
        final String _tmpExamId;
        if (_cursorIndexOfExamId == -1) {
          _tmpExamId = null;
        } else {
          _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        }
        final String _tmpStuExamTime;
        if (_cursorIndexOfStuExamTime == -1) {
          _tmpStuExamTime = null;
        } else {
          _tmpStuExamTime = _cursor.getString(_cursorIndexOfStuExamTime);
        }
        final String _tmpExamPlaceCode;
        if (_cursorIndexOfExamPlaceCode == -1) {
          _tmpExamPlaceCode = null;
        } else {
          _tmpExamPlaceCode = _cursor.getString(_cursorIndexOfExamPlaceCode);
        }
        final String _tmpClassRoomNo;
        if (_cursorIndexOfClassRoomNo == -1) {
          _tmpClassRoomNo = null;
        } else {
          _tmpClassRoomNo = _cursor.getString(_cursorIndexOfClassRoomNo);
        }
        final int _tmpStudentTotal;
        if (_cursorIndexOfStudentTotal == -1) {
          _tmpStudentTotal = 0;
        } else {
          _tmpStudentTotal = _cursor.getInt(_cursorIndexOfStudentTotal);
        }
        final int _tmpCheckInNumber;
        if (_cursorIndexOfCheckInNumber == -1) {
          _tmpCheckInNumber = 0;
        } else {
          _tmpCheckInNumber = _cursor.getInt(_cursorIndexOfCheckInNumber);
        }
        final String _tmpProctorName;
        if (_cursorIndexOfProctorName == -1) {
          _tmpProctorName = null;
        } else {
          _tmpProctorName = _cursor.getString(_cursorIndexOfProctorName);
        }
        final String _tmpProctorPhone;
        if (_cursorIndexOfProctorPhone == -1) {
          _tmpProctorPhone = null;
        } else {
          _tmpProctorPhone = _cursor.getString(_cursorIndexOfProctorPhone);
        }
        final String _tmpComment;
        if (_cursorIndexOfComment == -1) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final String _tmpSupplementComment;
        if (_cursorIndexOfSupplementComment == -1) {
          _tmpSupplementComment = null;
        } else {
          _tmpSupplementComment = _cursor.getString(_cursorIndexOfSupplementComment);
        }
        final String _tmpConfirmTime;
        if (_cursorIndexOfConfirmTime == -1) {
          _tmpConfirmTime = null;
        } else {
          _tmpConfirmTime = _cursor.getString(_cursorIndexOfConfirmTime);
        }
        _item_1 = new CheckInConfirmInfo(_tmp_id,_tmpExamId,_tmpStuExamTime,_tmpExamPlaceCode,_tmpClassRoomNo,_tmpStudentTotal,_tmpCheckInNumber,_tmpProctorName,_tmpProctorPhone,_tmpComment,_tmpSupplementComment,_tmpConfirmTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CheckInConfirmRecord> getAllCheckInConfirms() {
    final String _sql = "select * from checkInConfirmTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfExamSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject");
      final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
      final int _cursorIndexOfExamTimeFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time_first");
      final int _cursorIndexOfExamTimeSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time_second");
      final int _cursorIndexOfClassRoomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "class_room");
      final int _cursorIndexOfConfirmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "confirm_time");
      final int _cursorIndexOfProctorName = CursorUtil.getColumnIndexOrThrow(_cursor, "proctor_name");
      final int _cursorIndexOfProctorPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "proctor_phone");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfSupplementComment = CursorUtil.getColumnIndexOrThrow(_cursor, "supplement_comment");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final List<CheckInConfirmRecord> _result = new ArrayList<CheckInConfirmRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInConfirmRecord _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBeginDate;
        _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final String _tmpExamSubject;
        _tmpExamSubject = _cursor.getString(_cursorIndexOfExamSubject);
        final String _tmpExamTime;
        _tmpExamTime = _cursor.getString(_cursorIndexOfExamTime);
        final String _tmpExamTimeFirst;
        _tmpExamTimeFirst = _cursor.getString(_cursorIndexOfExamTimeFirst);
        final String _tmpExamTimeSecond;
        _tmpExamTimeSecond = _cursor.getString(_cursorIndexOfExamTimeSecond);
        final String _tmpClassRoomNo;
        _tmpClassRoomNo = _cursor.getString(_cursorIndexOfClassRoomNo);
        final String _tmpConfirmTime;
        _tmpConfirmTime = _cursor.getString(_cursorIndexOfConfirmTime);
        final String _tmpProctorName;
        _tmpProctorName = _cursor.getString(_cursorIndexOfProctorName);
        final String _tmpProctorPhone;
        _tmpProctorPhone = _cursor.getString(_cursorIndexOfProctorPhone);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        final String _tmpSupplementComment;
        _tmpSupplementComment = _cursor.getString(_cursorIndexOfSupplementComment);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item_1 = new CheckInConfirmRecord(_tmpId,_tmpBeginDate,_tmpEndDate,_tmpExamSubject,_tmpExamTime,_tmpExamTimeFirst,_tmpExamTimeSecond,_tmpClassRoomNo,_tmpConfirmTime,_tmpProctorName,_tmpProctorPhone,_tmpComment,_tmpSupplementComment,_tmpUploadState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Rooms of a session that have a confirmation not yet uploaded, with their student and check-in counts. */
  @Override
  public List<DateTimeClassRoomCheckInItem> getAllCheckInConfirmUnUploadGroupByClassRoom() {
    final String _sql = "select s.begin_date as beginDate, s.end_date as endDate, s.exam_time as time, s.exam_classroom as classRoom, count(*) as total, sum(case when s.check_in_type IS NOT NULL then 1 else 0 end) as checkIn from schedules s where exists (select 1 from checkInConfirmTable c where c.begin_date = s.begin_date and c.end_date = s.end_date and c.exam_time = s.exam_time and c.class_room = s.exam_classroom and c.upload_state = 0) group by s.begin_date, s.end_date, s.exam_time, s.exam_classroom";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndex(_cursor, "beginDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfClassRoom = CursorUtil.getColumnIndex(_cursor, "classRoom");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
      final int _cursorIndexOfCheckIn = CursorUtil.getColumnIndex(_cursor, "checkIn");
      final List<DateTimeClassRoomCheckInItem> _result = new ArrayList<DateTimeClassRoomCheckInItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DateTimeClassRoomCheckInItem _item_1;
        final String _tmpBeginDate;
        if (_cursorIndexOfBeginDate == -1) {
          _tmpBeginDate = null;
        } else {
          _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        }
        final String _tmpEndDate;
        if (_cursorIndexOfEndDate == -1) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final String _tmpTime;
        if (_cursorIndexOfTime == -1) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final String _tmpClassRoom;
        if (_cursorIndexOfClassRoom == -1) {
          _tmpClassRoom = null;
        } else {
          _tmpClassRoom = _cursor.getString(_cursorIndexOfClassRoom);
        }
        final int _tmpTotal;
        if (_cursorIndexOfTotal == -1) {
          _tmpTotal = 0;
        } else {
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        }
        final int _tmpCheckIn;
        if (_cursorIndexOfCheckIn == -1) {
          _tmpCheckIn = 0;
        } else {
          _tmpCheckIn = _cursor.getInt(_cursorIndexOfCheckIn);
        }
        _item_1 = new DateTimeClassRoomCheckInItem(_tmpBeginDate,_tmpEndDate,_tmpTime,_tmpClassRoom,_tmpTotal,_tmpCheckIn);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CheckInRecord> findRecentCheckInItem(final String schedulesId) {
    final String _sql = "select * from checkInTable where schedule_id = ? and upload_state = 0 order by time DESC LIMIT 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (schedulesId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, schedulesId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfPhotoName = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_name");
        final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path");
        final int _cursorIndexOfCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "compare_score");
        final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_id");
        final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
        final List<CheckInRecord> _result = new ArrayList<CheckInRecord>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final CheckInRecord _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpScheduleId;
          _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
          final String _tmpTime;
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
          final String _tmpPhotoName;
          _tmpPhotoName = _cursor.getString(_cursorIndexOfPhotoName);
          final String _tmpPhotoPath;
          _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
          final String _tmpCompareScore;
          _tmpCompareScore = _cursor.getString(_cursorIndexOfCompareScore);
          final String _tmpCameraId;
          _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
          final int _tmpUploadState;
          _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
          _item_1 = new CheckInRecord(_tmpId,_tmpScheduleId,_tmpTime,_tmpPhotoName,_tmpPhotoPath,_tmpCompareScore,_tmpCameraId,_tmpUploadState);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /** The newest (at most three) not uploaded check-ins of the schedule, with what their upload needs. */
  @Override
  public List<ScheduleUploadItem> findRecentUnUploadItem(final String schedulesId, final String schoolId, final String examId) {
    final String _sql = "select s._id as scheduleId, r.photo_name as checkInPhotoName, r.photo_path as checkInPhotoPath, ? as schoolId, ? as examId, s.check_in_type as checkInType, s.check_in_flag as checkInFlag, s.exam_classroom_id as examClassroomId, r.time as checkInTime, s.exam_subject_id as examSubjectId, r.compare_score as faceCompareScore, s.exam_student_id as studentId, r.camera_id as cameraId from checkInTable r, schedules s where s._id = r.schedule_id and r.upload_state = 0 and r.schedule_id = ? order by r.time DESC LIMIT 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (schoolId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, schoolId);
    }
    if (examId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, examId);
    }
    if (schedulesId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, schedulesId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndex(_cursor, "scheduleId");
      final int _cursorIndexOfCheckInPhotoName = CursorUtil.getColumnIndex(_cursor, "checkInPhotoName");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndex(_cursor, "checkInPhotoPath");
      final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndex(_cursor, "schoolId");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndex(_cursor, "examId");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndex(_cursor, "checkInType");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndex(_cursor, "checkInFlag");
      final int _cursorIndexOfExamClassroomId = CursorUtil.getColumnIndex(_cursor, "examClassroomId");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndex(_cursor, "checkInTime");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndex(_cursor, "examSubjectId");
      final int _cursorIndexOfFaceCompareScore = CursorUtil.getColumnIndex(_cursor, "faceCompareScore");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndex(_cursor, "studentId");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndex(_cursor, "cameraId");
      final List<ScheduleUploadItem> _result = new ArrayList<ScheduleUploadItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleUploadItem _item_1;
        final String _tmpScheduleId;
        if (_cursorIndexOfScheduleId == -1) {
          _tmpScheduleId = null;
        } else {
          _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
        }
        final String _tmpCheckInPhotoName;
        if (_cursorIndexOfCheckInPhotoName == -1) {
          _tmpCheckInPhotoName = null;
        } else {
          _tmpCheckInPhotoName = _cursor.getString(_cursorIndexOfCheckInPhotoName);
        }
        final String _tmpCheckInPhotoPath;
        if (_cursorIndexOfCheckInPhotoPath == -1) {
          _tmpCheckInPhotoPath = null;
        } else {
          _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        }
        final String _tmpSchoolId;
        if (_cursorIndexOfSchoolId == -1) {
          _tmpSchoolId = null;
        } else {
          _tmpSchoolId = _cursor.getString(_cursorIndexOfSchoolId);
        }
        final String _tmpExamId;
        if (_cursorIndexOfExamId == -1) {
          _tmpExamId = null;
        } else {
          _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        }
        final String _tmpCheckInType;
        if (_cursorIndexOfCheckInType == -1) {
          _tmpCheckInType = null;
        } else {
          _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        }
        final String _tmpCheckInFlag;
        if (_cursorIndexOfCheckInFlag == -1) {
          _tmpCheckInFlag = null;
        } else {
          _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        }
        final String _tmpExamClassroomId;
        if (_cursorIndexOfExamClassroomId == -1) {
          _tmpExamClassroomId = null;
        } else {
          _tmpExamClassroomId = _cursor.getString(_cursorIndexOfExamClassroomId);
        }
        final String _tmpCheckInTime;
        if (_cursorIndexOfCheckInTime == -1) {
          _tmpCheckInTime = null;
        } else {
          _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        }
        final String _tmpExamSubjectId;
        if (_cursorIndexOfExamSubjectId == -1) {
          _tmpExamSubjectId = null;
        } else {
          _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        }
        final String _tmpFaceCompareScore;
        if (_cursorIndexOfFaceCompareScore == -1) {
          _tmpFaceCompareScore = null;
        } else {
          _tmpFaceCompareScore = _cursor.getString(_cursorIndexOfFaceCompareScore);
        }
        final String _tmpStudentId;
        if (_cursorIndexOfStudentId == -1) {
          _tmpStudentId = null;
        } else {
          _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        }
        final String _tmpCameraId;
        if (_cursorIndexOfCameraId == -1) {
          _tmpCameraId = null;
        } else {
          _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        }
        _item_1 = new ScheduleUploadItem(_tmpScheduleId,_tmpCheckInPhotoName,_tmpCheckInPhotoPath,_tmpSchoolId,_tmpExamId,_tmpCheckInType,_tmpCheckInFlag,_tmpExamClassroomId,_tmpCheckInTime,_tmpExamSubjectId,_tmpFaceCompareScore,_tmpStudentId,_tmpCameraId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Every not uploaded check-in, with what its upload needs. */
  @Override
  public List<ScheduleUploadItem> getAllCheckInUploadItemInfo(final String schoolId, final String examId) {
    final String _sql = "select s._id as scheduleId, r.photo_name as checkInPhotoName, r.photo_path as checkInPhotoPath, ? as schoolId, ? as examId, s.check_in_type as checkInType, s.check_in_flag as checkInFlag, s.exam_classroom_id as examClassroomId, r.time as checkInTime, s.exam_subject_id as examSubjectId, r.compare_score as faceCompareScore, s.exam_student_id as studentId, r.camera_id as cameraId from checkInTable r, schedules s where s._id = r.schedule_id and r.upload_state = 0 order by r.time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (schoolId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, schoolId);
    }
    if (examId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, examId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndex(_cursor, "scheduleId");
      final int _cursorIndexOfCheckInPhotoName = CursorUtil.getColumnIndex(_cursor, "checkInPhotoName");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndex(_cursor, "checkInPhotoPath");
      final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndex(_cursor, "schoolId");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndex(_cursor, "examId");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndex(_cursor, "checkInType");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndex(_cursor, "checkInFlag");
      final int _cursorIndexOfExamClassroomId = CursorUtil.getColumnIndex(_cursor, "examClassroomId");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndex(_cursor, "checkInTime");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndex(_cursor, "examSubjectId");
      final int _cursorIndexOfFaceCompareScore = CursorUtil.getColumnIndex(_cursor, "faceCompareScore");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndex(_cursor, "studentId");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndex(_cursor, "cameraId");
      final List<ScheduleUploadItem> _result = new ArrayList<ScheduleUploadItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleUploadItem _item_1;
        final String _tmpScheduleId;
        if (_cursorIndexOfScheduleId == -1) {
          _tmpScheduleId = null;
        } else {
          _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
        }
        final String _tmpCheckInPhotoName;
        if (_cursorIndexOfCheckInPhotoName == -1) {
          _tmpCheckInPhotoName = null;
        } else {
          _tmpCheckInPhotoName = _cursor.getString(_cursorIndexOfCheckInPhotoName);
        }
        final String _tmpCheckInPhotoPath;
        if (_cursorIndexOfCheckInPhotoPath == -1) {
          _tmpCheckInPhotoPath = null;
        } else {
          _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        }
        final String _tmpSchoolId;
        if (_cursorIndexOfSchoolId == -1) {
          _tmpSchoolId = null;
        } else {
          _tmpSchoolId = _cursor.getString(_cursorIndexOfSchoolId);
        }
        final String _tmpExamId;
        if (_cursorIndexOfExamId == -1) {
          _tmpExamId = null;
        } else {
          _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        }
        final String _tmpCheckInType;
        if (_cursorIndexOfCheckInType == -1) {
          _tmpCheckInType = null;
        } else {
          _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        }
        final String _tmpCheckInFlag;
        if (_cursorIndexOfCheckInFlag == -1) {
          _tmpCheckInFlag = null;
        } else {
          _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        }
        final String _tmpExamClassroomId;
        if (_cursorIndexOfExamClassroomId == -1) {
          _tmpExamClassroomId = null;
        } else {
          _tmpExamClassroomId = _cursor.getString(_cursorIndexOfExamClassroomId);
        }
        final String _tmpCheckInTime;
        if (_cursorIndexOfCheckInTime == -1) {
          _tmpCheckInTime = null;
        } else {
          _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        }
        final String _tmpExamSubjectId;
        if (_cursorIndexOfExamSubjectId == -1) {
          _tmpExamSubjectId = null;
        } else {
          _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        }
        final String _tmpFaceCompareScore;
        if (_cursorIndexOfFaceCompareScore == -1) {
          _tmpFaceCompareScore = null;
        } else {
          _tmpFaceCompareScore = _cursor.getString(_cursorIndexOfFaceCompareScore);
        }
        final String _tmpStudentId;
        if (_cursorIndexOfStudentId == -1) {
          _tmpStudentId = null;
        } else {
          _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        }
        final String _tmpCameraId;
        if (_cursorIndexOfCameraId == -1) {
          _tmpCameraId = null;
        } else {
          _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        }
        _item_1 = new ScheduleUploadItem(_tmpScheduleId,_tmpCheckInPhotoName,_tmpCheckInPhotoPath,_tmpSchoolId,_tmpExamId,_tmpCheckInType,_tmpCheckInFlag,_tmpExamClassroomId,_tmpCheckInTime,_tmpExamSubjectId,_tmpFaceCompareScore,_tmpStudentId,_tmpCameraId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Schedules> getAllNeedUploadSchedules() {
    final String _sql = "select * from schedules where check_in_upload_state = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfAmOrPm = CursorUtil.getColumnIndexOrThrow(_cursor, "am_pm");
      final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
      final int _cursorIndexOfExamSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom");
      final int _cursorIndexOfExamClassRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_id");
      final int _cursorIndexOfExamStudentSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_seat_no");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfCheckInCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_compare_score");
      final int _cursorIndexOfCheckInCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_camera_id");
      final int _cursorIndexOfCheckInUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_upload_state");
      final int _cursorIndexOfIndisciplineState = CursorUtil.getColumnIndexOrThrow(_cursor, "indiscipline_state");
      final List<Schedules> _result = new ArrayList<Schedules>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Schedules _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBeginDate;
        _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final String _tmpAmOrPm;
        _tmpAmOrPm = _cursor.getString(_cursorIndexOfAmOrPm);
        final String _tmpExamTime;
        _tmpExamTime = _cursor.getString(_cursorIndexOfExamTime);
        final String _tmpExamSubject;
        _tmpExamSubject = _cursor.getString(_cursorIndexOfExamSubject);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassRoom;
        _tmpExamClassRoom = _cursor.getString(_cursorIndexOfExamClassRoom);
        final String _tmpExamClassRoomId;
        _tmpExamClassRoomId = _cursor.getString(_cursorIndexOfExamClassRoomId);
        final String _tmpExamStudentId;
        _tmpExamStudentId = _cursor.getString(_cursorIndexOfExamStudentId);
        final String _tmpExamStudentSeat;
        _tmpExamStudentSeat = _cursor.getString(_cursorIndexOfExamStudentSeat);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final String _tmpCheckInCompareScore;
        _tmpCheckInCompareScore = _cursor.getString(_cursorIndexOfCheckInCompareScore);
        final String _tmpCheckInCameraId;
        _tmpCheckInCameraId = _cursor.getString(_cursorIndexOfCheckInCameraId);
        final Integer _tmpCheckInUploadState;
        if (_cursor.isNull(_cursorIndexOfCheckInUploadState)) {
          _tmpCheckInUploadState = null;
        } else {
          _tmpCheckInUploadState = _cursor.getInt(_cursorIndexOfCheckInUploadState);
        }
        final Integer _tmpIndisciplineState;
        if (_cursor.isNull(_cursorIndexOfIndisciplineState)) {
          _tmpIndisciplineState = null;
        } else {
          _tmpIndisciplineState = _cursor.getInt(_cursorIndexOfIndisciplineState);
        }
        _item_1 = new Schedules(_tmpId,_tmpBeginDate,_tmpEndDate,_tmpAmOrPm,_tmpExamTime,_tmpExamSubject,_tmpExamSubjectId,_tmpExamClassRoom,_tmpExamClassRoomId,_tmpExamStudentId,_tmpExamStudentSeat,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpCheckInPhotoPath,_tmpCheckInCompareScore,_tmpCheckInCameraId,_tmpCheckInUploadState,_tmpIndisciplineState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Rooms of a session that have check-ins not yet uploaded, with their student and check-in counts. */
  @Override
  public List<DateTimeClassRoomCheckInItem> getAllCheckInUnUploadGroupByClassRoom() {
    final String _sql = "select s.begin_date as beginDate, s.end_date as endDate, s.exam_time as time, s.exam_classroom as classRoom, count(*) as total, sum(case when s.check_in_type IS NOT NULL then 1 else 0 end) as checkIn from schedules s where exists (select 1 from checkInTable r, schedules t where t._id = r.schedule_id and t.begin_date = s.begin_date and t.end_date = s.end_date and t.exam_time = s.exam_time and t.exam_classroom = s.exam_classroom and r.upload_state = 0) group by s.begin_date, s.end_date, s.exam_time, s.exam_classroom";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndex(_cursor, "beginDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfClassRoom = CursorUtil.getColumnIndex(_cursor, "classRoom");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
      final int _cursorIndexOfCheckIn = CursorUtil.getColumnIndex(_cursor, "checkIn");
      final List<DateTimeClassRoomCheckInItem> _result = new ArrayList<DateTimeClassRoomCheckInItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DateTimeClassRoomCheckInItem _item_1;
        final String _tmpBeginDate;
        if (_cursorIndexOfBeginDate == -1) {
          _tmpBeginDate = null;
        } else {
          _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        }
        final String _tmpEndDate;
        if (_cursorIndexOfEndDate == -1) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final String _tmpTime;
        if (_cursorIndexOfTime == -1) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final String _tmpClassRoom;
        if (_cursorIndexOfClassRoom == -1) {
          _tmpClassRoom = null;
        } else {
          _tmpClassRoom = _cursor.getString(_cursorIndexOfClassRoom);
        }
        final int _tmpTotal;
        if (_cursorIndexOfTotal == -1) {
          _tmpTotal = 0;
        } else {
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        }
        final int _tmpCheckIn;
        if (_cursorIndexOfCheckIn == -1) {
          _tmpCheckIn = 0;
        } else {
          _tmpCheckIn = _cursor.getInt(_cursorIndexOfCheckIn);
        }
        _item_1 = new DateTimeClassRoomCheckInItem(_tmpBeginDate,_tmpEndDate,_tmpTime,_tmpClassRoom,_tmpTotal,_tmpCheckIn);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DateTimeClassRoomCheckInItem> getCheckInAndUploadNumberGroupByClassRoom() {
    final String _sql = "select s.begin_date as beginDate, s.end_date as endDate, s.exam_time as time, s.exam_classroom as classRoom, count(*) as total, sum(case when s.check_in_type IS NOT NULL then 1 else 0 end) as checkIn from schedules s where exists (select 1 from checkInTable r, schedules t where t._id = r.schedule_id and t.begin_date = s.begin_date and t.end_date = s.end_date and t.exam_time = s.exam_time and t.exam_classroom = s.exam_classroom) group by s.begin_date, s.end_date, s.exam_time, s.exam_classroom";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndex(_cursor, "beginDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfClassRoom = CursorUtil.getColumnIndex(_cursor, "classRoom");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
      final int _cursorIndexOfCheckIn = CursorUtil.getColumnIndex(_cursor, "checkIn");
      final List<DateTimeClassRoomCheckInItem> _result = new ArrayList<DateTimeClassRoomCheckInItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DateTimeClassRoomCheckInItem _item_1;
        final String _tmpBeginDate;
        if (_cursorIndexOfBeginDate == -1) {
          _tmpBeginDate = null;
        } else {
          _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        }
        final String _tmpEndDate;
        if (_cursorIndexOfEndDate == -1) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final String _tmpTime;
        if (_cursorIndexOfTime == -1) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final String _tmpClassRoom;
        if (_cursorIndexOfClassRoom == -1) {
          _tmpClassRoom = null;
        } else {
          _tmpClassRoom = _cursor.getString(_cursorIndexOfClassRoom);
        }
        final int _tmpTotal;
        if (_cursorIndexOfTotal == -1) {
          _tmpTotal = 0;
        } else {
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        }
        final int _tmpCheckIn;
        if (_cursorIndexOfCheckIn == -1) {
          _tmpCheckIn = 0;
        } else {
          _tmpCheckIn = _cursor.getInt(_cursorIndexOfCheckIn);
        }
        _item_1 = new DateTimeClassRoomCheckInItem(_tmpBeginDate,_tmpEndDate,_tmpTime,_tmpClassRoom,_tmpTotal,_tmpCheckIn);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DateTimeClassRoomCheckInItem> getCheckInAndConfirmUploadGroupByClassRoom() {
    final String _sql = "select s.begin_date as beginDate, s.end_date as endDate, s.exam_time as time, s.exam_classroom as classRoom, count(*) as total, sum(case when s.check_in_type IS NOT NULL then 1 else 0 end) as checkIn from schedules s where exists (select 1 from checkInConfirmTable c where c.begin_date = s.begin_date and c.end_date = s.end_date and c.exam_time = s.exam_time and c.class_room = s.exam_classroom) group by s.begin_date, s.end_date, s.exam_time, s.exam_classroom";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndex(_cursor, "beginDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfClassRoom = CursorUtil.getColumnIndex(_cursor, "classRoom");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
      final int _cursorIndexOfCheckIn = CursorUtil.getColumnIndex(_cursor, "checkIn");
      final List<DateTimeClassRoomCheckInItem> _result = new ArrayList<DateTimeClassRoomCheckInItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DateTimeClassRoomCheckInItem _item_1;
        final String _tmpBeginDate;
        if (_cursorIndexOfBeginDate == -1) {
          _tmpBeginDate = null;
        } else {
          _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        }
        final String _tmpEndDate;
        if (_cursorIndexOfEndDate == -1) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final String _tmpTime;
        if (_cursorIndexOfTime == -1) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final String _tmpClassRoom;
        if (_cursorIndexOfClassRoom == -1) {
          _tmpClassRoom = null;
        } else {
          _tmpClassRoom = _cursor.getString(_cursorIndexOfClassRoom);
        }
        final int _tmpTotal;
        if (_cursorIndexOfTotal == -1) {
          _tmpTotal = 0;
        } else {
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        }
        final int _tmpCheckIn;
        if (_cursorIndexOfCheckIn == -1) {
          _tmpCheckIn = 0;
        } else {
          _tmpCheckIn = _cursor.getInt(_cursorIndexOfCheckIn);
        }
        _item_1 = new DateTimeClassRoomCheckInItem(_tmpBeginDate,_tmpEndDate,_tmpTime,_tmpClassRoom,_tmpTotal,_tmpCheckIn);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertCheckInConfirmList(final CheckInConfirmRecord... record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCheckInConfirmRecord_REPLACE.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCheckInConfirms() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCheckInConfirms.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCheckInConfirms.release(_stmt);
    }
  }

  /** Not checked-in schedules (no check-in type) matching the id or name text. */
  @Override
  public List<Schedules> searchSchedules(final String date, final String subject, final String[] classrooms, final String studentIdOrName) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from schedules where begin_date = ? and exam_subject = ? and (? is null or exam_student_id like '%' || ? || '%' or (select name from student where _id = schedules.exam_student_id) like '%' || ? || '%') and check_in_type IS NULL and exam_classroom in (");
    final int _inputSize = classrooms.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by exam_subject");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 5 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex ++;
    if (subject == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject);
    }
    _argIndex ++;
    if (studentIdOrName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentIdOrName);
    }
    _argIndex ++;
    if (studentIdOrName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentIdOrName);
    }
    _argIndex ++;
    if (studentIdOrName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentIdOrName);
    }
    _argIndex ++;
    for (String _item : classrooms) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfAmOrPm = CursorUtil.getColumnIndexOrThrow(_cursor, "am_pm");
      final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
      final int _cursorIndexOfExamSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom");
      final int _cursorIndexOfExamClassRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_id");
      final int _cursorIndexOfExamStudentSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_seat_no");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfCheckInCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_compare_score");
      final int _cursorIndexOfCheckInCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_camera_id");
      final int _cursorIndexOfCheckInUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_upload_state");
      final int _cursorIndexOfIndisciplineState = CursorUtil.getColumnIndexOrThrow(_cursor, "indiscipline_state");
      final List<Schedules> _result = new ArrayList<Schedules>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Schedules _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBeginDate;
        _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final String _tmpAmOrPm;
        _tmpAmOrPm = _cursor.getString(_cursorIndexOfAmOrPm);
        final String _tmpExamTime;
        _tmpExamTime = _cursor.getString(_cursorIndexOfExamTime);
        final String _tmpExamSubject;
        _tmpExamSubject = _cursor.getString(_cursorIndexOfExamSubject);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassRoom;
        _tmpExamClassRoom = _cursor.getString(_cursorIndexOfExamClassRoom);
        final String _tmpExamClassRoomId;
        _tmpExamClassRoomId = _cursor.getString(_cursorIndexOfExamClassRoomId);
        final String _tmpExamStudentId;
        _tmpExamStudentId = _cursor.getString(_cursorIndexOfExamStudentId);
        final String _tmpExamStudentSeat;
        _tmpExamStudentSeat = _cursor.getString(_cursorIndexOfExamStudentSeat);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final String _tmpCheckInCompareScore;
        _tmpCheckInCompareScore = _cursor.getString(_cursorIndexOfCheckInCompareScore);
        final String _tmpCheckInCameraId;
        _tmpCheckInCameraId = _cursor.getString(_cursorIndexOfCheckInCameraId);
        final Integer _tmpCheckInUploadState;
        if (_cursor.isNull(_cursorIndexOfCheckInUploadState)) {
          _tmpCheckInUploadState = null;
        } else {
          _tmpCheckInUploadState = _cursor.getInt(_cursorIndexOfCheckInUploadState);
        }
        final Integer _tmpIndisciplineState;
        if (_cursor.isNull(_cursorIndexOfIndisciplineState)) {
          _tmpIndisciplineState = null;
        } else {
          _tmpIndisciplineState = _cursor.getInt(_cursorIndexOfIndisciplineState);
        }
        _item_1 = new Schedules(_tmpId,_tmpBeginDate,_tmpEndDate,_tmpAmOrPm,_tmpExamTime,_tmpExamSubject,_tmpExamSubjectId,_tmpExamClassRoom,_tmpExamClassRoomId,_tmpExamStudentId,_tmpExamStudentSeat,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpCheckInPhotoPath,_tmpCheckInCompareScore,_tmpCheckInCameraId,_tmpCheckInUploadState,_tmpIndisciplineState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Schedules> searchSchedules(final String date, final String am_pm, final String studentIdOrName) {
    final String _sql = "select * from schedules where begin_date = ? and am_pm = ? and (? is null or exam_student_id like '%' || ? || '%' or (select name from student where _id = schedules.exam_student_id) like '%' || ? || '%') and check_in_type IS NULL order by exam_subject";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (date == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, date);
    }
    if (am_pm == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, am_pm);
    }
    if (studentIdOrName == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, studentIdOrName);
    }
    if (studentIdOrName == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, studentIdOrName);
    }
    if (studentIdOrName == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, studentIdOrName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfAmOrPm = CursorUtil.getColumnIndexOrThrow(_cursor, "am_pm");
      final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
      final int _cursorIndexOfExamSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom");
      final int _cursorIndexOfExamClassRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_id");
      final int _cursorIndexOfExamStudentSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_seat_no");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfCheckInCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_compare_score");
      final int _cursorIndexOfCheckInCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_camera_id");
      final int _cursorIndexOfCheckInUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_upload_state");
      final int _cursorIndexOfIndisciplineState = CursorUtil.getColumnIndexOrThrow(_cursor, "indiscipline_state");
      final List<Schedules> _result = new ArrayList<Schedules>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Schedules _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBeginDate;
        _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final String _tmpAmOrPm;
        _tmpAmOrPm = _cursor.getString(_cursorIndexOfAmOrPm);
        final String _tmpExamTime;
        _tmpExamTime = _cursor.getString(_cursorIndexOfExamTime);
        final String _tmpExamSubject;
        _tmpExamSubject = _cursor.getString(_cursorIndexOfExamSubject);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassRoom;
        _tmpExamClassRoom = _cursor.getString(_cursorIndexOfExamClassRoom);
        final String _tmpExamClassRoomId;
        _tmpExamClassRoomId = _cursor.getString(_cursorIndexOfExamClassRoomId);
        final String _tmpExamStudentId;
        _tmpExamStudentId = _cursor.getString(_cursorIndexOfExamStudentId);
        final String _tmpExamStudentSeat;
        _tmpExamStudentSeat = _cursor.getString(_cursorIndexOfExamStudentSeat);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final String _tmpCheckInCompareScore;
        _tmpCheckInCompareScore = _cursor.getString(_cursorIndexOfCheckInCompareScore);
        final String _tmpCheckInCameraId;
        _tmpCheckInCameraId = _cursor.getString(_cursorIndexOfCheckInCameraId);
        final Integer _tmpCheckInUploadState;
        if (_cursor.isNull(_cursorIndexOfCheckInUploadState)) {
          _tmpCheckInUploadState = null;
        } else {
          _tmpCheckInUploadState = _cursor.getInt(_cursorIndexOfCheckInUploadState);
        }
        final Integer _tmpIndisciplineState;
        if (_cursor.isNull(_cursorIndexOfIndisciplineState)) {
          _tmpIndisciplineState = null;
        } else {
          _tmpIndisciplineState = _cursor.getInt(_cursorIndexOfIndisciplineState);
        }
        _item_1 = new Schedules(_tmpId,_tmpBeginDate,_tmpEndDate,_tmpAmOrPm,_tmpExamTime,_tmpExamSubject,_tmpExamSubjectId,_tmpExamClassRoom,_tmpExamClassRoomId,_tmpExamStudentId,_tmpExamStudentSeat,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpCheckInPhotoPath,_tmpCheckInCompareScore,_tmpCheckInCameraId,_tmpCheckInUploadState,_tmpIndisciplineState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateSchedules(final Schedules schedules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSchedules.handle(schedules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /** One row per subject and time of the day. */
  @Override
  public List<SubjectInfo> getSubjectInfoByDate(final String date) {
    final String _sql = "select exam_time, exam_subject from schedules where begin_date = ? group by exam_time, exam_subject order by exam_subject";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (date == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, date);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfExam_time = CursorUtil.getColumnIndex(_cursor, "exam_time");
        final int _cursorIndexOfExam_subject = CursorUtil.getColumnIndex(_cursor, "exam_subject");
        final List<SubjectInfo> _result = new ArrayList<SubjectInfo>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final SubjectInfo _item_1;
          final String _tmpExam_time;
          if (_cursorIndexOfExam_time == -1) {
            _tmpExam_time = null;
          } else {
            _tmpExam_time = _cursor.getString(_cursorIndexOfExam_time);
          }
          final String _tmpExam_subject;
          if (_cursorIndexOfExam_subject == -1) {
            _tmpExam_subject = null;
          } else {
            _tmpExam_subject = _cursor.getString(_cursorIndexOfExam_subject);
          }
          _item_1 = new SubjectInfo(_tmpExam_time,_tmpExam_subject);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /** Rooms of the subject that still have students to check in. */
  @Override
  public List<String> getClassrooms(final String date, final String subject) {
    final String _sql = "select exam_classroom FROM schedules WHERE begin_date = ? AND exam_subject = ? AND check_in_type IS NULL group by exam_classroom";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (date == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, date);
    }
    if (subject == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, subject);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getClassRoomsHasStudentCheckIn(final String date, final String subject, final String[] classrooms) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select exam_classroom FROM schedules WHERE check_in_type IS NOT NULL AND begin_date = ? AND exam_subject = ? AND exam_classroom IN (");
    final int _inputSize = classrooms.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") group by exam_classroom");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex ++;
    if (subject == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject);
    }
    _argIndex ++;
    for (String _item : classrooms) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SeatCheckInInfo> getSeatCheckInInfoByAmOrPm(final String date, final String am_pm) {
    final String _sql = "select sum(indiscipline_state) as indisciplineState FROM schedules WHERE am_pm = ? AND begin_date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (am_pm == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, am_pm);
    }
    if (date == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndex(_cursor, "scheduleId");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndex(_cursor, "studentName");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndex(_cursor, "studentId");
      final int _cursorIndexOfSeverStuId = CursorUtil.getColumnIndex(_cursor, "severStuId");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndex(_cursor, "checkInFlag");
      final int _cursorIndexOfIndisciplineState = CursorUtil.getColumnIndex(_cursor, "indisciplineState");
      final List<SeatCheckInInfo> _result = new ArrayList<SeatCheckInInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SeatCheckInInfo _item_1;
        final String _tmpScheduleId;
        if (_cursorIndexOfScheduleId == -1) {
          _tmpScheduleId = null;
        } else {
          _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
        }
        final String _tmpStudentName;
        if (_cursorIndexOfStudentName == -1) {
          _tmpStudentName = null;
        } else {
          _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        }
        final String _tmpStudentId;
        if (_cursorIndexOfStudentId == -1) {
          _tmpStudentId = null;
        } else {
          _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        }
        final String _tmpSeverStuId;
        if (_cursorIndexOfSeverStuId == -1) {
          _tmpSeverStuId = null;
        } else {
          _tmpSeverStuId = _cursor.getString(_cursorIndexOfSeverStuId);
        }
        final String _tmpCheckInFlag;
        if (_cursorIndexOfCheckInFlag == -1) {
          _tmpCheckInFlag = null;
        } else {
          _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        }
        final Integer _tmpIndisciplineState;
        if (_cursorIndexOfIndisciplineState == -1) {
          _tmpIndisciplineState = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfIndisciplineState)) {
            _tmpIndisciplineState = null;
          } else {
            _tmpIndisciplineState = _cursor.getInt(_cursorIndexOfIndisciplineState);
          }
        }
        _item_1 = new SeatCheckInInfo(_tmpScheduleId,_tmpStudentName,_tmpStudentId,_tmpSeverStuId,_tmpCheckInFlag,_tmpIndisciplineState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Schedules> getSchedulesByAmOrPmAndStudentId(final String date, final String am_pm, final String studentId) {
    final String _sql = "select * FROM schedules WHERE am_pm = ? AND begin_date = ? and exam_student_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (am_pm == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, am_pm);
    }
    if (date == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, date);
    }
    if (studentId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, studentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfAmOrPm = CursorUtil.getColumnIndexOrThrow(_cursor, "am_pm");
      final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
      final int _cursorIndexOfExamSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom");
      final int _cursorIndexOfExamClassRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_id");
      final int _cursorIndexOfExamStudentSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_seat_no");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfCheckInCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_compare_score");
      final int _cursorIndexOfCheckInCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_camera_id");
      final int _cursorIndexOfCheckInUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_upload_state");
      final int _cursorIndexOfIndisciplineState = CursorUtil.getColumnIndexOrThrow(_cursor, "indiscipline_state");
      final List<Schedules> _result = new ArrayList<Schedules>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Schedules _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBeginDate;
        _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final String _tmpAmOrPm;
        _tmpAmOrPm = _cursor.getString(_cursorIndexOfAmOrPm);
        final String _tmpExamTime;
        _tmpExamTime = _cursor.getString(_cursorIndexOfExamTime);
        final String _tmpExamSubject;
        _tmpExamSubject = _cursor.getString(_cursorIndexOfExamSubject);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassRoom;
        _tmpExamClassRoom = _cursor.getString(_cursorIndexOfExamClassRoom);
        final String _tmpExamClassRoomId;
        _tmpExamClassRoomId = _cursor.getString(_cursorIndexOfExamClassRoomId);
        final String _tmpExamStudentId;
        _tmpExamStudentId = _cursor.getString(_cursorIndexOfExamStudentId);
        final String _tmpExamStudentSeat;
        _tmpExamStudentSeat = _cursor.getString(_cursorIndexOfExamStudentSeat);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final String _tmpCheckInCompareScore;
        _tmpCheckInCompareScore = _cursor.getString(_cursorIndexOfCheckInCompareScore);
        final String _tmpCheckInCameraId;
        _tmpCheckInCameraId = _cursor.getString(_cursorIndexOfCheckInCameraId);
        final Integer _tmpCheckInUploadState;
        if (_cursor.isNull(_cursorIndexOfCheckInUploadState)) {
          _tmpCheckInUploadState = null;
        } else {
          _tmpCheckInUploadState = _cursor.getInt(_cursorIndexOfCheckInUploadState);
        }
        final Integer _tmpIndisciplineState;
        if (_cursor.isNull(_cursorIndexOfIndisciplineState)) {
          _tmpIndisciplineState = null;
        } else {
          _tmpIndisciplineState = _cursor.getInt(_cursorIndexOfIndisciplineState);
        }
        _item_1 = new Schedules(_tmpId,_tmpBeginDate,_tmpEndDate,_tmpAmOrPm,_tmpExamTime,_tmpExamSubject,_tmpExamSubjectId,_tmpExamClassRoom,_tmpExamClassRoomId,_tmpExamStudentId,_tmpExamStudentSeat,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpCheckInPhotoPath,_tmpCheckInCompareScore,_tmpCheckInCameraId,_tmpCheckInUploadState,_tmpIndisciplineState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Schedules> getSchedulesByAmOrPm(final String date, final String am_pm) {
    final String _sql = "select * FROM schedules WHERE am_pm = ? AND begin_date = ? order by exam_student_seat_no";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (am_pm == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, am_pm);
    }
    if (date == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfAmOrPm = CursorUtil.getColumnIndexOrThrow(_cursor, "am_pm");
      final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
      final int _cursorIndexOfExamSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom");
      final int _cursorIndexOfExamClassRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_id");
      final int _cursorIndexOfExamStudentSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_seat_no");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfCheckInCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_compare_score");
      final int _cursorIndexOfCheckInCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_camera_id");
      final int _cursorIndexOfCheckInUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_upload_state");
      final int _cursorIndexOfIndisciplineState = CursorUtil.getColumnIndexOrThrow(_cursor, "indiscipline_state");
      final List<Schedules> _result = new ArrayList<Schedules>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Schedules _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBeginDate;
        _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final String _tmpAmOrPm;
        _tmpAmOrPm = _cursor.getString(_cursorIndexOfAmOrPm);
        final String _tmpExamTime;
        _tmpExamTime = _cursor.getString(_cursorIndexOfExamTime);
        final String _tmpExamSubject;
        _tmpExamSubject = _cursor.getString(_cursorIndexOfExamSubject);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassRoom;
        _tmpExamClassRoom = _cursor.getString(_cursorIndexOfExamClassRoom);
        final String _tmpExamClassRoomId;
        _tmpExamClassRoomId = _cursor.getString(_cursorIndexOfExamClassRoomId);
        final String _tmpExamStudentId;
        _tmpExamStudentId = _cursor.getString(_cursorIndexOfExamStudentId);
        final String _tmpExamStudentSeat;
        _tmpExamStudentSeat = _cursor.getString(_cursorIndexOfExamStudentSeat);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final String _tmpCheckInCompareScore;
        _tmpCheckInCompareScore = _cursor.getString(_cursorIndexOfCheckInCompareScore);
        final String _tmpCheckInCameraId;
        _tmpCheckInCameraId = _cursor.getString(_cursorIndexOfCheckInCameraId);
        final Integer _tmpCheckInUploadState;
        if (_cursor.isNull(_cursorIndexOfCheckInUploadState)) {
          _tmpCheckInUploadState = null;
        } else {
          _tmpCheckInUploadState = _cursor.getInt(_cursorIndexOfCheckInUploadState);
        }
        final Integer _tmpIndisciplineState;
        if (_cursor.isNull(_cursorIndexOfIndisciplineState)) {
          _tmpIndisciplineState = null;
        } else {
          _tmpIndisciplineState = _cursor.getInt(_cursorIndexOfIndisciplineState);
        }
        _item_1 = new Schedules(_tmpId,_tmpBeginDate,_tmpEndDate,_tmpAmOrPm,_tmpExamTime,_tmpExamSubject,_tmpExamSubjectId,_tmpExamClassRoom,_tmpExamClassRoomId,_tmpExamStudentId,_tmpExamStudentSeat,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpCheckInPhotoPath,_tmpCheckInCompareScore,_tmpCheckInCameraId,_tmpCheckInUploadState,_tmpIndisciplineState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SeatCheckInInfo> getSeatCheckInInfo() {
    final String _sql = "select sum(indiscipline_state) as indisciplineState, count(*) as totalNum FROM schedules";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndex(_cursor, "scheduleId");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndex(_cursor, "studentName");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndex(_cursor, "studentId");
      final int _cursorIndexOfSeverStuId = CursorUtil.getColumnIndex(_cursor, "severStuId");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndex(_cursor, "checkInFlag");
      final int _cursorIndexOfIndisciplineState = CursorUtil.getColumnIndex(_cursor, "indisciplineState");
      final List<SeatCheckInInfo> _result = new ArrayList<SeatCheckInInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SeatCheckInInfo _item_1;
        final String _tmpScheduleId;
        if (_cursorIndexOfScheduleId == -1) {
          _tmpScheduleId = null;
        } else {
          _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
        }
        final String _tmpStudentName;
        if (_cursorIndexOfStudentName == -1) {
          _tmpStudentName = null;
        } else {
          _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        }
        final String _tmpStudentId;
        if (_cursorIndexOfStudentId == -1) {
          _tmpStudentId = null;
        } else {
          _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        }
        final String _tmpSeverStuId;
        if (_cursorIndexOfSeverStuId == -1) {
          _tmpSeverStuId = null;
        } else {
          _tmpSeverStuId = _cursor.getString(_cursorIndexOfSeverStuId);
        }
        final String _tmpCheckInFlag;
        if (_cursorIndexOfCheckInFlag == -1) {
          _tmpCheckInFlag = null;
        } else {
          _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        }
        final Integer _tmpIndisciplineState;
        if (_cursorIndexOfIndisciplineState == -1) {
          _tmpIndisciplineState = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfIndisciplineState)) {
            _tmpIndisciplineState = null;
          } else {
            _tmpIndisciplineState = _cursor.getInt(_cursorIndexOfIndisciplineState);
          }
        }
        _item_1 = new SeatCheckInInfo(_tmpScheduleId,_tmpStudentName,_tmpStudentId,_tmpSeverStuId,_tmpCheckInFlag,_tmpIndisciplineState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** One row per seat of the rooms (the seat table reads each schedule, student and flag). */
  @Override
  public List<SeatCheckInInfo> getSeatCheckInInfo(final String date, final String subject, final String[] classrooms) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select s._id as scheduleId, (select name from student where _id = s.exam_student_id) as studentName, s.exam_student_id as studentId, s.exam_student_id as severStuId, s.check_in_flag as checkInFlag, s.indiscipline_state as indisciplineState FROM schedules s WHERE s.begin_date = ? AND s.exam_subject = ? AND s.exam_classroom IN (");
    final int _inputSize = classrooms.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex ++;
    if (subject == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject);
    }
    _argIndex ++;
    for (String _item : classrooms) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndex(_cursor, "scheduleId");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndex(_cursor, "studentName");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndex(_cursor, "studentId");
      final int _cursorIndexOfSeverStuId = CursorUtil.getColumnIndex(_cursor, "severStuId");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndex(_cursor, "checkInFlag");
      final int _cursorIndexOfIndisciplineState = CursorUtil.getColumnIndex(_cursor, "indisciplineState");
      final List<SeatCheckInInfo> _result = new ArrayList<SeatCheckInInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SeatCheckInInfo _item_1;
        final String _tmpScheduleId;
        if (_cursorIndexOfScheduleId == -1) {
          _tmpScheduleId = null;
        } else {
          _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
        }
        final String _tmpStudentName;
        if (_cursorIndexOfStudentName == -1) {
          _tmpStudentName = null;
        } else {
          _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        }
        final String _tmpStudentId;
        if (_cursorIndexOfStudentId == -1) {
          _tmpStudentId = null;
        } else {
          _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        }
        final String _tmpSeverStuId;
        if (_cursorIndexOfSeverStuId == -1) {
          _tmpSeverStuId = null;
        } else {
          _tmpSeverStuId = _cursor.getString(_cursorIndexOfSeverStuId);
        }
        final String _tmpCheckInFlag;
        if (_cursorIndexOfCheckInFlag == -1) {
          _tmpCheckInFlag = null;
        } else {
          _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        }
        final Integer _tmpIndisciplineState;
        if (_cursorIndexOfIndisciplineState == -1) {
          _tmpIndisciplineState = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfIndisciplineState)) {
            _tmpIndisciplineState = null;
          } else {
            _tmpIndisciplineState = _cursor.getInt(_cursorIndexOfIndisciplineState);
          }
        }
        _item_1 = new SeatCheckInInfo(_tmpScheduleId,_tmpStudentName,_tmpStudentId,_tmpSeverStuId,_tmpCheckInFlag,_tmpIndisciplineState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Number of confirmations of the rooms, compared by the caller with the number of rooms that have check-ins. */
  @Override
  public int getCheckInConfirmsCount(final String date, final String subject, final String[] classrooms) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select count(*) FROM checkInConfirmTable WHERE begin_date = ? AND exam_subject = ? AND class_room IN (");
    final int _inputSize = classrooms.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex ++;
    if (subject == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject);
    }
    _argIndex ++;
    for (String _item : classrooms) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CheckInConfirmRecord> getCheckInConfirms(final String date, final String subject, final String[] classrooms) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from checkInConfirmTable where begin_date = ? and exam_subject = ? and class_room IN (");
    final int _inputSize = classrooms.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex ++;
    if (subject == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject);
    }
    _argIndex ++;
    for (String _item : classrooms) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfExamSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject");
      final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
      final int _cursorIndexOfExamTimeFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time_first");
      final int _cursorIndexOfExamTimeSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time_second");
      final int _cursorIndexOfClassRoomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "class_room");
      final int _cursorIndexOfConfirmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "confirm_time");
      final int _cursorIndexOfProctorName = CursorUtil.getColumnIndexOrThrow(_cursor, "proctor_name");
      final int _cursorIndexOfProctorPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "proctor_phone");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfSupplementComment = CursorUtil.getColumnIndexOrThrow(_cursor, "supplement_comment");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final List<CheckInConfirmRecord> _result = new ArrayList<CheckInConfirmRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInConfirmRecord _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBeginDate;
        _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final String _tmpExamSubject;
        _tmpExamSubject = _cursor.getString(_cursorIndexOfExamSubject);
        final String _tmpExamTime;
        _tmpExamTime = _cursor.getString(_cursorIndexOfExamTime);
        final String _tmpExamTimeFirst;
        _tmpExamTimeFirst = _cursor.getString(_cursorIndexOfExamTimeFirst);
        final String _tmpExamTimeSecond;
        _tmpExamTimeSecond = _cursor.getString(_cursorIndexOfExamTimeSecond);
        final String _tmpClassRoomNo;
        _tmpClassRoomNo = _cursor.getString(_cursorIndexOfClassRoomNo);
        final String _tmpConfirmTime;
        _tmpConfirmTime = _cursor.getString(_cursorIndexOfConfirmTime);
        final String _tmpProctorName;
        _tmpProctorName = _cursor.getString(_cursorIndexOfProctorName);
        final String _tmpProctorPhone;
        _tmpProctorPhone = _cursor.getString(_cursorIndexOfProctorPhone);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        final String _tmpSupplementComment;
        _tmpSupplementComment = _cursor.getString(_cursorIndexOfSupplementComment);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item_1 = new CheckInConfirmRecord(_tmpId,_tmpBeginDate,_tmpEndDate,_tmpExamSubject,_tmpExamTime,_tmpExamTimeFirst,_tmpExamTimeSecond,_tmpClassRoomNo,_tmpConfirmTime,_tmpProctorName,_tmpProctorPhone,_tmpComment,_tmpSupplementComment,_tmpUploadState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteCheckInConfirmRecord(final String beginDate, final String endDate, final String examTime, final String classRoom) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCheckInConfirmRecord.acquire();
    if (beginDate == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, beginDate);
    }
    if (endDate == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, endDate);
    }
    if (examTime == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, examTime);
    }
    if (classRoom == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, classRoom);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCheckInConfirmRecord.release(_stmt);
    }
  }

  @Override
  public void insertCheckInConfirm(final CheckInConfirmRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCheckInConfirmRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<IndisciplineRecord> getAllNeedUploadIndisciplineRecords() {
    final String _sql = "SELECT * FROM indiscipline_record WHERE upload_state = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSchedulesId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
      final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final List<IndisciplineRecord> _result = new ArrayList<IndisciplineRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IndisciplineRecord _item_1;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpSchedulesId;
        _tmpSchedulesId = _cursor.getString(_cursorIndexOfSchedulesId);
        final int _tmpRuleId;
        _tmpRuleId = _cursor.getInt(_cursorIndexOfRuleId);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item_1 = new IndisciplineRecord(_tmpId,_tmpSchedulesId,_tmpRuleId,_tmpTime,_tmpRemarks,_tmpUploadState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getBeginExamDays() {
    final String _sql = "SELECT begin_date FROM schedules GROUP BY begin_date ORDER BY begin_date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getEndExamDays() {
    final String _sql = "SELECT end_date FROM schedules GROUP BY end_date ORDER BY end_date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Set<String> getExamDays() {
    return ExamDbDao.DefaultImpls.getExamDays(this);
  }

  @Override
  public List<String> getExamSubjects() {
    final String _sql = "SELECT exam_subject FROM schedules GROUP BY exam_subject";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Per session and room with check-ins: students, check-ins, confirmations, and 0 while something is left to upload; newest check-in first. */
  @Override
  public List<DataDetailsItem> getDataDetails() {
    final String _sql = "select s.begin_date as beginDate, s.end_date as endDate, s.exam_time as examTime, s.exam_classroom as classroom, count(*) as total, sum(case when s.check_in_type IS NOT NULL then 1 else 0 end) as checkIn, (select count(*) from checkInConfirmTable c where c.begin_date = s.begin_date and c.end_date = s.end_date and c.exam_time = s.exam_time and c.class_room = s.exam_classroom) as confirmCount, case when exists (select 1 from checkInTable r, schedules t where t._id = r.schedule_id and t.begin_date = s.begin_date and t.end_date = s.end_date and t.exam_time = s.exam_time and t.exam_classroom = s.exam_classroom and r.upload_state = 0) or exists (select 1 from checkInConfirmTable c where c.begin_date = s.begin_date and c.end_date = s.end_date and c.exam_time = s.exam_time and c.class_room = s.exam_classroom and c.upload_state = 0) then 0 else 1 end as uploadState from schedules s where exists (select 1 from checkInTable r, schedules t where t._id = r.schedule_id and t.begin_date = s.begin_date and t.end_date = s.end_date and t.exam_time = s.exam_time and t.exam_classroom = s.exam_classroom) group by s.begin_date, s.end_date, s.exam_time, s.exam_classroom order by (select max(r.time) from checkInTable r, schedules t where t._id = r.schedule_id and t.begin_date = s.begin_date and t.end_date = s.end_date and t.exam_time = s.exam_time and t.exam_classroom = s.exam_classroom) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndex(_cursor, "beginDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
      final int _cursorIndexOfExamTime = CursorUtil.getColumnIndex(_cursor, "examTime");
      final int _cursorIndexOfClassroom = CursorUtil.getColumnIndex(_cursor, "classroom");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
      final int _cursorIndexOfCheckIn = CursorUtil.getColumnIndex(_cursor, "checkIn");
      final int _cursorIndexOfConfirmCount = CursorUtil.getColumnIndex(_cursor, "confirmCount");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndex(_cursor, "uploadState");
      final List<DataDetailsItem> _result = new ArrayList<DataDetailsItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DataDetailsItem _item_1;
        final String _tmpBeginDate;
        if (_cursorIndexOfBeginDate == -1) {
          _tmpBeginDate = null;
        } else {
          _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        }
        final String _tmpEndDate;
        if (_cursorIndexOfEndDate == -1) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final String _tmpExamTime;
        if (_cursorIndexOfExamTime == -1) {
          _tmpExamTime = null;
        } else {
          _tmpExamTime = _cursor.getString(_cursorIndexOfExamTime);
        }
        final String _tmpClassroom;
        if (_cursorIndexOfClassroom == -1) {
          _tmpClassroom = null;
        } else {
          _tmpClassroom = _cursor.getString(_cursorIndexOfClassroom);
        }
        final int _tmpTotal;
        if (_cursorIndexOfTotal == -1) {
          _tmpTotal = 0;
        } else {
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        }
        final int _tmpCheckIn;
        if (_cursorIndexOfCheckIn == -1) {
          _tmpCheckIn = 0;
        } else {
          _tmpCheckIn = _cursor.getInt(_cursorIndexOfCheckIn);
        }
        final int _tmpConfirmCount;
        if (_cursorIndexOfConfirmCount == -1) {
          _tmpConfirmCount = 0;
        } else {
          _tmpConfirmCount = _cursor.getInt(_cursorIndexOfConfirmCount);
        }
        final int _tmpUploadState;
        if (_cursorIndexOfUploadState == -1) {
          _tmpUploadState = 0;
        } else {
          _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        }
        _item_1 = new DataDetailsItem(_tmpBeginDate,_tmpEndDate,_tmpExamTime,_tmpClassroom,_tmpTotal,_tmpCheckIn,_tmpConfirmCount,_tmpUploadState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertIndiscipline(final Indiscipline... ind) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIndiscipline.insert(ind);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Indiscipline getIndiscipline(final String type, final String item) {
    final String _sql = "SELECT rule_id, rule_type_id, rule_type, rule_content_id, rule_content FROM indiscipline WHERE rule_type = ? AND rule_content = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    if (item == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, item);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_type_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_type");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_content_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_content");
      final Indiscipline _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final int _tmpContentId;
        _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result = new Indiscipline(_tmpId,_tmpTypeId,_tmpType,_tmpContentId,_tmpContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Indiscipline getIndisciplineById(final int id) {
    final String _sql = "SELECT rule_id, rule_type_id, rule_type, rule_content_id, rule_content FROM indiscipline WHERE rule_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_type_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_type");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_content_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_content");
      final Indiscipline _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final int _tmpContentId;
        _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result = new Indiscipline(_tmpId,_tmpTypeId,_tmpType,_tmpContentId,_tmpContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getIndisciplineType() {
    final String _sql = "SELECT rule_type FROM indiscipline GROUP BY rule_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteIndiscipline() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndiscipline.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIndiscipline.release(_stmt);
    }
  }

  @Override
  public List<String> getIndisciplineTypeItems(final String type) {
    final String _sql = "SELECT rule_content FROM indiscipline WHERE rule_type = ? GROUP BY rule_content";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Indiscipline> getIndisciplineList() {
    final String _sql = "SELECT rule_id, rule_type_id, rule_type, rule_content_id, rule_content FROM indiscipline GROUP BY rule_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_id");
        final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_type_id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_type");
        final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_content_id");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_content");
        final List<Indiscipline> _result = new ArrayList<Indiscipline>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Indiscipline _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpTypeId;
          _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final int _tmpContentId;
          _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
          final String _tmpContent;
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
          _item_1 = new Indiscipline(_tmpId,_tmpTypeId,_tmpType,_tmpContentId,_tmpContent);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertScheduleIndiscipline(final IndisciplineRecord... record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIndisciplineRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<IndisciplineRecord> getIndisciplineRecords(final String schedulesId) {
    final String _sql = "SELECT id, schedule_id, rule_id, time, remarks, upload_state FROM indiscipline_record WHERE schedule_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (schedulesId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, schedulesId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSchedulesId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
      final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final List<IndisciplineRecord> _result = new ArrayList<IndisciplineRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IndisciplineRecord _item_1;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpSchedulesId;
        _tmpSchedulesId = _cursor.getString(_cursorIndexOfSchedulesId);
        final int _tmpRuleId;
        _tmpRuleId = _cursor.getInt(_cursorIndexOfRuleId);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item_1 = new IndisciplineRecord(_tmpId,_tmpSchedulesId,_tmpRuleId,_tmpTime,_tmpRemarks,_tmpUploadState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateIndisciplineRecordUploadState(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIndisciplineRecordUploadState.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIndisciplineRecordUploadState.release(_stmt);
    }
  }

  @Override
  public int testIndiscipline() {
    final String _sql = "SELECT COUNT(_id) FROM schedules WHERE indiscipline_state = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteIndisciplineRecord() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndisciplineRecord.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIndisciplineRecord.release(_stmt);
    }
  }

  @Override
  public IndisciplineRecord getLastInsertIndisciplineRecord() {
    // last_insert_rowid() is per connection and reads run on another one than the insert: the newest row is the highest id
    final String _sql = "SELECT * FROM indiscipline_record WHERE id = (SELECT max(id) FROM indiscipline_record)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSchedulesId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
      final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final IndisciplineRecord _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpSchedulesId;
        _tmpSchedulesId = _cursor.getString(_cursorIndexOfSchedulesId);
        final int _tmpRuleId;
        _tmpRuleId = _cursor.getInt(_cursorIndexOfRuleId);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _result = new IndisciplineRecord(_tmpId,_tmpSchedulesId,_tmpRuleId,_tmpTime,_tmpRemarks,_tmpUploadState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateScheduleIndisciplineState(final String schedulesId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScheduleIndisciplineState.acquire();
    if (schedulesId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, schedulesId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateScheduleIndisciplineState.release(_stmt);
    }
  }

  @Override
  public void addIndisciplineRecord(final String schedulesId, final int ruleId, final String remarks) {
    __db.beginTransaction();
    try {
      ExamDbDao.DefaultImpls.addIndisciplineRecord(this, schedulesId, ruleId, remarks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSchedulesUploadState(final int state, final String schedulesId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSchedulesUploadState.acquire();
    _stmt.bindLong(1, state);
    if (schedulesId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, schedulesId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSchedulesUploadState.release(_stmt);
    }
  }

  @Override
  public void mergeUpdates() {
    __db.beginTransaction();
    try {
      ExamDbDao.DefaultImpls.mergeUpdates(this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateStudent(final List<Students> studentsList) {
    ExamDbDao.DefaultImpls.insertOrUpdateStudent(this, studentsList);
  }

  @Override
  public void insertOrUpdateSchedules(final List<Schedules> schedulesList) {
    ExamDbDao.DefaultImpls.insertOrUpdateSchedules(this, schedulesList);
  }

  @Override
  public List<Schedules> getSchedules(final String date, final String subject, final String[] classrooms) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from schedules where begin_date = ? and exam_subject = ? and exam_classroom in (");
    final int _inputSize = classrooms.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex ++;
    if (subject == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject);
    }
    _argIndex ++;
    for (String _item : classrooms) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_date");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
        final int _cursorIndexOfAmOrPm = CursorUtil.getColumnIndexOrThrow(_cursor, "am_pm");
        final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
        final int _cursorIndexOfExamSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject");
        final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
        final int _cursorIndexOfExamClassRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom");
        final int _cursorIndexOfExamClassRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
        final int _cursorIndexOfExamStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_id");
        final int _cursorIndexOfExamStudentSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_seat_no");
        final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
        final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
        final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
        final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
        final int _cursorIndexOfCheckInCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_compare_score");
        final int _cursorIndexOfCheckInCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_camera_id");
        final int _cursorIndexOfCheckInUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_upload_state");
        final int _cursorIndexOfIndisciplineState = CursorUtil.getColumnIndexOrThrow(_cursor, "indiscipline_state");
        final List<Schedules> _result = new ArrayList<Schedules>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Schedules _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpBeginDate;
          _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
          final String _tmpEndDate;
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
          final String _tmpAmOrPm;
          _tmpAmOrPm = _cursor.getString(_cursorIndexOfAmOrPm);
          final String _tmpExamTime;
          _tmpExamTime = _cursor.getString(_cursorIndexOfExamTime);
          final String _tmpExamSubject;
          _tmpExamSubject = _cursor.getString(_cursorIndexOfExamSubject);
          final String _tmpExamSubjectId;
          _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
          final String _tmpExamClassRoom;
          _tmpExamClassRoom = _cursor.getString(_cursorIndexOfExamClassRoom);
          final String _tmpExamClassRoomId;
          _tmpExamClassRoomId = _cursor.getString(_cursorIndexOfExamClassRoomId);
          final String _tmpExamStudentId;
          _tmpExamStudentId = _cursor.getString(_cursorIndexOfExamStudentId);
          final String _tmpExamStudentSeat;
          _tmpExamStudentSeat = _cursor.getString(_cursorIndexOfExamStudentSeat);
          final String _tmpCheckInType;
          _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
          final String _tmpCheckInFlag;
          _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
          final String _tmpCheckInTime;
          _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
          final String _tmpCheckInPhotoPath;
          _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
          final String _tmpCheckInCompareScore;
          _tmpCheckInCompareScore = _cursor.getString(_cursorIndexOfCheckInCompareScore);
          final String _tmpCheckInCameraId;
          _tmpCheckInCameraId = _cursor.getString(_cursorIndexOfCheckInCameraId);
          final Integer _tmpCheckInUploadState;
          if (_cursor.isNull(_cursorIndexOfCheckInUploadState)) {
            _tmpCheckInUploadState = null;
          } else {
            _tmpCheckInUploadState = _cursor.getInt(_cursorIndexOfCheckInUploadState);
          }
          final Integer _tmpIndisciplineState;
          if (_cursor.isNull(_cursorIndexOfIndisciplineState)) {
            _tmpIndisciplineState = null;
          } else {
            _tmpIndisciplineState = _cursor.getInt(_cursorIndexOfIndisciplineState);
          }
          _item_1 = new Schedules(_tmpId,_tmpBeginDate,_tmpEndDate,_tmpAmOrPm,_tmpExamTime,_tmpExamSubject,_tmpExamSubjectId,_tmpExamClassRoom,_tmpExamClassRoomId,_tmpExamStudentId,_tmpExamStudentSeat,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpCheckInPhotoPath,_tmpCheckInCompareScore,_tmpCheckInCameraId,_tmpCheckInUploadState,_tmpIndisciplineState);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Schedules> getSchedules(final String date, final String subject, final String[] classrooms, final String studentId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from schedules where begin_date = ? and exam_subject = ? and exam_classroom in (");
    final int _inputSize = classrooms.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and exam_student_id = ?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex ++;
    if (subject == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject);
    }
    _argIndex ++;
    for (String _item : classrooms) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    if (studentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentId);
    }
    _argIndex ++;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_date");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
        final int _cursorIndexOfAmOrPm = CursorUtil.getColumnIndexOrThrow(_cursor, "am_pm");
        final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
        final int _cursorIndexOfExamSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject");
        final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
        final int _cursorIndexOfExamClassRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom");
        final int _cursorIndexOfExamClassRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
        final int _cursorIndexOfExamStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_id");
        final int _cursorIndexOfExamStudentSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_student_seat_no");
        final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
        final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
        final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
        final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
        final int _cursorIndexOfCheckInCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_compare_score");
        final int _cursorIndexOfCheckInCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_camera_id");
        final int _cursorIndexOfCheckInUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_upload_state");
        final int _cursorIndexOfIndisciplineState = CursorUtil.getColumnIndexOrThrow(_cursor, "indiscipline_state");
        final List<Schedules> _result = new ArrayList<Schedules>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Schedules _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpBeginDate;
          _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
          final String _tmpEndDate;
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
          final String _tmpAmOrPm;
          _tmpAmOrPm = _cursor.getString(_cursorIndexOfAmOrPm);
          final String _tmpExamTime;
          _tmpExamTime = _cursor.getString(_cursorIndexOfExamTime);
          final String _tmpExamSubject;
          _tmpExamSubject = _cursor.getString(_cursorIndexOfExamSubject);
          final String _tmpExamSubjectId;
          _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
          final String _tmpExamClassRoom;
          _tmpExamClassRoom = _cursor.getString(_cursorIndexOfExamClassRoom);
          final String _tmpExamClassRoomId;
          _tmpExamClassRoomId = _cursor.getString(_cursorIndexOfExamClassRoomId);
          final String _tmpExamStudentId;
          _tmpExamStudentId = _cursor.getString(_cursorIndexOfExamStudentId);
          final String _tmpExamStudentSeat;
          _tmpExamStudentSeat = _cursor.getString(_cursorIndexOfExamStudentSeat);
          final String _tmpCheckInType;
          _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
          final String _tmpCheckInFlag;
          _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
          final String _tmpCheckInTime;
          _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
          final String _tmpCheckInPhotoPath;
          _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
          final String _tmpCheckInCompareScore;
          _tmpCheckInCompareScore = _cursor.getString(_cursorIndexOfCheckInCompareScore);
          final String _tmpCheckInCameraId;
          _tmpCheckInCameraId = _cursor.getString(_cursorIndexOfCheckInCameraId);
          final Integer _tmpCheckInUploadState;
          if (_cursor.isNull(_cursorIndexOfCheckInUploadState)) {
            _tmpCheckInUploadState = null;
          } else {
            _tmpCheckInUploadState = _cursor.getInt(_cursorIndexOfCheckInUploadState);
          }
          final Integer _tmpIndisciplineState;
          if (_cursor.isNull(_cursorIndexOfIndisciplineState)) {
            _tmpIndisciplineState = null;
          } else {
            _tmpIndisciplineState = _cursor.getInt(_cursorIndexOfIndisciplineState);
          }
          _item_1 = new Schedules(_tmpId,_tmpBeginDate,_tmpEndDate,_tmpAmOrPm,_tmpExamTime,_tmpExamSubject,_tmpExamSubjectId,_tmpExamClassRoom,_tmpExamClassRoomId,_tmpExamStudentId,_tmpExamStudentSeat,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpCheckInPhotoPath,_tmpCheckInCompareScore,_tmpCheckInCameraId,_tmpCheckInUploadState,_tmpIndisciplineState);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String insertCheckInConfirms(final String date, final String subject, final String[] classrooms, final String proctorName, final String proctorPhone, final String comment, final String supplementComment) {
    __db.beginTransaction();
    try {
      final String _result = ExamDbDao.DefaultImpls.insertCheckInConfirms(this, date, subject, classrooms, proctorName, proctorPhone, comment, supplementComment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
