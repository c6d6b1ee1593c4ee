/*
 * Wraps a mutable list of Students, starting empty by default; callers can add to it in place.
 */
package com.pingan.ai.invigilation.ui.datadownload.pojo

import com.pingan.ai.invigilation.datasource.db.Students

data class MissingStudentData(val data: MutableList<Students> = mutableListOf<Students>())
