/*
 * Defines the three accepted scenario strings and validateList, the only values putChosenScenario
 * will store.
 */
@file:JvmName("ScenarioSharedPrefsKt")

package com.pingan.ai.invigilation.datasource.sharedprefs

const val scenarioChooseClassroom = "scenario_classroom"
const val scenarioChooseHang = "scenario_hang"
const val scenarioChooseChannel = "scenario_channel"
internal val validateList = mutableListOf(scenarioChooseChannel, scenarioChooseClassroom, scenarioChooseHang)
