/*
 * Picks a schedule lookup from the scenario helper's select type, then awaits and returns its
 * result.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.ui.tools.ScenarioHelper

internal suspend fun getSchedulesByScenarioAsyncBody(
    scenarioHelper: ScenarioHelper,
    studentId: String
) = if (scenarioHelper.isClassroomSelectType()) {
    // Classroom mode spreads the classroom values into a new array.
    val (date, subject, classroom) = scenarioHelper.getClassRoomInfoTriple()
    ExamDataManagerV2.getSchedulesAsync(date, subject, arrayOf(*classroom), studentId).await()
} else {
    // Any other mode filters by date and amPm instead.
    val (date, amPm) = scenarioHelper.getAmPmInfoPair()
    ExamDataManagerV2.getSchedulesByAmOrPmAsync(date, amPm, studentId).await()
}
