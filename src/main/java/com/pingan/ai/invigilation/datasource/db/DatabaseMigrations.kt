/*
 * Room schema upgrades, each run when the stored version equals its start number. Version 1→2 adds
 * schedule and student tables, each as a plain and an "_update" pair with the same columns.
 * Version 2→3 adds the check-in confirmation and check-in record tables. Room chains migrations,
 * so a version 1 database runs both in order.
 */
package com.pingan.ai.invigilation.datasource.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each schedules table points through exam_student_id at the student table of its own pair, and is
 * indexed on that column for lookups and foreign-key checks by student.
 */
val migration_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite accepts a foreign key naming a table that does not exist yet, so student can be
        // created after schedules.
        database.execSQL("create table schedules (_id text primary key not null,begin_date text,end_date text,am_pm text,exam_time text,exam_subject text,exam_classroom text,exam_student_id text, exam_student_seat_no text,check_in_time text,check_in_photo_path text,check_in_compare_score text,check_in_camera_id text,check_in_upload_state integer,foreign key(exam_student_id) references student(_id))")
        database.execSQL("create index index_schedules_exam_student_id on schedules(exam_student_id)")
        database.execSQL("create table schedules_update (_id text primary key not null,begin_date text,end_date text,am_pm text,exam_time text,exam_subject text,exam_classroom text,exam_student_id text, exam_student_seat_no text,check_in_time text,check_in_photo_path text,check_in_compare_score text,check_in_camera_id text,check_in_upload_state integer,foreign key(exam_student_id) references student_update(_id))")
        database.execSQL("create index index_schedules_update_exam_student_id on schedules_update(exam_student_id)")
        database.execSQL("create table student (_id text primary key not null,name text not null,obs_key text not null,obs_key_pre text not null)")
        database.execSQL("create table student_update (_id text primary key not null,name text not null,obs_key text not null,obs_key_pre text not null)")
    }
}

/**
 * All columns are not null, so every insert must supply each value. upload_state has no SQL
 * default; the Kotlin default of 0 on CheckInRecord supplies it.
 */
val migration_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("create table checkInConfirmTable (_id text primary key not null, begin_date text not null,end_date text not null,exam_subject text not null,exam_time text not null,exam_time_first text not null,exam_time_second text not null,class_room text not null,confirm_time text not null,proctor_name text not null,proctor_phone text not null,comment text not null,supplement_comment text not null,upload_state integer not null)")
        // SQLite requires AUTOINCREMENT directly after PRIMARY KEY
        database.execSQL("create table checkInTable (_id integer primary key AUTOINCREMENT not null, schedule_id text not null,time text not null,photo_name text not null,photo_path text not null,compare_score text not null,camera_id text not null,upload_state integer not null)")
    }
}
