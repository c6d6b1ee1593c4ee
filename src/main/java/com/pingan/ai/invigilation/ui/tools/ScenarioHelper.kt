/*
 * Carries one of two screen scenarios through Intent extras: a classroom selection (date, subject
 * and classroom list) or an am/pm selection (day and am_pm value). The putIntentExtra overloads
 * write a scenario. parseIntent reads the extras back into a new helper, and copyIntentExtra
 * forwards a parsed helper to another intent under the same keys. Only the fields belonging to the
 * parsed type are set.
 */
package com.pingan.ai.invigilation.ui.tools

import android.content.Intent

class ScenarioHelper {
    private lateinit var mType: String
    // time classroom select
    private lateinit var mDate: String
    private lateinit var mSubject: String
    private lateinit var mClassRoomList: Array<String>

    // am, pm select
    private lateinit var mDay: String
    private lateinit var mAmPm: String


    /**
     * True only when the parsed type equals the classroom string; any other type, or none, counts
     * as the am/pm case.
     */
    fun isClassroomSelectType(): Boolean{
        return mType == type_classroom
    }

    /**
     * Call only when isClassroomSelectType is true, because otherwise these lateinit fields were
     * never set and reading them throws UninitializedPropertyAccessException. The same rule
     * applies to getAmPmInfoPair in the classroom case.
     */
    fun getClassRoomInfoTriple(): Triple<String, String, Array<out String>>{
        return Triple(mDate, mSubject, mClassRoomList);
    }

    fun getAmPmInfoPair(): Pair<String, String>{
        return Pair(mDay, mAmPm);
    }

    companion object{
        private const val type_am_pm = "am_pm"
        private const val type_classroom = "classroom"

        fun putIntentExtra(intent: Intent, date: String, subject: String, classroomList: Array<out String>){
            intent.putExtra("type", type_classroom)
            intent.putExtra("date", date)
            // The subject is stored under the key "time", and parseIntent and copyIntentExtra both
            // use that key for it.
            intent.putExtra("time",subject)
            intent.putExtra("classrooms",classroomList)
        }

        fun putIntentExtra(intent: Intent, day: String, am_pm: String){
            intent.putExtra("type", type_am_pm)
            intent.putExtra("am_pm", am_pm)
            intent.putExtra("day", day)
        }


        fun copyIntentExtra(intent: Intent, scenarioHelper: ScenarioHelper){
            // Needs a helper filled by parseIntent. The branch mirrors parseIntent, so parsing the
            // target intent yields the same fields.
            intent.putExtra("type", scenarioHelper.mType)
            if(scenarioHelper.mType == type_classroom){
                intent.putExtra("date", scenarioHelper.mDate)
                intent.putExtra("time", scenarioHelper.mSubject)
                intent.putExtra("classrooms", scenarioHelper.mClassRoomList)
            }else{
                intent.putExtra("am_pm", scenarioHelper.mAmPm)
                intent.putExtra("day", scenarioHelper.mDay)
            }
        }

        fun parseIntent(intent: Intent): ScenarioHelper {
            val sh = ScenarioHelper()
            sh.mType = intent.getStringExtra("type")
            // Any type other than classroom takes the am/pm branch, so an intent without a type is
            // read as day and am_pm.
            if(sh.mType == type_classroom){
                sh.mDate = intent.getStringExtra("date")
                sh.mSubject = intent.getStringExtra("time")
                sh.mClassRoomList = intent.getStringArrayExtra("classrooms")
            }else{
                sh.mDay = intent.getStringExtra("day")
                sh.mAmPm = intent.getStringExtra("am_pm")
            }
            return sh
        }

    }
}
