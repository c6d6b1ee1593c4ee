/*
 * Carries one student's schedule, exam and photo-path details as strings.
 */
package com.pingan.ai.invigilation.ui.facialCheckInManually.pojo

/**
 * Only the two check-in fields accept null; all others are non-null.
 */
data class StudentSearchResult(
        val scheduleId: String,
        val name: String,
        val id: String,
        val prePhotoPath: String,
        val exam: String,
        val beginDate: String,
        val school: String,
        val subject: String,
        val time: String,
        val examClassRoom: String,
        val checkInType: String?,
        val checkInFlag: String?
)
