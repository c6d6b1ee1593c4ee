/*
 * Implements the app's Room database, which keeps a nine-table SQLite schema at version 2, opens
 * connections with foreign keys enforced, and hands out one lazily built instance of each DAO.
 * createOpenHelper wraps a RoomOpenHelper delegate in a SupportSQLiteOpenHelper. That delegate
 * creates the tables for a new file, checks the shape of every table after a migration, and on
 * each open stores the connection, turns foreign keys on and starts invalidation tracking.
 * createInvalidationTracker names the same nine tables so that observers hear of writes to them.
 * clearAllTables empties every table in one transaction, then checkpoints and vacuums the file.
 * The table list is repeated in createAllTables, dropAllTables, validateMigration,
 * createInvalidationTracker and clearAllTables, and the identity hash must stay in step with the
 * DDL.
 */
package com.pingan.ai.invigilation.datasource.db;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * This subclass of AppDatabase supplies the open helper, the invalidation tracker, the table
 * clearing and the DAO accessors that the Room runtime and callers use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Holds the DAO built on the first call to recordsDao. It is volatile, so a thread that reads it
  // without the lock sees a fully constructed instance published by another thread.
  private volatile StudentRecordDao _studentRecordDao;

  // Holds the DAO built on the first call to examDao, created and published the same way as the
  // student record DAO.
  private volatile ExamDbDao _examDbDao;

  // Returns the helper through which every connection is opened. Schema creation, migration checks
  // and open-time setup all go through the delegate defined inside this method.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 2. RoomOpenHelper compares the stored version with
    // it to choose between creation, migration followed by validateMigration, or a plain open. It
    // also compares the identity hash passed after the delegate with the one stored in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs when RoomOpenHelper creates the schema, including after dropAllTables in a
      // destructive fallback. IF NOT EXISTS keeps each table statement harmless when that table is
      // already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // student_record has a nullable AUTOINCREMENT integer key, so inserting a null _id makes
        // SQLite assign the next id, and ids of deleted rows are not reused. upload_state is the
        // only NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `student_record` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `st_id` TEXT, `st_obs_key` TEXT, `st_obs_key_pre` TEXT, `st_name` TEXT, `exam_school_name` TEXT, `exam_school_id` TEXT, `exam_subject_name` TEXT, `exam_subject_id` TEXT, `exam_classroom_id` TEXT, `exam_id` TEXT, `seat_id` TEXT, `exam_date` TEXT, `exam_date_day` TEXT, `exam_date_am_pm` TEXT, `resource_path` TEXT, `relate_path` TEXT, `classroom_full_path` TEXT, `classroom_relative_path` TEXT, `check_in_type` TEXT, `check_in_flag` TEXT, `check_in_time` TEXT, `face_compare_score` TEXT, `check_in_photo_name` TEXT, `camera_id` TEXT, `check_in_photo_path` TEXT, `upload_state` INTEGER NOT NULL)");
        // schedules declares a foreign key to student, which is created further down. SQLite
        // accepts a reference to a table that does not exist yet and resolves it only when rows
        // are written with enforcement on, so this order works. With NO ACTION and enforcement on,
        // deleting or re-keying a student that schedules rows still reference is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schedules` (`_id` TEXT NOT NULL, `begin_date` TEXT, `end_date` TEXT, `am_pm` TEXT, `exam_time` TEXT, `exam_subject` TEXT, `exam_subject_id` TEXT, `exam_classroom` TEXT, `exam_classroom_id` TEXT, `exam_student_id` TEXT, `exam_student_seat_no` TEXT, `check_in_type` TEXT, `check_in_flag` TEXT, `check_in_time` TEXT, `check_in_photo_path` TEXT, `check_in_compare_score` TEXT, `check_in_camera_id` TEXT, `check_in_upload_state` INTEGER, `indiscipline_state` INTEGER, PRIMARY KEY(`_id`), FOREIGN KEY(`exam_student_id`) REFERENCES `student`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Indexes the child column of the foreign key. SQLite can then find referencing schedules
        // rows without a full scan when a student row is deleted or its key changes, and when
        // filtering by student.
        _db.execSQL("CREATE  INDEX `index_schedules_exam_student_id` ON `schedules` (`exam_student_id`)");
        // schedules_update repeats the schedules columns one for one, but its foreign key points
        // at student_update. The two table pairs therefore reference separate parents.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schedules_update` (`_id` TEXT NOT NULL, `begin_date` TEXT, `end_date` TEXT, `am_pm` TEXT, `exam_time` TEXT, `exam_subject` TEXT, `exam_subject_id` TEXT, `exam_classroom` TEXT, `exam_classroom_id` TEXT, `exam_student_id` TEXT, `exam_student_seat_no` TEXT, `check_in_type` TEXT, `check_in_flag` TEXT, `check_in_time` TEXT, `check_in_photo_path` TEXT, `check_in_compare_score` TEXT, `check_in_camera_id` TEXT, `check_in_upload_state` INTEGER, `indiscipline_state` INTEGER, PRIMARY KEY(`_id`), FOREIGN KEY(`exam_student_id`) REFERENCES `student_update`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_schedules_update_exam_student_id` ON `schedules_update` (`exam_student_id`)");
        // student and student_update share one shape: a text primary key and three required text
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `student` (`_id` TEXT NOT NULL, `name` TEXT NOT NULL, `obs_key` TEXT NOT NULL, `obs_key_pre` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `student_update` (`_id` TEXT NOT NULL, `name` TEXT NOT NULL, `obs_key` TEXT NOT NULL, `obs_key_pre` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        // indiscipline is keyed by rule_id alone. No foreign key ties indiscipline_record.rule_id
        // or its schedule_id to other tables, so SQLite does not enforce those links.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `indiscipline` (`rule_id` INTEGER NOT NULL, `rule_type_id` INTEGER NOT NULL, `rule_type` TEXT NOT NULL, `rule_content_id` INTEGER NOT NULL, `rule_content` TEXT NOT NULL, PRIMARY KEY(`rule_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `indiscipline_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `schedule_id` TEXT NOT NULL, `rule_id` INTEGER NOT NULL, `time` TEXT NOT NULL, `remarks` TEXT NOT NULL, `upload_state` INTEGER NOT NULL)");
        // Unlike the keys of student_record and indiscipline_record, checkInTable's AUTOINCREMENT
        // key is also declared NOT NULL. validateMigration mirrors this difference in the notNull
        // flag of each key column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checkInTable` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `schedule_id` TEXT NOT NULL, `time` TEXT NOT NULL, `photo_name` TEXT NOT NULL, `photo_path` TEXT NOT NULL, `compare_score` TEXT NOT NULL, `camera_id` TEXT NOT NULL, `upload_state` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checkInConfirmTable` (`_id` TEXT NOT NULL, `begin_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `exam_subject` TEXT NOT NULL, `exam_time` TEXT NOT NULL, `exam_time_first` TEXT NOT NULL, `exam_time_second` TEXT NOT NULL, `class_room` TEXT NOT NULL, `confirm_time` TEXT NOT NULL, `proctor_name` TEXT NOT NULL, `proctor_phone` TEXT NOT NULL, `comment` TEXT NOT NULL, `supplement_comment` TEXT NOT NULL, `upload_state` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // Bookkeeping table that holds the schema identity hash. It is created here but is not
        // listed in dropAllTables, createInvalidationTracker or clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single hash row and overwrites any older one.
        // The string must equal the identity hash handed to RoomOpenHelper below, or the identity
        // check on open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd39a059d14cb8436c2f3760c0bbdd13c')");
      }

      // Used when a destructive fallback rebuilds the schema, before createAllTables runs.
      // Dropping a table also removes its indexes, so the two schedules indexes need no statements
      // of their own.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `student_record`");
        _db.execSQL("DROP TABLE IF EXISTS `schedules`");
        _db.execSQL("DROP TABLE IF EXISTS `schedules_update`");
        _db.execSQL("DROP TABLE IF EXISTS `student`");
        _db.execSQL("DROP TABLE IF EXISTS `student_update`");
        _db.execSQL("DROP TABLE IF EXISTS `indiscipline`");
        _db.execSQL("DROP TABLE IF EXISTS `indiscipline_record`");
        _db.execSQL("DROP TABLE IF EXISTS `checkInTable`");
        _db.execSQL("DROP TABLE IF EXISTS `checkInConfirmTable`");
      }

      // Runs after createAllTables on a new database and passes the connection to each callback
      // registered on the builder, in list order. The null check covers the case with no callback
      // list.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished. Because the connection
      // is stored and foreign keys are switched on first, the invalidation tracker and user
      // callbacks already work with enforcement in place.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Publishes the open connection to the base class before the remaining setup steps use it.
        mDatabase = _db;
        // SQLite keeps foreign key enforcement off by default, and the setting applies per
        // connection, so it is switched on at each open. Without it, the schedules and
        // schedules_update references would go unchecked.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the tables named in
        // createInvalidationTracker, so writes to them can notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, removes any FTS content-sync triggers so a migration can alter
      // tables without them firing. This schema declares no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Called after migrations. For each of the nine tables, it builds the expected TableInfo,
      // reads the actual one with TableInfo.read, and throws IllegalStateException at the first
      // mismatch, showing both shapes. Tables are checked in a fixed order, so a failure reports
      // only the first table that differs.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map's capacity equals the column count (27 here). Column maps are compared by key,
        // so insertion order has no effect, but every column in the CREATE statement must appear
        // with the same type, notNull flag and key position.
        final HashMap<String, TableInfo.Column> _columnsStudentRecord = new HashMap<String, TableInfo.Column>(27);
        // Column arguments are name, declared type, notNull and position in the primary key, where
        // 1 marks the first key column and 0 a non-key column. _id is nullable here because its
        // DDL has no NOT NULL.
        _columnsStudentRecord.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsStudentRecord.put("st_id", new TableInfo.Column("st_id", "TEXT", false, 0));
        _columnsStudentRecord.put("st_obs_key", new TableInfo.Column("st_obs_key", "TEXT", false, 0));
        _columnsStudentRecord.put("st_obs_key_pre", new TableInfo.Column("st_obs_key_pre", "TEXT", false, 0));
        _columnsStudentRecord.put("st_name", new TableInfo.Column("st_name", "TEXT", false, 0));
        _columnsStudentRecord.put("exam_school_name", new TableInfo.Column("exam_school_name", "TEXT", false, 0));
        _columnsStudentRecord.put("exam_school_id", new TableInfo.Column("exam_school_id", "TEXT", false, 0));
        _columnsStudentRecord.put("exam_subject_name", new TableInfo.Column("exam_subject_name", "TEXT", false, 0));
        _columnsStudentRecord.put("exam_subject_id", new TableInfo.Column("exam_subject_id", "TEXT", false, 0));
        _columnsStudentRecord.put("exam_classroom_id", new TableInfo.Column("exam_classroom_id", "TEXT", false, 0));
        _columnsStudentRecord.put("exam_id", new TableInfo.Column("exam_id", "TEXT", false, 0));
        _columnsStudentRecord.put("seat_id", new TableInfo.Column("seat_id", "TEXT", false, 0));
        _columnsStudentRecord.put("exam_date", new TableInfo.Column("exam_date", "TEXT", false, 0));
        _columnsStudentRecord.put("exam_date_day", new TableInfo.Column("exam_date_day", "TEXT", false, 0));
        _columnsStudentRecord.put("exam_date_am_pm", new TableInfo.Column("exam_date_am_pm", "TEXT", false, 0));
        _columnsStudentRecord.put("resource_path", new TableInfo.Column("resource_path", "TEXT", false, 0));
        _columnsStudentRecord.put("relate_path", new TableInfo.Column("relate_path", "TEXT", false, 0));
        _columnsStudentRecord.put("classroom_full_path", new TableInfo.Column("classroom_full_path", "TEXT", false, 0));
        _columnsStudentRecord.put("classroom_relative_path", new TableInfo.Column("classroom_relative_path", "TEXT", false, 0));
        _columnsStudentRecord.put("check_in_type", new TableInfo.Column("check_in_type", "TEXT", false, 0));
        _columnsStudentRecord.put("check_in_flag", new TableInfo.Column("check_in_flag", "TEXT", false, 0));
        _columnsStudentRecord.put("check_in_time", new TableInfo.Column("check_in_time", "TEXT", false, 0));
        _columnsStudentRecord.put("face_compare_score", new TableInfo.Column("face_compare_score", "TEXT", false, 0));
        _columnsStudentRecord.put("check_in_photo_name", new TableInfo.Column("check_in_photo_name", "TEXT", false, 0));
        _columnsStudentRecord.put("camera_id", new TableInfo.Column("camera_id", "TEXT", false, 0));
        _columnsStudentRecord.put("check_in_photo_path", new TableInfo.Column("check_in_photo_path", "TEXT", false, 0));
        // Matches the only NOT NULL in the student_record DDL. A migration that added upload_state
        // as nullable would fail this check.
        _columnsStudentRecord.put("upload_state", new TableInfo.Column("upload_state", "INTEGER", true, 0));
        // The empty foreign key and index sets require the table to have none. For example, an
        // index added by a migration but not declared here would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudentRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudentRecord = new TableInfo("student_record", _columnsStudentRecord, _foreignKeysStudentRecord, _indicesStudentRecord);
        // Reads the table as it exists after migration. A table that is missing comes back with no
        // columns, so it never equals the expected shape.
        final TableInfo _existingStudentRecord = TableInfo.read(_db, "student_record");
        if (! _infoStudentRecord.equals(_existingStudentRecord)) {
          throw new IllegalStateException("Migration didn't properly handle student_record(com.pingan.ai.invigilation.datasource.db.StudentRecord).\n"
                  + " Expected:\n" + _infoStudentRecord + "\n"
                  + " Found:\n" + _existingStudentRecord);
        }
        // schedules has a text primary key and eighteen nullable columns. Its two INTEGER state
        // columns are nullable, unlike upload_state in the other tables.
        final HashMap<String, TableInfo.Column> _columnsSchedules = new HashMap<String, TableInfo.Column>(19);
        _columnsSchedules.put("_id", new TableInfo.Column("_id", "TEXT", true, 1));
        _columnsSchedules.put("begin_date", new TableInfo.Column("begin_date", "TEXT", false, 0));
        _columnsSchedules.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0));
        _columnsSchedules.put("am_pm", new TableInfo.Column("am_pm", "TEXT", false, 0));
        _columnsSchedules.put("exam_time", new TableInfo.Column("exam_time", "TEXT", false, 0));
        _columnsSchedules.put("exam_subject", new TableInfo.Column("exam_subject", "TEXT", false, 0));
        _columnsSchedules.put("exam_subject_id", new TableInfo.Column("exam_subject_id", "TEXT", false, 0));
        _columnsSchedules.put("exam_classroom", new TableInfo.Column("exam_classroom", "TEXT", false, 0));
        _columnsSchedules.put("exam_classroom_id", new TableInfo.Column("exam_classroom_id", "TEXT", false, 0));
        _columnsSchedules.put("exam_student_id", new TableInfo.Column("exam_student_id", "TEXT", false, 0));
        _columnsSchedules.put("exam_student_seat_no", new TableInfo.Column("exam_student_seat_no", "TEXT", false, 0));
        _columnsSchedules.put("check_in_type", new TableInfo.Column("check_in_type", "TEXT", false, 0));
        _columnsSchedules.put("check_in_flag", new TableInfo.Column("check_in_flag", "TEXT", false, 0));
        _columnsSchedules.put("check_in_time", new TableInfo.Column("check_in_time", "TEXT", false, 0));
        _columnsSchedules.put("check_in_photo_path", new TableInfo.Column("check_in_photo_path", "TEXT", false, 0));
        _columnsSchedules.put("check_in_compare_score", new TableInfo.Column("check_in_compare_score", "TEXT", false, 0));
        _columnsSchedules.put("check_in_camera_id", new TableInfo.Column("check_in_camera_id", "TEXT", false, 0));
        _columnsSchedules.put("check_in_upload_state", new TableInfo.Column("check_in_upload_state", "INTEGER", false, 0));
        _columnsSchedules.put("indiscipline_state", new TableInfo.Column("indiscipline_state", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchedules = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the child columns and the parent columns. Both actions must read NO ACTION to
        // match the DDL.
        _foreignKeysSchedules.add(new TableInfo.ForeignKey("student", "NO ACTION", "NO ACTION", Arrays.asList("exam_student_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesSchedules = new HashSet<TableInfo.Index>(1);
        // A non-unique index on exam_student_id under the same name as the CREATE INDEX statement
        // in createAllTables.
        _indicesSchedules.add(new TableInfo.Index("index_schedules_exam_student_id", false, Arrays.asList("exam_student_id")));
        final TableInfo _infoSchedules = new TableInfo("schedules", _columnsSchedules, _foreignKeysSchedules, _indicesSchedules);
        final TableInfo _existingSchedules = TableInfo.read(_db, "schedules");
        if (! _infoSchedules.equals(_existingSchedules)) {
          throw new IllegalStateException("Migration didn't properly handle schedules(com.pingan.ai.invigilation.datasource.db.Schedules).\n"
                  + " Expected:\n" + _infoSchedules + "\n"
                  + " Found:\n" + _existingSchedules);
        }
        // Expects the same columns as schedules and differs only in table name, foreign key target
        // and index name.
        final HashMap<String, TableInfo.Column> _columnsSchedulesUpdate = new HashMap<String, TableInfo.Column>(19);
        _columnsSchedulesUpdate.put("_id", new TableInfo.Column("_id", "TEXT", true, 1));
        _columnsSchedulesUpdate.put("begin_date", new TableInfo.Column("begin_date", "TEXT", false, 0));
        _columnsSchedulesUpdate.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0));
        _columnsSchedulesUpdate.put("am_pm", new TableInfo.Column("am_pm", "TEXT", false, 0));
        _columnsSchedulesUpdate.put("exam_time", new TableInfo.Column("exam_time", "TEXT", false, 0));
        _columnsSchedulesUpdate.put("exam_subject", new TableInfo.Column("exam_subject", "TEXT", false, 0));
        _columnsSchedulesUpdate.put("exam_subject_id", new TableInfo.Column("exam_subject_id", "TEXT", false, 0));
        _columnsSchedulesUpdate.put("exam_classroom", new TableInfo.Column("exam_classroom", "TEXT", false, 0));
        _columnsSchedulesUpdate.put("exam_classroom_id", new TableInfo.Column("exam_classroom_id", "TEXT", false, 0));
        _columnsSchedulesUpdate.put("exam_student_id", new TableInfo.Column("exam_student_id", "TEXT", false, 0));
        _columnsSchedulesUpdate.put("exam_student_seat_no", new TableInfo.Column("exam_student_seat_no", "TEXT", false, 0));
        _columnsSchedulesUpdate.put("check_in_type", new TableInfo.Column("check_in_type", "TEXT", false, 0));
        _columnsSchedulesUpdate.put("check_in_flag", new TableInfo.Column("check_in_flag", "TEXT", false, 0));
        _columnsSchedulesUpdate.put("check_in_time", new TableInfo.Column("check_in_time", "TEXT", false, 0));
        _columnsSchedulesUpdate.put("check_in_photo_path", new TableInfo.Column("check_in_photo_path", "TEXT", false, 0));
        _columnsSchedulesUpdate.put("check_in_compare_score", new TableInfo.Column("check_in_compare_score", "TEXT", false, 0));
        _columnsSchedulesUpdate.put("check_in_camera_id", new TableInfo.Column("check_in_camera_id", "TEXT", false, 0));
        _columnsSchedulesUpdate.put("check_in_upload_state", new TableInfo.Column("check_in_upload_state", "INTEGER", false, 0));
        _columnsSchedulesUpdate.put("indiscipline_state", new TableInfo.Column("indiscipline_state", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchedulesUpdate = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSchedulesUpdate.add(new TableInfo.ForeignKey("student_update", "NO ACTION", "NO ACTION", Arrays.asList("exam_student_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesSchedulesUpdate = new HashSet<TableInfo.Index>(1);
        _indicesSchedulesUpdate.add(new TableInfo.Index("index_schedules_update_exam_student_id", false, Arrays.asList("exam_student_id")));
        final TableInfo _infoSchedulesUpdate = new TableInfo("schedules_update", _columnsSchedulesUpdate, _foreignKeysSchedulesUpdate, _indicesSchedulesUpdate);
        final TableInfo _existingSchedulesUpdate = TableInfo.read(_db, "schedules_update");
        if (! _infoSchedulesUpdate.equals(_existingSchedulesUpdate)) {
          throw new IllegalStateException("Migration didn't properly handle schedules_update(com.pingan.ai.invigilation.datasource.db.SchedulesUpdate).\n"
                  + " Expected:\n" + _infoSchedulesUpdate + "\n"
                  + " Found:\n" + _existingSchedulesUpdate);
        }
        // All four student columns are required, including the key, so every notNull flag is true.
        final HashMap<String, TableInfo.Column> _columnsStudent = new HashMap<String, TableInfo.Column>(4);
        _columnsStudent.put("_id", new TableInfo.Column("_id", "TEXT", true, 1));
        _columnsStudent.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsStudent.put("obs_key", new TableInfo.Column("obs_key", "TEXT", true, 0));
        _columnsStudent.put("obs_key_pre", new TableInfo.Column("obs_key_pre", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudent = new TableInfo("student", _columnsStudent, _foreignKeysStudent, _indicesStudent);
        final TableInfo _existingStudent = TableInfo.read(_db, "student");
        if (! _infoStudent.equals(_existingStudent)) {
          throw new IllegalStateException("Migration didn't properly handle student(com.pingan.ai.invigilation.datasource.db.Students).\n"
                  + " Expected:\n" + _infoStudent + "\n"
                  + " Found:\n" + _existingStudent);
        }
        final HashMap<String, TableInfo.Column> _columnsStudentUpdate = new HashMap<String, TableInfo.Column>(4);
        _columnsStudentUpdate.put("_id", new TableInfo.Column("_id", "TEXT", true, 1));
        _columnsStudentUpdate.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsStudentUpdate.put("obs_key", new TableInfo.Column("obs_key", "TEXT", true, 0));
        _columnsStudentUpdate.put("obs_key_pre", new TableInfo.Column("obs_key_pre", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentUpdate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudentUpdate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudentUpdate = new TableInfo("student_update", _columnsStudentUpdate, _foreignKeysStudentUpdate, _indicesStudentUpdate);
        final TableInfo _existingStudentUpdate = TableInfo.read(_db, "student_update");
        if (! _infoStudentUpdate.equals(_existingStudentUpdate)) {
          throw new IllegalStateException("Migration didn't properly handle student_update(com.pingan.ai.invigilation.datasource.db.StudentsUpdate).\n"
                  + " Expected:\n" + _infoStudentUpdate + "\n"
                  + " Found:\n" + _existingStudentUpdate);
        }
        // indiscipline expects three integer columns and two text columns, all required, with
        // rule_id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsIndiscipline = new HashMap<String, TableInfo.Column>(5);
        _columnsIndiscipline.put("rule_id", new TableInfo.Column("rule_id", "INTEGER", true, 1));
        _columnsIndiscipline.put("rule_type_id", new TableInfo.Column("rule_type_id", "INTEGER", true, 0));
        _columnsIndiscipline.put("rule_type", new TableInfo.Column("rule_type", "TEXT", true, 0));
        _columnsIndiscipline.put("rule_content_id", new TableInfo.Column("rule_content_id", "INTEGER", true, 0));
        _columnsIndiscipline.put("rule_content", new TableInfo.Column("rule_content", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIndiscipline = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIndiscipline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIndiscipline = new TableInfo("indiscipline", _columnsIndiscipline, _foreignKeysIndiscipline, _indicesIndiscipline);
        final TableInfo _existingIndiscipline = TableInfo.read(_db, "indiscipline");
        if (! _infoIndiscipline.equals(_existingIndiscipline)) {
          throw new IllegalStateException("Migration didn't properly handle indiscipline(com.pingan.ai.invigilation.datasource.db.Indiscipline).\n"
                  + " Expected:\n" + _infoIndiscipline + "\n"
                  + " Found:\n" + _existingIndiscipline);
        }
        final HashMap<String, TableInfo.Column> _columnsIndisciplineRecord = new HashMap<String, TableInfo.Column>(6);
        // id has notNull false, matching the nullable AUTOINCREMENT declaration, while every other
        // indiscipline_record column is required.
        _columnsIndisciplineRecord.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsIndisciplineRecord.put("schedule_id", new TableInfo.Column("schedule_id", "TEXT", true, 0));
        _columnsIndisciplineRecord.put("rule_id", new TableInfo.Column("rule_id", "INTEGER", true, 0));
        _columnsIndisciplineRecord.put("time", new TableInfo.Column("time", "TEXT", true, 0));
        _columnsIndisciplineRecord.put("remarks", new TableInfo.Column("remarks", "TEXT", true, 0));
        _columnsIndisciplineRecord.put("upload_state", new TableInfo.Column("upload_state", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIndisciplineRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIndisciplineRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIndisciplineRecord = new TableInfo("indiscipline_record", _columnsIndisciplineRecord, _foreignKeysIndisciplineRecord, _indicesIndisciplineRecord);
        final TableInfo _existingIndisciplineRecord = TableInfo.read(_db, "indiscipline_record");
        if (! _infoIndisciplineRecord.equals(_existingIndisciplineRecord)) {
          throw new IllegalStateException("Migration didn't properly handle indiscipline_record(com.pingan.ai.invigilation.datasource.db.IndisciplineRecord).\n"
                  + " Expected:\n" + _infoIndisciplineRecord + "\n"
                  + " Found:\n" + _existingIndisciplineRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsCheckInTable = new HashMap<String, TableInfo.Column>(8);
        // Here _id has notNull true because the checkInTable DDL adds NOT NULL to its
        // AUTOINCREMENT key.
        _columnsCheckInTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsCheckInTable.put("schedule_id", new TableInfo.Column("schedule_id", "TEXT", true, 0));
        _columnsCheckInTable.put("time", new TableInfo.Column("time", "TEXT", true, 0));
        _columnsCheckInTable.put("photo_name", new TableInfo.Column("photo_name", "TEXT", true, 0));
        _columnsCheckInTable.put("photo_path", new TableInfo.Column("photo_path", "TEXT", true, 0));
        _columnsCheckInTable.put("compare_score", new TableInfo.Column("compare_score", "TEXT", true, 0));
        _columnsCheckInTable.put("camera_id", new TableInfo.Column("camera_id", "TEXT", true, 0));
        _columnsCheckInTable.put("upload_state", new TableInfo.Column("upload_state", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckInTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckInTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckInTable = new TableInfo("checkInTable", _columnsCheckInTable, _foreignKeysCheckInTable, _indicesCheckInTable);
        final TableInfo _existingCheckInTable = TableInfo.read(_db, "checkInTable");
        if (! _infoCheckInTable.equals(_existingCheckInTable)) {
          throw new IllegalStateException("Migration didn't properly handle checkInTable(com.pingan.ai.invigilation.datasource.db.CheckInRecord).\n"
                  + " Expected:\n" + _infoCheckInTable + "\n"
                  + " Found:\n" + _existingCheckInTable);
        }
        // checkInConfirmTable has fourteen required columns, a text key, and no foreign keys or
        // indexes. It is the last table checked.
        final HashMap<String, TableInfo.Column> _columnsCheckInConfirmTable = new HashMap<String, TableInfo.Column>(14);
        _columnsCheckInConfirmTable.put("_id", new TableInfo.Column("_id", "TEXT", true, 1));
        _columnsCheckInConfirmTable.put("begin_date", new TableInfo.Column("begin_date", "TEXT", true, 0));
        _columnsCheckInConfirmTable.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0));
        _columnsCheckInConfirmTable.put("exam_subject", new TableInfo.Column("exam_subject", "TEXT", true, 0));
        _columnsCheckInConfirmTable.put("exam_time", new TableInfo.Column("exam_time", "TEXT", true, 0));
        _columnsCheckInConfirmTable.put("exam_time_first", new TableInfo.Column("exam_time_first", "TEXT", true, 0));
        _columnsCheckInConfirmTable.put("exam_time_second", new TableInfo.Column("exam_time_second", "TEXT", true, 0));
        _columnsCheckInConfirmTable.put("class_room", new TableInfo.Column("class_room", "TEXT", true, 0));
        _columnsCheckInConfirmTable.put("confirm_time", new TableInfo.Column("confirm_time", "TEXT", true, 0));
        _columnsCheckInConfirmTable.put("proctor_name", new TableInfo.Column("proctor_name", "TEXT", true, 0));
        _columnsCheckInConfirmTable.put("proctor_phone", new TableInfo.Column("proctor_phone", "TEXT", true, 0));
        _columnsCheckInConfirmTable.put("comment", new TableInfo.Column("comment", "TEXT", true, 0));
        _columnsCheckInConfirmTable.put("supplement_comment", new TableInfo.Column("supplement_comment", "TEXT", true, 0));
        _columnsCheckInConfirmTable.put("upload_state", new TableInfo.Column("upload_state", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckInConfirmTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckInConfirmTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckInConfirmTable = new TableInfo("checkInConfirmTable", _columnsCheckInConfirmTable, _foreignKeysCheckInConfirmTable, _indicesCheckInConfirmTable);
        final TableInfo _existingCheckInConfirmTable = TableInfo.read(_db, "checkInConfirmTable");
        if (! _infoCheckInConfirmTable.equals(_existingCheckInConfirmTable)) {
          throw new IllegalStateException("Migration didn't properly handle checkInConfirmTable(com.pingan.ai.invigilation.datasource.db.CheckInConfirmRecord).\n"
                  + " Expected:\n" + _infoCheckInConfirmTable + "\n"
                  + " Found:\n" + _existingCheckInConfirmTable);
        }
      }

      // Empty, so nothing further runs between validation and the next onOpen.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "d39a059d14cb8436c2f3760c0bbdd13c", "c55b16f23e6e5364d499ca453ddd81cf");
    // Builds the helper configuration from the builder's context and database file name. A null
    // name gives an in-memory database with the framework helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder, so the SQLite implementation is chosen there. The
    // returned helper opens connections and drives the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the nine entity tables so that writes to them mark them changed for observing
  // queries. The two empty maps mean there are no FTS shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "student_record","schedules","schedules_update","student","student_update","indiscipline","indiscipline_record","checkInTable","checkInConfirmTable");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the builder allowed main-thread queries, since the deletes
    // and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // On API 21 (LOLLIPOP) and above, foreign key checks are deferred to commit. Below that,
    // enforcement is switched off around the whole transaction instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Deleting rows rather than dropping tables keeps the schema and the room_master_table hash
      // intact. schedules is emptied before student, and schedules_update before student_update,
      // so child rows go before their parents.
      _db.execSQL("DELETE FROM `student_record`");
      _db.execSQL("DELETE FROM `schedules`");
      _db.execSQL("DELETE FROM `schedules_update`");
      _db.execSQL("DELETE FROM `student`");
      _db.execSQL("DELETE FROM `student_update`");
      _db.execSQL("DELETE FROM `indiscipline`");
      _db.execSQL("DELETE FROM `indiscipline_record`");
      _db.execSQL("DELETE FROM `checkInTable`");
      _db.execSQL("DELETE FROM `checkInConfirmTable`");
      // Without this call, endTransaction rolls back, so a DELETE that throws leaves every table
      // unchanged.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Restores enforcement on older devices whether or not the deletes succeeded.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full write-ahead-log checkpoint so the deletions reach the main database file. It
      // does nothing outside WAL mode. The cursor is closed at once because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had its own transaction open,
      // beginTransaction above nested into it and the connection is still in one, so compaction is
      // skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the pages freed by the deletes are released.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation. The unlocked read is the fast path once the DAO exists, and the
  // second null check under the lock keeps two racing threads from each building one, so every
  // caller gets the same instance.
  @Override
  public StudentRecordDao recordsDao() {
    if (_studentRecordDao != null) {
      return _studentRecordDao;
    } else {
      // Locks on the database object itself, which examDao also uses, so the two getters contend
      // only while a DAO is being built.
      synchronized(this) {
        if(_studentRecordDao == null) {
          _studentRecordDao = new StudentRecordDao_Impl(this);
        }
        return _studentRecordDao;
      }
    }
  }

  // Uses the same lazy, single-instance pattern as recordsDao, with _examDbDao as the cache and
  // this object as the lock.
  @Override
  public ExamDbDao examDao() {
    if (_examDbDao != null) {
      return _examDbDao;
    } else {
      synchronized(this) {
        if(_examDbDao == null) {
          _examDbDao = new ExamDbDao_Impl(this);
        }
        return _examDbDao;
      }
    }
  }
}
