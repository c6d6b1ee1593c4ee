/*
 * Records which scenario the user chose, as one string in the "scenario_choose" store, accepting
 * only the values listed in validateList.
 */
package com.pingan.ai.invigilation.datasource.sharedprefs

import com.pingan.mobilebase.datastorage.sharedprefs.StringBaseSharedPrefs

class ScenarioSharedPrefs : StringBaseSharedPrefs("scenario_choose") {

    private val key = "scenario_key"
    fun getChosenScenario(): String = getValue(key)

    /**
     * Sets classroom only when nothing is stored yet, so an earlier choice is never overwritten.
     */
    fun markDefaultChosen() {
        if (getChosenScenario().isEmpty()) {
            putChosenClassroom()
        }
    }

    /**
     * Any string not in validateList is dropped without error and the stored choice stays
     * unchanged.
     */
    fun putChosenScenario(scenario: String) {
        if (validateList.contains(scenario)) {
            putValue(key, scenario)
        }
    }

    fun isChosenScenarioClassroom() = getChosenScenario().equals(scenarioChooseClassroom)
    fun isChosenScenarioChannel() = getChosenScenario().equals(scenarioChooseChannel)

    fun putChosenClassroom() = putChosenScenario(scenarioChooseClassroom)
    fun putChosenHang() = putChosenScenario(scenarioChooseHang)
    fun putChosenChannel() = putChosenScenario(scenarioChooseChannel)
}
