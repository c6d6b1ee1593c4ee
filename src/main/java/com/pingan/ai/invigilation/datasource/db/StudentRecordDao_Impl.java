/*
 * Keeps exam check-in rows of the student_record table and maps them to and from StudentRecord
 * objects through Room. Writes use three statements built in the constructor (an insert adapter,
 * an update adapter keyed on _id, and a delete-all statement), and each write runs in its own
 * transaction that commits only if nothing throws. Reads bind their arguments into a pooled
 * RoomSQLiteQuery, resolve all 27 column indexes by name, copy rows into new StudentRecord
 * objects, and close the cursor and release the query in finally. Filters combine period, day,
 * classroom path, resource path, upload state and a keyword matched against both name and id.
 */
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

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared with raw types, so passing StudentRecord values into them is an
 * unchecked call; this annotation keeps those calls from raising warnings across the whole class.
 */
@SuppressWarnings("unchecked")
public final class StudentRecordDao_Impl implements StudentRecordDao {
  /**
   * Database that owns every statement here; transactions, compiled statements and query cursors
   * all come from it, and Room rejects these calls on the main thread unless the database was
   * built to allow main-thread queries.
   */
  private final RoomDatabase __db;

  /**
   * Compiled INSERT for student_record, kept for the life of this object; the adapter reuses one
   * compiled statement across calls and creates a fresh one only when the cached one is already in
   * use by another caller.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStudentRecord;

  /**
   * Compiled UPDATE that rewrites every column of the row whose _id matches, using 28
   * placeholders: the 27 column values followed by the _id again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStudentRecord;

  /**
   * Reusable statement that empties the table; it takes no arguments, so the same compiled form
   * serves every clearRecords call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearRecords;

  /**
   * Only builds the three statement holders; none of them compiles SQL or touches the database
   * until its first use, so constructing this object does no database work.
   */
  public StudentRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert side: createQuery fixes the column order, and bind must fill the placeholders in
    // exactly that order, column k of the list getting index k, from _id at 1 to upload_state at
    // 27.
    this.__insertionAdapterOfStudentRecord = new EntityInsertionAdapter<StudentRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate primary key, fail this
        // statement with an exception instead of replacing or skipping the row; because insertAll
        // wraps the batch in a transaction, rows already written earlier in the same call are
        // rolled back with it.
        return "INSERT OR ABORT INTO `student_record`(`_id`,`st_id`,`st_obs_key`,`st_obs_key_pre`,`st_name`,`exam_school_name`,`exam_school_id`,`exam_subject_name`,`exam_subject_id`,`exam_classroom_id`,`exam_id`,`seat_id`,`exam_date`,`exam_date_day`,`exam_date_am_pm`,`resource_path`,`relate_path`,`classroom_full_path`,`classroom_relative_path`,`check_in_type`,`check_in_flag`,`check_in_time`,`face_compare_score`,`check_in_photo_name`,`camera_id`,`check_in_photo_path`,`upload_state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentRecord value) {
        // The id is an Integer object and so may be null; a non-null id is widened to long for
        // bindLong, so an id of 42 is bound as 42L at index 1.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // st_id and st_name, at indexes 2 and 5, are the two columns the keyword searches below
        // compare with one and the same keyword, and st_id also sets the order of most list
        // results in this class.
        if (value.getStudentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudentId());
        }
        if (value.getObsKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getObsKey());
        }
        // The value from getPreObkKey fills st_obs_key_pre; the pairing is made only by index 4,
        // so the position in the column list is what matters, not the getter's name.
        if (value.getPreObkKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPreObkKey());
        }
        if (value.getStudentName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStudentName());
        }
        // The school, subject and classroom-id fields at indexes 6 to 10 are stored as given; no
        // query in this class filters on them, they only travel back through the column reads.
        if (value.getExamSchoolName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExamSchoolName());
        }
        if (value.getExamSchoolId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExamSchoolId());
        }
        if (value.getExamSubjectName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExamSubjectName());
        }
        if (value.getExamSubjectId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExamSubjectId());
        }
        if (value.getExamClassroomId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExamClassroomId());
        }
        if (value.getExamId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExamId());
        }
        if (value.getSeatId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSeatId());
        }
        if (value.getExamDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExamDate());
        }
        // exam_date_day and exam_date_am_pm, at indexes 14 and 15, are the fields the period
        // filters compare by exact equality, so the text stored here must equal the argument later
        // passed to those queries for a row to be found.
        if (value.getExamDateDay() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExamDateDay());
        }
        if (value.getExamDateAMOrPM() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExamDateAMOrPM());
        }
        // resource_path at index 16 is the lookup key of queryStudentByResourcePath; a record
        // stored with a null path can never be found by that lookup, since comparing NULL with a
        // bound value never holds.
        if (value.getResourcePath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getResourcePath());
        }
        // relate_path at 17 and classroom_full_path at 18 are only stored and read back; the
        // classroom filters use classroom_relative_path, not the full path.
        if (value.getRelatePath() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRelatePath());
        }
        if (value.getClassroomFullPath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getClassroomFullPath());
        }
        // classroom_relative_path at index 19 is the value the three classroom queries test with
        // IN; a record stored with NULL here drops out of all of them, since NULL IN (...) is
        // never true.
        if (value.getClassroomRelativePath() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getClassroomRelativePath());
        }
        if (value.getCheckInType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCheckInType());
        }
        if (value.getCheckInFlag() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCheckInFlag());
        }
        if (value.getCheckInTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCheckInTime());
        }
        // face_compare_score and check_in_time are written as text with bindString like the other
        // string fields; the table receives whatever text the record holds, with no numeric or
        // time conversion in this class.
        if (value.getFaceCompareScore() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFaceCompareScore());
        }
        // The check-in photo name, camera id and photo path at indexes 24 to 26 are stored as text
        // and returned unchanged; none of the queries here selects by them.
        if (value.getCheckInPhotoName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCheckInPhotoName());
        }
        if (value.getCameraId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCameraId());
        }
        if (value.getCheckInPhotoPath() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCheckInPhotoPath());
        }
        // upload_state is the only field bound without a null branch, so every successful insert
        // writes a number here; the value 0 is what queryStudentNeedsUpload selects.
        stmt.bindLong(27, value.getUploadState());
      }
    };
    // Update side: Room's update adapter targets the row by primary key, and handle runs this
    // statement once per record and reports how many rows changed.
    this.__updateAdapterOfStudentRecord = new EntityDeletionOrUpdateAdapter<StudentRecord>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert's column order and the trailing WHERE compares _id, so a
        // record whose id matches no row changes nothing and raises no error; OR ABORT only
        // matters if the new values break a constraint.
        return "UPDATE OR ABORT `student_record` SET `_id` = ?,`st_id` = ?,`st_obs_key` = ?,`st_obs_key_pre` = ?,`st_name` = ?,`exam_school_name` = ?,`exam_school_id` = ?,`exam_subject_name` = ?,`exam_subject_id` = ?,`exam_classroom_id` = ?,`exam_id` = ?,`seat_id` = ?,`exam_date` = ?,`exam_date_day` = ?,`exam_date_am_pm` = ?,`resource_path` = ?,`relate_path` = ?,`classroom_full_path` = ?,`classroom_relative_path` = ?,`check_in_type` = ?,`check_in_flag` = ?,`check_in_time` = ?,`face_compare_score` = ?,`check_in_photo_name` = ?,`camera_id` = ?,`check_in_photo_path` = ?,`upload_state` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentRecord value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudentId());
        }
        if (value.getObsKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getObsKey());
        }
        if (value.getPreObkKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPreObkKey());
        }
        if (value.getStudentName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStudentName());
        }
        if (value.getExamSchoolName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExamSchoolName());
        }
        if (value.getExamSchoolId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExamSchoolId());
        }
        if (value.getExamSubjectName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExamSubjectName());
        }
        if (value.getExamSubjectId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExamSubjectId());
        }
        if (value.getExamClassroomId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExamClassroomId());
        }
        if (value.getExamId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExamId());
        }
        if (value.getSeatId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSeatId());
        }
        if (value.getExamDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExamDate());
        }
        if (value.getExamDateDay() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExamDateDay());
        }
        if (value.getExamDateAMOrPM() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExamDateAMOrPM());
        }
        if (value.getResourcePath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getResourcePath());
        }
        if (value.getRelatePath() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRelatePath());
        }
        if (value.getClassroomFullPath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getClassroomFullPath());
        }
        if (value.getClassroomRelativePath() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getClassroomRelativePath());
        }
        if (value.getCheckInType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCheckInType());
        }
        if (value.getCheckInFlag() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCheckInFlag());
        }
        if (value.getCheckInTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCheckInTime());
        }
        if (value.getFaceCompareScore() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFaceCompareScore());
        }
        if (value.getCheckInPhotoName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCheckInPhotoName());
        }
        if (value.getCameraId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCameraId());
        }
        if (value.getCheckInPhotoPath() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCheckInPhotoPath());
        }
        // Writing upload_state through this path is how a record leaves the set returned by
        // queryStudentNeedsUpload: once a non-zero value is stored for its _id, the upload_state =
        // 0 filter no longer matches it.
        stmt.bindLong(27, value.getUploadState());
        // Index 28 feeds the WHERE clause with the same id already bound at index 1, so the key is
        // rewritten to itself; a null id binds NULL here and, since _id = NULL is never true, the
        // update matches no row.
        if (value.getId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getId());
        }
      }
    };
    // Delete-all statement: SharedSQLiteStatement hands out one cached compiled statement and
    // expects it back through release after each use.
    this.__preparedStmtOfClearRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed regardless of upload_state, including records
        // not yet uploaded.
        String _query = "delete from student_record";
        return _query;
      }
    };
  }

  /**
   * Inserts all given records in one transaction: either every record is stored or, if any insert
   * throws, none are. An empty call opens and commits a transaction that writes nothing.
   */
  @Override
  public void insertAll(StudentRecord... records) {
    // Room throws IllegalStateException here when the calling context was inherited from a
    // suspending transaction that this thread isn't running, which would otherwise let the write
    // run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction ties the per-record inserts together so that SQLite commits them as one
    // batch rather than once per row.
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled statement, binds and executes it once per record in
      // array order, and releases it afterwards; a conflict on, say, the third of five records
      // throws out of this call before setTransactionSuccessful runs.
      __insertionAdapterOfStudentRecord.insert(records);
      // Reached only when every insert returned normally; skipping it on an exception is what
      // makes endTransaction roll back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed: it commits if marked successful and rolls
      // back otherwise. If the caller already has a transaction open, this one nests inside it and
      // the real commit waits for the outer one.
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row whose _id equals the record's id with all 27 of the record's current
   * field values, inside a transaction.
   */
  @Override
  public void update(StudentRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed, but the count is dropped here, so the caller can't
      // tell an update of an existing row from one whose id matched nothing.
      __updateAdapterOfStudentRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row in one transaction, reusing the shared delete statement.
   */
  @Override
  public void clearRecords() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts and handed back in finally only after
    // the transaction ends, so it is returned even when the delete throws, and the next
    // clearRecords call can reuse the same compiled form.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearRecords.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; it is not passed on, so an empty
      // table and a full one look the same to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearRecords.release(_stmt);
    }
  }

  /**
   * Returns every row as a new list sorted ascending by st_id; an empty table yields an empty
   * list, never null.
   */
  @Override
  public List<StudentRecord> queryAll() {
    // Sorting is left to SQLite; rows that tie on st_id come back in no guaranteed order.
    final String _sql = "select * from student_record order by st_id asc";
    // RoomSQLiteQuery objects are kept in a shared pool and reused; this one needs no arguments,
    // and it must go back to the pool through release once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no copy of the cursor, so rows are read from the live cursor,
    // which is why it must stay open until the loop ends and is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are looked up by column name once, before the loop; if the result lacks any of
      // these 27 columns the lookup throws IllegalArgumentException and no record is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "st_id");
      final int _cursorIndexOfObsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key");
      final int _cursorIndexOfPreObkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key_pre");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "st_name");
      final int _cursorIndexOfExamSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_name");
      final int _cursorIndexOfExamSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_id");
      final int _cursorIndexOfExamSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_name");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfSeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "seat_id");
      final int _cursorIndexOfExamDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date");
      final int _cursorIndexOfExamDateDay = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_day");
      final int _cursorIndexOfExamDateAMOrPM = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_am_pm");
      final int _cursorIndexOfResourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_path");
      final int _cursorIndexOfRelatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relate_path");
      final int _cursorIndexOfClassroomFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_full_path");
      final int _cursorIndexOfClassroomRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_relative_path");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfFaceCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "face_compare_score");
      final int _cursorIndexOfCheckInPhotoName = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_name");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_id");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      // Sized from the cursor's row count so the list doesn't grow while filling; for 0 rows the
      // loop never runs and this empty list is returned.
      final List<StudentRecord> _result = new ArrayList<StudentRecord>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and reports whether a
      // row exists, and the loop visits each row once in the query's order.
      while(_cursor.moveToNext()) {
        final StudentRecord _item;
        // _id is the only column read with an explicit null test, because the Cursor contract
        // leaves the result of getInt on a NULL value undefined; the test keeps a missing id as
        // null rather than turning it into some number.
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpStudentId;
        // String columns take no null test: Android's cursor returns null from getString for a
        // NULL value, so a field the insert stored with bindNull comes back as null.
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        final String _tmpObsKey;
        _tmpObsKey = _cursor.getString(_cursorIndexOfObsKey);
        final String _tmpPreObkKey;
        _tmpPreObkKey = _cursor.getString(_cursorIndexOfPreObkKey);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpExamSchoolName;
        _tmpExamSchoolName = _cursor.getString(_cursorIndexOfExamSchoolName);
        final String _tmpExamSchoolId;
        _tmpExamSchoolId = _cursor.getString(_cursorIndexOfExamSchoolId);
        final String _tmpExamSubjectName;
        _tmpExamSubjectName = _cursor.getString(_cursorIndexOfExamSubjectName);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassroomId;
        _tmpExamClassroomId = _cursor.getString(_cursorIndexOfExamClassroomId);
        final String _tmpExamId;
        _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        final String _tmpSeatId;
        _tmpSeatId = _cursor.getString(_cursorIndexOfSeatId);
        final String _tmpExamDate;
        _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        final String _tmpExamDateDay;
        _tmpExamDateDay = _cursor.getString(_cursorIndexOfExamDateDay);
        final String _tmpExamDateAMOrPM;
        _tmpExamDateAMOrPM = _cursor.getString(_cursorIndexOfExamDateAMOrPM);
        final String _tmpResourcePath;
        _tmpResourcePath = _cursor.getString(_cursorIndexOfResourcePath);
        final String _tmpRelatePath;
        _tmpRelatePath = _cursor.getString(_cursorIndexOfRelatePath);
        final String _tmpClassroomFullPath;
        _tmpClassroomFullPath = _cursor.getString(_cursorIndexOfClassroomFullPath);
        final String _tmpClassroomRelativePath;
        _tmpClassroomRelativePath = _cursor.getString(_cursorIndexOfClassroomRelativePath);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpFaceCompareScore;
        _tmpFaceCompareScore = _cursor.getString(_cursorIndexOfFaceCompareScore);
        final String _tmpCheckInPhotoName;
        _tmpCheckInPhotoName = _cursor.getString(_cursorIndexOfCheckInPhotoName);
        final String _tmpCameraId;
        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final int _tmpUploadState;
        // upload_state is read into a primitive int with no null test, matching the insert and
        // update binders, which always write a number to this column.
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        // Arguments follow the same 27-column order as the SQL column lists, from _id to
        // upload_state; the constructor is positional, so swapping two string arguments would
        // still compile and mix up the fields.
        _item = new StudentRecord(_tmpId,_tmpStudentId,_tmpObsKey,_tmpPreObkKey,_tmpStudentName,_tmpExamSchoolName,_tmpExamSchoolId,_tmpExamSubjectName,_tmpExamSubjectId,_tmpExamClassroomId,_tmpExamId,_tmpSeatId,_tmpExamDate,_tmpExamDateDay,_tmpExamDateAMOrPM,_tmpResourcePath,_tmpRelatePath,_tmpClassroomFullPath,_tmpClassroomRelativePath,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpFaceCompareScore,_tmpCheckInPhotoName,_tmpCameraId,_tmpCheckInPhotoPath,_tmpUploadState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when a column lookup throws, so
      // neither the cursor nor the pooled query is left held after the call.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose exam_date_am_pm equals the argument, sorted by st_id. A null argument
   * is bound as NULL, and since exam_date_am_pm = NULL is never true in SQL, it returns an empty
   * list rather than the rows with no period.
   */
  @Override
  public List<StudentRecord> queryAllInAmOrPm(String amOrPm) {
    final String _sql = "select * from student_record where exam_date_am_pm = ? order by st_id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Placeholders are numbered from 1; this query has a single one, the period.
    int _argIndex = 1;
    if (amOrPm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, amOrPm);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // select * returns columns in the table's declared order, so looking each index up by name
      // keeps these reads independent of that order.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "st_id");
      final int _cursorIndexOfObsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key");
      final int _cursorIndexOfPreObkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key_pre");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "st_name");
      final int _cursorIndexOfExamSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_name");
      final int _cursorIndexOfExamSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_id");
      final int _cursorIndexOfExamSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_name");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfSeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "seat_id");
      final int _cursorIndexOfExamDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date");
      final int _cursorIndexOfExamDateDay = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_day");
      final int _cursorIndexOfExamDateAMOrPM = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_am_pm");
      final int _cursorIndexOfResourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_path");
      final int _cursorIndexOfRelatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relate_path");
      final int _cursorIndexOfClassroomFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_full_path");
      final int _cursorIndexOfClassroomRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_relative_path");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfFaceCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "face_compare_score");
      final int _cursorIndexOfCheckInPhotoName = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_name");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_id");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final List<StudentRecord> _result = new ArrayList<StudentRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentRecord _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        final String _tmpObsKey;
        _tmpObsKey = _cursor.getString(_cursorIndexOfObsKey);
        final String _tmpPreObkKey;
        _tmpPreObkKey = _cursor.getString(_cursorIndexOfPreObkKey);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpExamSchoolName;
        _tmpExamSchoolName = _cursor.getString(_cursorIndexOfExamSchoolName);
        final String _tmpExamSchoolId;
        _tmpExamSchoolId = _cursor.getString(_cursorIndexOfExamSchoolId);
        final String _tmpExamSubjectName;
        _tmpExamSubjectName = _cursor.getString(_cursorIndexOfExamSubjectName);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassroomId;
        _tmpExamClassroomId = _cursor.getString(_cursorIndexOfExamClassroomId);
        final String _tmpExamId;
        _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        final String _tmpSeatId;
        _tmpSeatId = _cursor.getString(_cursorIndexOfSeatId);
        final String _tmpExamDate;
        _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        final String _tmpExamDateDay;
        _tmpExamDateDay = _cursor.getString(_cursorIndexOfExamDateDay);
        final String _tmpExamDateAMOrPM;
        _tmpExamDateAMOrPM = _cursor.getString(_cursorIndexOfExamDateAMOrPM);
        final String _tmpResourcePath;
        _tmpResourcePath = _cursor.getString(_cursorIndexOfResourcePath);
        final String _tmpRelatePath;
        _tmpRelatePath = _cursor.getString(_cursorIndexOfRelatePath);
        final String _tmpClassroomFullPath;
        _tmpClassroomFullPath = _cursor.getString(_cursorIndexOfClassroomFullPath);
        final String _tmpClassroomRelativePath;
        _tmpClassroomRelativePath = _cursor.getString(_cursorIndexOfClassroomRelativePath);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpFaceCompareScore;
        _tmpFaceCompareScore = _cursor.getString(_cursorIndexOfFaceCompareScore);
        final String _tmpCheckInPhotoName;
        _tmpCheckInPhotoName = _cursor.getString(_cursorIndexOfCheckInPhotoName);
        final String _tmpCameraId;
        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        // Each row gets a fresh StudentRecord; nothing is cached between calls, so two calls
        // return distinct objects for the same stored row.
        _item = new StudentRecord(_tmpId,_tmpStudentId,_tmpObsKey,_tmpPreObkKey,_tmpStudentName,_tmpExamSchoolName,_tmpExamSchoolId,_tmpExamSubjectName,_tmpExamSubjectId,_tmpExamClassroomId,_tmpExamId,_tmpSeatId,_tmpExamDate,_tmpExamDateDay,_tmpExamDateAMOrPM,_tmpResourcePath,_tmpRelatePath,_tmpClassroomFullPath,_tmpClassroomRelativePath,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpFaceCompareScore,_tmpCheckInPhotoName,_tmpCameraId,_tmpCheckInPhotoPath,_tmpUploadState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows matching both the period and the day, sorted by st_id. A null in either argument
   * makes its comparison fail, so the whole condition fails and the list is empty.
   */
  @Override
  public List<StudentRecord> queryAllInDayWithAmOrPm(String amOrPm, String day) {
    final String _sql = "select * from student_record where exam_date_am_pm = ? and exam_date_day = ? order by st_id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (amOrPm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, amOrPm);
    }
    // The second placeholder is the day: amOrPm = a and day = b bind a to index 1 and b to index
    // 2, selecting rows stored with exam_date_am_pm a and exam_date_day b.
    _argIndex = 2;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Same row mapping as the other list queries; only the WHERE clause and its two bindings set
      // this method apart.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "st_id");
      final int _cursorIndexOfObsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key");
      final int _cursorIndexOfPreObkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key_pre");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "st_name");
      final int _cursorIndexOfExamSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_name");
      final int _cursorIndexOfExamSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_id");
      final int _cursorIndexOfExamSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_name");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfSeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "seat_id");
      final int _cursorIndexOfExamDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date");
      final int _cursorIndexOfExamDateDay = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_day");
      final int _cursorIndexOfExamDateAMOrPM = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_am_pm");
      final int _cursorIndexOfResourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_path");
      final int _cursorIndexOfRelatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relate_path");
      final int _cursorIndexOfClassroomFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_full_path");
      final int _cursorIndexOfClassroomRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_relative_path");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfFaceCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "face_compare_score");
      final int _cursorIndexOfCheckInPhotoName = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_name");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_id");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final List<StudentRecord> _result = new ArrayList<StudentRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentRecord _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        final String _tmpObsKey;
        _tmpObsKey = _cursor.getString(_cursorIndexOfObsKey);
        final String _tmpPreObkKey;
        _tmpPreObkKey = _cursor.getString(_cursorIndexOfPreObkKey);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpExamSchoolName;
        _tmpExamSchoolName = _cursor.getString(_cursorIndexOfExamSchoolName);
        final String _tmpExamSchoolId;
        _tmpExamSchoolId = _cursor.getString(_cursorIndexOfExamSchoolId);
        final String _tmpExamSubjectName;
        _tmpExamSubjectName = _cursor.getString(_cursorIndexOfExamSubjectName);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassroomId;
        _tmpExamClassroomId = _cursor.getString(_cursorIndexOfExamClassroomId);
        final String _tmpExamId;
        _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        final String _tmpSeatId;
        _tmpSeatId = _cursor.getString(_cursorIndexOfSeatId);
        final String _tmpExamDate;
        _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        final String _tmpExamDateDay;
        _tmpExamDateDay = _cursor.getString(_cursorIndexOfExamDateDay);
        final String _tmpExamDateAMOrPM;
        _tmpExamDateAMOrPM = _cursor.getString(_cursorIndexOfExamDateAMOrPM);
        final String _tmpResourcePath;
        _tmpResourcePath = _cursor.getString(_cursorIndexOfResourcePath);
        final String _tmpRelatePath;
        _tmpRelatePath = _cursor.getString(_cursorIndexOfRelatePath);
        final String _tmpClassroomFullPath;
        _tmpClassroomFullPath = _cursor.getString(_cursorIndexOfClassroomFullPath);
        final String _tmpClassroomRelativePath;
        _tmpClassroomRelativePath = _cursor.getString(_cursorIndexOfClassroomRelativePath);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpFaceCompareScore;
        _tmpFaceCompareScore = _cursor.getString(_cursorIndexOfFaceCompareScore);
        final String _tmpCheckInPhotoName;
        _tmpCheckInPhotoName = _cursor.getString(_cursorIndexOfCheckInPhotoName);
        final String _tmpCameraId;
        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item = new StudentRecord(_tmpId,_tmpStudentId,_tmpObsKey,_tmpPreObkKey,_tmpStudentName,_tmpExamSchoolName,_tmpExamSchoolId,_tmpExamSubjectName,_tmpExamSubjectId,_tmpExamClassroomId,_tmpExamId,_tmpSeatId,_tmpExamDate,_tmpExamDateDay,_tmpExamDateAMOrPM,_tmpResourcePath,_tmpRelatePath,_tmpClassroomFullPath,_tmpClassroomRelativePath,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpFaceCompareScore,_tmpCheckInPhotoName,_tmpCameraId,_tmpCheckInPhotoPath,_tmpUploadState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds one record by its resource_path, or returns null when no row has that path. With several
   * matching rows the query has no ORDER BY, so which of them comes back is not fixed.
   */
  @Override
  public StudentRecord queryStudentByResourcePath(String resPath) {
    // limit '1' is given as a quoted literal; SQLite converts it to the integer 1, so at most one
    // row reaches the cursor.
    final String _sql = "select * from student_record where resource_path = ? limit '1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path binds NULL, which matches no row, so the method returns null just as for an
    // unknown path.
    if (resPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resPath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are resolved even when no row will match, so a schema mismatch fails here
      // whatever path is asked for.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "st_id");
      final int _cursorIndexOfObsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key");
      final int _cursorIndexOfPreObkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key_pre");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "st_name");
      final int _cursorIndexOfExamSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_name");
      final int _cursorIndexOfExamSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_id");
      final int _cursorIndexOfExamSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_name");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfSeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "seat_id");
      final int _cursorIndexOfExamDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date");
      final int _cursorIndexOfExamDateDay = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_day");
      final int _cursorIndexOfExamDateAMOrPM = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_am_pm");
      final int _cursorIndexOfResourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_path");
      final int _cursorIndexOfRelatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relate_path");
      final int _cursorIndexOfClassroomFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_full_path");
      final int _cursorIndexOfClassroomRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_relative_path");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfFaceCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "face_compare_score");
      final int _cursorIndexOfCheckInPhotoName = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_name");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_id");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final StudentRecord _result;
      // moveToFirst returns false on an empty cursor; that branch is the only way this method
      // yields null, where the list queries give an empty list instead.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        final String _tmpObsKey;
        _tmpObsKey = _cursor.getString(_cursorIndexOfObsKey);
        final String _tmpPreObkKey;
        _tmpPreObkKey = _cursor.getString(_cursorIndexOfPreObkKey);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpExamSchoolName;
        _tmpExamSchoolName = _cursor.getString(_cursorIndexOfExamSchoolName);
        final String _tmpExamSchoolId;
        _tmpExamSchoolId = _cursor.getString(_cursorIndexOfExamSchoolId);
        final String _tmpExamSubjectName;
        _tmpExamSubjectName = _cursor.getString(_cursorIndexOfExamSubjectName);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassroomId;
        _tmpExamClassroomId = _cursor.getString(_cursorIndexOfExamClassroomId);
        final String _tmpExamId;
        _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        final String _tmpSeatId;
        _tmpSeatId = _cursor.getString(_cursorIndexOfSeatId);
        final String _tmpExamDate;
        _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        final String _tmpExamDateDay;
        _tmpExamDateDay = _cursor.getString(_cursorIndexOfExamDateDay);
        final String _tmpExamDateAMOrPM;
        _tmpExamDateAMOrPM = _cursor.getString(_cursorIndexOfExamDateAMOrPM);
        final String _tmpResourcePath;
        _tmpResourcePath = _cursor.getString(_cursorIndexOfResourcePath);
        final String _tmpRelatePath;
        _tmpRelatePath = _cursor.getString(_cursorIndexOfRelatePath);
        final String _tmpClassroomFullPath;
        _tmpClassroomFullPath = _cursor.getString(_cursorIndexOfClassroomFullPath);
        final String _tmpClassroomRelativePath;
        _tmpClassroomRelativePath = _cursor.getString(_cursorIndexOfClassroomRelativePath);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpFaceCompareScore;
        _tmpFaceCompareScore = _cursor.getString(_cursorIndexOfFaceCompareScore);
        final String _tmpCheckInPhotoName;
        _tmpCheckInPhotoName = _cursor.getString(_cursorIndexOfCheckInPhotoName);
        final String _tmpCameraId;
        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        // Only the first row is copied; the limit leaves the cursor at most that one row.
        _result = new StudentRecord(_tmpId,_tmpStudentId,_tmpObsKey,_tmpPreObkKey,_tmpStudentName,_tmpExamSchoolName,_tmpExamSchoolId,_tmpExamSubjectName,_tmpExamSubjectId,_tmpExamClassroomId,_tmpExamId,_tmpSeatId,_tmpExamDate,_tmpExamDateDay,_tmpExamDateAMOrPM,_tmpResourcePath,_tmpRelatePath,_tmpClassroomFullPath,_tmpClassroomRelativePath,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpFaceCompareScore,_tmpCheckInPhotoName,_tmpCameraId,_tmpCheckInPhotoPath,_tmpUploadState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row still at upload_state 0 across all classrooms and periods; unlike most list
   * queries here it has no ORDER BY, so callers can't rely on st_id order.
   */
  @Override
  public List<StudentRecord> queryStudentNeedsUpload() {
    // The 0 is part of the SQL text, not a bound argument, which is why the query is acquired with
    // an argument count of 0.
    final String _sql = "select * from student_record where  upload_state = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "st_id");
      final int _cursorIndexOfObsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key");
      final int _cursorIndexOfPreObkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key_pre");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "st_name");
      final int _cursorIndexOfExamSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_name");
      final int _cursorIndexOfExamSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_id");
      final int _cursorIndexOfExamSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_name");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfSeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "seat_id");
      final int _cursorIndexOfExamDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date");
      final int _cursorIndexOfExamDateDay = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_day");
      final int _cursorIndexOfExamDateAMOrPM = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_am_pm");
      final int _cursorIndexOfResourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_path");
      final int _cursorIndexOfRelatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relate_path");
      final int _cursorIndexOfClassroomFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_full_path");
      final int _cursorIndexOfClassroomRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_relative_path");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfFaceCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "face_compare_score");
      final int _cursorIndexOfCheckInPhotoName = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_name");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_id");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      // An empty list here means no stored row has upload_state 0.
      final List<StudentRecord> _result = new ArrayList<StudentRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentRecord _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        final String _tmpObsKey;
        _tmpObsKey = _cursor.getString(_cursorIndexOfObsKey);
        final String _tmpPreObkKey;
        _tmpPreObkKey = _cursor.getString(_cursorIndexOfPreObkKey);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpExamSchoolName;
        _tmpExamSchoolName = _cursor.getString(_cursorIndexOfExamSchoolName);
        final String _tmpExamSchoolId;
        _tmpExamSchoolId = _cursor.getString(_cursorIndexOfExamSchoolId);
        final String _tmpExamSubjectName;
        _tmpExamSubjectName = _cursor.getString(_cursorIndexOfExamSubjectName);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassroomId;
        _tmpExamClassroomId = _cursor.getString(_cursorIndexOfExamClassroomId);
        final String _tmpExamId;
        _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        final String _tmpSeatId;
        _tmpSeatId = _cursor.getString(_cursorIndexOfSeatId);
        final String _tmpExamDate;
        _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        final String _tmpExamDateDay;
        _tmpExamDateDay = _cursor.getString(_cursorIndexOfExamDateDay);
        final String _tmpExamDateAMOrPM;
        _tmpExamDateAMOrPM = _cursor.getString(_cursorIndexOfExamDateAMOrPM);
        final String _tmpResourcePath;
        _tmpResourcePath = _cursor.getString(_cursorIndexOfResourcePath);
        final String _tmpRelatePath;
        _tmpRelatePath = _cursor.getString(_cursorIndexOfRelatePath);
        final String _tmpClassroomFullPath;
        _tmpClassroomFullPath = _cursor.getString(_cursorIndexOfClassroomFullPath);
        final String _tmpClassroomRelativePath;
        _tmpClassroomRelativePath = _cursor.getString(_cursorIndexOfClassroomRelativePath);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpFaceCompareScore;
        _tmpFaceCompareScore = _cursor.getString(_cursorIndexOfFaceCompareScore);
        final String _tmpCheckInPhotoName;
        _tmpCheckInPhotoName = _cursor.getString(_cursorIndexOfCheckInPhotoName);
        final String _tmpCameraId;
        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item = new StudentRecord(_tmpId,_tmpStudentId,_tmpObsKey,_tmpPreObkKey,_tmpStudentName,_tmpExamSchoolName,_tmpExamSchoolId,_tmpExamSubjectName,_tmpExamSubjectId,_tmpExamClassroomId,_tmpExamId,_tmpSeatId,_tmpExamDate,_tmpExamDateDay,_tmpExamDateAMOrPM,_tmpResourcePath,_tmpRelatePath,_tmpClassroomFullPath,_tmpClassroomRelativePath,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpFaceCompareScore,_tmpCheckInPhotoName,_tmpCameraId,_tmpCheckInPhotoPath,_tmpUploadState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns not-yet-uploaded rows whose classroom_relative_path is one of the given paths, in no
   * fixed order. The SQL is built per call because the number of placeholders in the IN list
   * depends on the array's length.
   */
  @Override
  public List<StudentRecord> queryStudentNeedsUploadInClassrooms(String[] classroomRelativePaths) {
    // The fixed prefix ends with the open parenthesis of the IN list, which the placeholders then
    // fill.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from student_record where  upload_state = 0 and classroom_relative_path in (");
    // Reading length dereferences the array, so a null array throws NullPointerException here,
    // before any query is acquired.
    final int _inputSize = classroomRelativePaths.length;
    // appendPlaceholders writes one ? per element, separated by commas, so 3 paths give (?,?,?).
    // With an empty array it writes nothing, the SQL ends in in (), and SQLite treats that empty
    // list as matching no row, so the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count because the only parameters are the IN list;
    // for 3 paths that is 0 + 3 = 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound in array order starting at index 1; duplicate paths do no harm, since IN
    // only asks whether the column equals any listed value, and a null element binds NULL, which
    // no row matches.
    for (String _item : classroomRelativePaths) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // SQLite limits how many parameters one statement can take, so a very large array makes this
    // query fail when it is compiled here rather than return rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "st_id");
      final int _cursorIndexOfObsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key");
      final int _cursorIndexOfPreObkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key_pre");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "st_name");
      final int _cursorIndexOfExamSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_name");
      final int _cursorIndexOfExamSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_id");
      final int _cursorIndexOfExamSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_name");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfSeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "seat_id");
      final int _cursorIndexOfExamDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date");
      final int _cursorIndexOfExamDateDay = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_day");
      final int _cursorIndexOfExamDateAMOrPM = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_am_pm");
      final int _cursorIndexOfResourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_path");
      final int _cursorIndexOfRelatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relate_path");
      final int _cursorIndexOfClassroomFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_full_path");
      final int _cursorIndexOfClassroomRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_relative_path");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfFaceCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "face_compare_score");
      final int _cursorIndexOfCheckInPhotoName = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_name");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_id");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final List<StudentRecord> _result = new ArrayList<StudentRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Named _item_1 because _item is already the loop variable of the binding loop earlier in
        // this method.
        final StudentRecord _item_1;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        final String _tmpObsKey;
        _tmpObsKey = _cursor.getString(_cursorIndexOfObsKey);
        final String _tmpPreObkKey;
        _tmpPreObkKey = _cursor.getString(_cursorIndexOfPreObkKey);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpExamSchoolName;
        _tmpExamSchoolName = _cursor.getString(_cursorIndexOfExamSchoolName);
        final String _tmpExamSchoolId;
        _tmpExamSchoolId = _cursor.getString(_cursorIndexOfExamSchoolId);
        final String _tmpExamSubjectName;
        _tmpExamSubjectName = _cursor.getString(_cursorIndexOfExamSubjectName);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassroomId;
        _tmpExamClassroomId = _cursor.getString(_cursorIndexOfExamClassroomId);
        final String _tmpExamId;
        _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        final String _tmpSeatId;
        _tmpSeatId = _cursor.getString(_cursorIndexOfSeatId);
        final String _tmpExamDate;
        _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        final String _tmpExamDateDay;
        _tmpExamDateDay = _cursor.getString(_cursorIndexOfExamDateDay);
        final String _tmpExamDateAMOrPM;
        _tmpExamDateAMOrPM = _cursor.getString(_cursorIndexOfExamDateAMOrPM);
        final String _tmpResourcePath;
        _tmpResourcePath = _cursor.getString(_cursorIndexOfResourcePath);
        final String _tmpRelatePath;
        _tmpRelatePath = _cursor.getString(_cursorIndexOfRelatePath);
        final String _tmpClassroomFullPath;
        _tmpClassroomFullPath = _cursor.getString(_cursorIndexOfClassroomFullPath);
        final String _tmpClassroomRelativePath;
        _tmpClassroomRelativePath = _cursor.getString(_cursorIndexOfClassroomRelativePath);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpFaceCompareScore;
        _tmpFaceCompareScore = _cursor.getString(_cursorIndexOfFaceCompareScore);
        final String _tmpCheckInPhotoName;
        _tmpCheckInPhotoName = _cursor.getString(_cursorIndexOfCheckInPhotoName);
        final String _tmpCameraId;
        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item_1 = new StudentRecord(_tmpId,_tmpStudentId,_tmpObsKey,_tmpPreObkKey,_tmpStudentName,_tmpExamSchoolName,_tmpExamSchoolId,_tmpExamSubjectName,_tmpExamSubjectId,_tmpExamClassroomId,_tmpExamId,_tmpSeatId,_tmpExamDate,_tmpExamDateDay,_tmpExamDateAMOrPM,_tmpResourcePath,_tmpRelatePath,_tmpClassroomFullPath,_tmpClassroomRelativePath,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpFaceCompareScore,_tmpCheckInPhotoName,_tmpCameraId,_tmpCheckInPhotoPath,_tmpUploadState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row, uploaded or not, whose classroom_relative_path is among the given paths,
   * sorted by st_id. A null array throws NullPointerException and an empty array gives an empty
   * list, for the same reasons as in queryStudentNeedsUploadInClassrooms.
   */
  @Override
  public List<StudentRecord> queryAllInClassrooms(String[] classroomRelativePaths) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from student_record where classroom_relative_path in (");
    final int _inputSize = classroomRelativePaths.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The ORDER BY is appended after the closing parenthesis of the IN list, so for two paths the
    // text ends in (?,?) order by st_id asc.
    _stringBuilder.append(") order by st_id asc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The order of paths in the array has no effect on the order of results, which the ORDER BY
    // fixes.
    for (String _item : classroomRelativePaths) {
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
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "st_id");
      final int _cursorIndexOfObsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key");
      final int _cursorIndexOfPreObkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key_pre");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "st_name");
      final int _cursorIndexOfExamSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_name");
      final int _cursorIndexOfExamSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_id");
      final int _cursorIndexOfExamSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_name");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfSeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "seat_id");
      final int _cursorIndexOfExamDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date");
      final int _cursorIndexOfExamDateDay = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_day");
      final int _cursorIndexOfExamDateAMOrPM = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_am_pm");
      final int _cursorIndexOfResourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_path");
      final int _cursorIndexOfRelatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relate_path");
      final int _cursorIndexOfClassroomFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_full_path");
      final int _cursorIndexOfClassroomRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_relative_path");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfFaceCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "face_compare_score");
      final int _cursorIndexOfCheckInPhotoName = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_name");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_id");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final List<StudentRecord> _result = new ArrayList<StudentRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentRecord _item_1;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        final String _tmpObsKey;
        _tmpObsKey = _cursor.getString(_cursorIndexOfObsKey);
        final String _tmpPreObkKey;
        _tmpPreObkKey = _cursor.getString(_cursorIndexOfPreObkKey);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpExamSchoolName;
        _tmpExamSchoolName = _cursor.getString(_cursorIndexOfExamSchoolName);
        final String _tmpExamSchoolId;
        _tmpExamSchoolId = _cursor.getString(_cursorIndexOfExamSchoolId);
        final String _tmpExamSubjectName;
        _tmpExamSubjectName = _cursor.getString(_cursorIndexOfExamSubjectName);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassroomId;
        _tmpExamClassroomId = _cursor.getString(_cursorIndexOfExamClassroomId);
        final String _tmpExamId;
        _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        final String _tmpSeatId;
        _tmpSeatId = _cursor.getString(_cursorIndexOfSeatId);
        final String _tmpExamDate;
        _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        final String _tmpExamDateDay;
        _tmpExamDateDay = _cursor.getString(_cursorIndexOfExamDateDay);
        final String _tmpExamDateAMOrPM;
        _tmpExamDateAMOrPM = _cursor.getString(_cursorIndexOfExamDateAMOrPM);
        final String _tmpResourcePath;
        _tmpResourcePath = _cursor.getString(_cursorIndexOfResourcePath);
        final String _tmpRelatePath;
        _tmpRelatePath = _cursor.getString(_cursorIndexOfRelatePath);
        final String _tmpClassroomFullPath;
        _tmpClassroomFullPath = _cursor.getString(_cursorIndexOfClassroomFullPath);
        final String _tmpClassroomRelativePath;
        _tmpClassroomRelativePath = _cursor.getString(_cursorIndexOfClassroomRelativePath);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpFaceCompareScore;
        _tmpFaceCompareScore = _cursor.getString(_cursorIndexOfFaceCompareScore);
        final String _tmpCheckInPhotoName;
        _tmpCheckInPhotoName = _cursor.getString(_cursorIndexOfCheckInPhotoName);
        final String _tmpCameraId;
        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item_1 = new StudentRecord(_tmpId,_tmpStudentId,_tmpObsKey,_tmpPreObkKey,_tmpStudentName,_tmpExamSchoolName,_tmpExamSchoolId,_tmpExamSubjectName,_tmpExamSubjectId,_tmpExamClassroomId,_tmpExamId,_tmpSeatId,_tmpExamDate,_tmpExamDateDay,_tmpExamDateAMOrPM,_tmpResourcePath,_tmpRelatePath,_tmpClassroomFullPath,_tmpClassroomRelativePath,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpFaceCompareScore,_tmpCheckInPhotoName,_tmpCameraId,_tmpCheckInPhotoPath,_tmpUploadState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds rows whose st_name or st_id equals the keyword, limited to the given classrooms and
   * sorted by st_id. The keyword is compared with =, not as a pattern, so a partial name finds
   * nothing.
   */
  @Override
  public List<StudentRecord> queryStudentByNameOrIdInClassrooms(String keyWorkd,
      String[] classroomRelativePaths) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The two keyword comparisons sit inside parentheses so that the AND with the classroom list
    // applies to both; without them AND would bind tighter and a name match would ignore the
    // classroom filter.
    _stringBuilder.append("select * from student_record where (st_name = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" or st_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") and classroom_relative_path in (");
    final int _inputSize = classroomRelativePaths.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by st_id asc");
    final String _sql = _stringBuilder.toString();
    // Two keyword parameters come before the list: with 3 paths the SQL has 5 placeholders, the
    // keyword at 1 and 2 and the paths at 3, 4 and 5.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The same keyword value goes into both comparisons, so one search string is tried against
    // name and id at once; keyword 1001 finds a row whose st_id is 1001 and also any row whose
    // st_name is that same text.
    if (keyWorkd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyWorkd);
    }
    _argIndex = 2;
    // A null keyword binds NULL twice, so neither comparison can hold and the method returns an
    // empty list whatever the classrooms are.
    if (keyWorkd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyWorkd);
    }
    // Path binding starts right after the two keyword slots, at 3, and advances by one per
    // element.
    _argIndex = 3;
    for (String _item : classroomRelativePaths) {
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
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "st_id");
      final int _cursorIndexOfObsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key");
      final int _cursorIndexOfPreObkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key_pre");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "st_name");
      final int _cursorIndexOfExamSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_name");
      final int _cursorIndexOfExamSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_id");
      final int _cursorIndexOfExamSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_name");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfSeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "seat_id");
      final int _cursorIndexOfExamDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date");
      final int _cursorIndexOfExamDateDay = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_day");
      final int _cursorIndexOfExamDateAMOrPM = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_am_pm");
      final int _cursorIndexOfResourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_path");
      final int _cursorIndexOfRelatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relate_path");
      final int _cursorIndexOfClassroomFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_full_path");
      final int _cursorIndexOfClassroomRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_relative_path");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfFaceCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "face_compare_score");
      final int _cursorIndexOfCheckInPhotoName = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_name");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_id");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final List<StudentRecord> _result = new ArrayList<StudentRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentRecord _item_1;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        final String _tmpObsKey;
        _tmpObsKey = _cursor.getString(_cursorIndexOfObsKey);
        final String _tmpPreObkKey;
        _tmpPreObkKey = _cursor.getString(_cursorIndexOfPreObkKey);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpExamSchoolName;
        _tmpExamSchoolName = _cursor.getString(_cursorIndexOfExamSchoolName);
        final String _tmpExamSchoolId;
        _tmpExamSchoolId = _cursor.getString(_cursorIndexOfExamSchoolId);
        final String _tmpExamSubjectName;
        _tmpExamSubjectName = _cursor.getString(_cursorIndexOfExamSubjectName);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassroomId;
        _tmpExamClassroomId = _cursor.getString(_cursorIndexOfExamClassroomId);
        final String _tmpExamId;
        _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        final String _tmpSeatId;
        _tmpSeatId = _cursor.getString(_cursorIndexOfSeatId);
        final String _tmpExamDate;
        _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        final String _tmpExamDateDay;
        _tmpExamDateDay = _cursor.getString(_cursorIndexOfExamDateDay);
        final String _tmpExamDateAMOrPM;
        _tmpExamDateAMOrPM = _cursor.getString(_cursorIndexOfExamDateAMOrPM);
        final String _tmpResourcePath;
        _tmpResourcePath = _cursor.getString(_cursorIndexOfResourcePath);
        final String _tmpRelatePath;
        _tmpRelatePath = _cursor.getString(_cursorIndexOfRelatePath);
        final String _tmpClassroomFullPath;
        _tmpClassroomFullPath = _cursor.getString(_cursorIndexOfClassroomFullPath);
        final String _tmpClassroomRelativePath;
        _tmpClassroomRelativePath = _cursor.getString(_cursorIndexOfClassroomRelativePath);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpFaceCompareScore;
        _tmpFaceCompareScore = _cursor.getString(_cursorIndexOfFaceCompareScore);
        final String _tmpCheckInPhotoName;
        _tmpCheckInPhotoName = _cursor.getString(_cursorIndexOfCheckInPhotoName);
        final String _tmpCameraId;
        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item_1 = new StudentRecord(_tmpId,_tmpStudentId,_tmpObsKey,_tmpPreObkKey,_tmpStudentName,_tmpExamSchoolName,_tmpExamSchoolId,_tmpExamSubjectName,_tmpExamSubjectId,_tmpExamClassroomId,_tmpExamId,_tmpSeatId,_tmpExamDate,_tmpExamDateDay,_tmpExamDateAMOrPM,_tmpResourcePath,_tmpRelatePath,_tmpClassroomFullPath,_tmpClassroomRelativePath,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpFaceCompareScore,_tmpCheckInPhotoName,_tmpCameraId,_tmpCheckInPhotoPath,_tmpUploadState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds rows whose st_name or st_id equals the keyword within one period, sorted by st_id, using
   * a fixed statement rather than one built per call.
   */
  @Override
  public List<StudentRecord> queryStudentByNameOrIdInAmorPm(String keyWord, String amOrPm) {
    final String _sql = "select * from student_record where (st_name = ? or st_id = ?) and exam_date_am_pm = ? order by st_id asc";
    // Placeholders are keyword, keyword, period, so the query is acquired for 3 arguments and
    // bound in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (keyWord == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyWord);
    }
    _argIndex = 2;
    if (keyWord == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyWord);
    }
    _argIndex = 3;
    // A null period binds NULL, so even a row whose name or id matches is excluded and the list
    // comes back empty.
    if (amOrPm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, amOrPm);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "st_id");
      final int _cursorIndexOfObsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key");
      final int _cursorIndexOfPreObkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key_pre");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "st_name");
      final int _cursorIndexOfExamSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_name");
      final int _cursorIndexOfExamSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_id");
      final int _cursorIndexOfExamSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_name");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfSeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "seat_id");
      final int _cursorIndexOfExamDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date");
      final int _cursorIndexOfExamDateDay = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_day");
      final int _cursorIndexOfExamDateAMOrPM = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_am_pm");
      final int _cursorIndexOfResourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_path");
      final int _cursorIndexOfRelatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relate_path");
      final int _cursorIndexOfClassroomFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_full_path");
      final int _cursorIndexOfClassroomRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_relative_path");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfFaceCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "face_compare_score");
      final int _cursorIndexOfCheckInPhotoName = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_name");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_id");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final List<StudentRecord> _result = new ArrayList<StudentRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentRecord _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        final String _tmpObsKey;
        _tmpObsKey = _cursor.getString(_cursorIndexOfObsKey);
        final String _tmpPreObkKey;
        _tmpPreObkKey = _cursor.getString(_cursorIndexOfPreObkKey);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpExamSchoolName;
        _tmpExamSchoolName = _cursor.getString(_cursorIndexOfExamSchoolName);
        final String _tmpExamSchoolId;
        _tmpExamSchoolId = _cursor.getString(_cursorIndexOfExamSchoolId);
        final String _tmpExamSubjectName;
        _tmpExamSubjectName = _cursor.getString(_cursorIndexOfExamSubjectName);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassroomId;
        _tmpExamClassroomId = _cursor.getString(_cursorIndexOfExamClassroomId);
        final String _tmpExamId;
        _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        final String _tmpSeatId;
        _tmpSeatId = _cursor.getString(_cursorIndexOfSeatId);
        final String _tmpExamDate;
        _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        final String _tmpExamDateDay;
        _tmpExamDateDay = _cursor.getString(_cursorIndexOfExamDateDay);
        final String _tmpExamDateAMOrPM;
        _tmpExamDateAMOrPM = _cursor.getString(_cursorIndexOfExamDateAMOrPM);
        final String _tmpResourcePath;
        _tmpResourcePath = _cursor.getString(_cursorIndexOfResourcePath);
        final String _tmpRelatePath;
        _tmpRelatePath = _cursor.getString(_cursorIndexOfRelatePath);
        final String _tmpClassroomFullPath;
        _tmpClassroomFullPath = _cursor.getString(_cursorIndexOfClassroomFullPath);
        final String _tmpClassroomRelativePath;
        _tmpClassroomRelativePath = _cursor.getString(_cursorIndexOfClassroomRelativePath);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpFaceCompareScore;
        _tmpFaceCompareScore = _cursor.getString(_cursorIndexOfFaceCompareScore);
        final String _tmpCheckInPhotoName;
        _tmpCheckInPhotoName = _cursor.getString(_cursorIndexOfCheckInPhotoName);
        final String _tmpCameraId;
        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item = new StudentRecord(_tmpId,_tmpStudentId,_tmpObsKey,_tmpPreObkKey,_tmpStudentName,_tmpExamSchoolName,_tmpExamSchoolId,_tmpExamSubjectName,_tmpExamSubjectId,_tmpExamClassroomId,_tmpExamId,_tmpSeatId,_tmpExamDate,_tmpExamDateDay,_tmpExamDateAMOrPM,_tmpResourcePath,_tmpRelatePath,_tmpClassroomFullPath,_tmpClassroomRelativePath,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpFaceCompareScore,_tmpCheckInPhotoName,_tmpCameraId,_tmpCheckInPhotoPath,_tmpUploadState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds rows whose st_name or st_id equals the keyword on one day and in one period, sorted by
   * st_id.
   */
  @Override
  public List<StudentRecord> queryStudentByNameOrIdInDayWithAmorPm(String keyWord, String day,
      String amOrPm) {
    // The SQL tests the period before the day, while the parameters arrive as keyword, day,
    // period; binding follows the SQL, not the parameter list.
    final String _sql = "select * from student_record where (st_name = ? or st_id = ?) and exam_date_am_pm = ? and exam_date_day = ? order by st_id asc";
    // Four fixed placeholders, so the query object is taken from the pool with room for 4
    // arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (keyWord == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyWord);
    }
    _argIndex = 2;
    if (keyWord == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyWord);
    }
    // Index 3 takes amOrPm, the last parameter, and index 4 takes day, the second one, because the
    // SQL lists exam_date_am_pm before exam_date_day; swapping them would search for day values in
    // the period column.
    _argIndex = 3;
    if (amOrPm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, amOrPm);
    }
    // For keyWord k, day d and amOrPm p, the bindings are k, k, p, d at indexes 1 to 4, matching
    // rows whose name or id is k, whose period is p and whose day is d.
    _argIndex = 4;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "st_id");
      final int _cursorIndexOfObsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key");
      final int _cursorIndexOfPreObkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "st_obs_key_pre");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "st_name");
      final int _cursorIndexOfExamSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_name");
      final int _cursorIndexOfExamSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_school_id");
      final int _cursorIndexOfExamSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_name");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_subject_id");
      final int _cursorIndexOfExamClassroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_classroom_id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfSeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "seat_id");
      final int _cursorIndexOfExamDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date");
      final int _cursorIndexOfExamDateDay = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_day");
      final int _cursorIndexOfExamDateAMOrPM = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_date_am_pm");
      final int _cursorIndexOfResourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_path");
      final int _cursorIndexOfRelatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relate_path");
      final int _cursorIndexOfClassroomFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_full_path");
      final int _cursorIndexOfClassroomRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom_relative_path");
      final int _cursorIndexOfCheckInType = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_type");
      final int _cursorIndexOfCheckInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_flag");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfFaceCompareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "face_compare_score");
      final int _cursorIndexOfCheckInPhotoName = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_name");
      final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_id");
      final int _cursorIndexOfCheckInPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_photo_path");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final List<StudentRecord> _result = new ArrayList<StudentRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentRecord _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        final String _tmpObsKey;
        _tmpObsKey = _cursor.getString(_cursorIndexOfObsKey);
        final String _tmpPreObkKey;
        _tmpPreObkKey = _cursor.getString(_cursorIndexOfPreObkKey);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpExamSchoolName;
        _tmpExamSchoolName = _cursor.getString(_cursorIndexOfExamSchoolName);
        final String _tmpExamSchoolId;
        _tmpExamSchoolId = _cursor.getString(_cursorIndexOfExamSchoolId);
        final String _tmpExamSubjectName;
        _tmpExamSubjectName = _cursor.getString(_cursorIndexOfExamSubjectName);
        final String _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getString(_cursorIndexOfExamSubjectId);
        final String _tmpExamClassroomId;
        _tmpExamClassroomId = _cursor.getString(_cursorIndexOfExamClassroomId);
        final String _tmpExamId;
        _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
        final String _tmpSeatId;
        _tmpSeatId = _cursor.getString(_cursorIndexOfSeatId);
        final String _tmpExamDate;
        _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        final String _tmpExamDateDay;
        _tmpExamDateDay = _cursor.getString(_cursorIndexOfExamDateDay);
        final String _tmpExamDateAMOrPM;
        _tmpExamDateAMOrPM = _cursor.getString(_cursorIndexOfExamDateAMOrPM);
        final String _tmpResourcePath;
        _tmpResourcePath = _cursor.getString(_cursorIndexOfResourcePath);
        final String _tmpRelatePath;
        _tmpRelatePath = _cursor.getString(_cursorIndexOfRelatePath);
        final String _tmpClassroomFullPath;
        _tmpClassroomFullPath = _cursor.getString(_cursorIndexOfClassroomFullPath);
        final String _tmpClassroomRelativePath;
        _tmpClassroomRelativePath = _cursor.getString(_cursorIndexOfClassroomRelativePath);
        final String _tmpCheckInType;
        _tmpCheckInType = _cursor.getString(_cursorIndexOfCheckInType);
        final String _tmpCheckInFlag;
        _tmpCheckInFlag = _cursor.getString(_cursorIndexOfCheckInFlag);
        final String _tmpCheckInTime;
        _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
        final String _tmpFaceCompareScore;
        _tmpFaceCompareScore = _cursor.getString(_cursorIndexOfFaceCompareScore);
        final String _tmpCheckInPhotoName;
        _tmpCheckInPhotoName = _cursor.getString(_cursorIndexOfCheckInPhotoName);
        final String _tmpCameraId;
        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
        final String _tmpCheckInPhotoPath;
        _tmpCheckInPhotoPath = _cursor.getString(_cursorIndexOfCheckInPhotoPath);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item = new StudentRecord(_tmpId,_tmpStudentId,_tmpObsKey,_tmpPreObkKey,_tmpStudentName,_tmpExamSchoolName,_tmpExamSchoolId,_tmpExamSubjectName,_tmpExamSubjectId,_tmpExamClassroomId,_tmpExamId,_tmpSeatId,_tmpExamDate,_tmpExamDateDay,_tmpExamDateAMOrPM,_tmpResourcePath,_tmpRelatePath,_tmpClassroomFullPath,_tmpClassroomRelativePath,_tmpCheckInType,_tmpCheckInFlag,_tmpCheckInTime,_tmpFaceCompareScore,_tmpCheckInPhotoName,_tmpCameraId,_tmpCheckInPhotoPath,_tmpUploadState);
        _result.add(_item);
      }
      // An empty list means no row met the keyword, period and day conditions together; it does
      // not tell which condition failed.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
