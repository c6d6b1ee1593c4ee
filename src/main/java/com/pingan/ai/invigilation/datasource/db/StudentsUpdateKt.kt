/*
 * Extension that copies a Students record field by field into a StudentsUpdate.
 */
@file:JvmName("StudentsUpdateKt")

package com.pingan.ai.invigilation.datasource.db

fun Students.convertStudentUpdate() = StudentsUpdate(
    this.id, this.name, this.obsKey, this.obsKeyPre
)
