/*
 * Copies exam header fields from a string map into a Summary, using "" for any missing key. It
 * also sets the student count and replaces the subjects and exam days.
 */
package com.pingan.ai.invigilation.datasource

class ExamSummaryFiller(val numOfStudent: Int, val map: Map<String, String>, val subjects: Set<String>, val examDays: Set<String>) : (Summary) -> (Unit) {
    override fun invoke(summary: Summary) {
        summary.numberOfStudents = numOfStudent
        summary.examId = map["exam_id"] ?: ""
        summary.schoolId = map["school_id"] ?: ""
        summary.schoolName = map["place_name"] ?: ""
        summary.examName = map["exam_name"] ?: ""

        summary.serverTimeTamp = map["timestamp"] ?: ""
        summary.deletedList = map["deleted_list"] ?: ""

        // Clearing first makes repeat calls replace these collections instead of merging into
        // them.
        summary.examSubjects.clear()
        summary.examSubjects.addAll(subjects)
        summary.examDays.clear()
        summary.examDays.addAll(examDays)


    }

}
