/*
 * Chooses the schedule search by the scenario's selection type: classroom selection searches by
 * the classroom triple, otherwise by the date and am/pm pair, both with the same search words.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.datasource.db.Schedules
import com.pingan.ai.invigilation.ui.tools.ScenarioHelper

internal val searchSchedulesByScenarioAsyncBody: suspend (scenarioHelper: ScenarioHelper, searchWords: String) -> List<Schedules>
    get() = { scenarioHelper, searchWords ->
        if (scenarioHelper.isClassroomSelectType()) {
            // arrayOf(*third) copies third into a new array; await suspends until the search
            // finishes.
            scenarioHelper.getClassRoomInfoTriple().run { ExamDataManagerV2.searchSchedulesAsync(first, second, arrayOf(*third), searchWords) }.await()
        } else {
            scenarioHelper.getAmPmInfoPair().run { ExamDataManagerV2.searchSchedulesByTimeAsync(first, second, searchWords) }.await()
        }
    }
