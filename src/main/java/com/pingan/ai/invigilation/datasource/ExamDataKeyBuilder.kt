package com.pingan.ai.invigilation.datasource

/**
 * The session ("am"/"pm") of a student's exam: the time file of its day (rq's date) and subject in
 * the schedule folders.
 */
object ExamDataKeyBuilder : (String, String) -> String {
    override fun invoke(rq: String, kmmc: String): String = SessionTimeReader(rq.substringBefore(" "), kmmc)
}
