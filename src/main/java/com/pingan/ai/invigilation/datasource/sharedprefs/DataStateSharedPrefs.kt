/*
 * Persists the app's data-download state in the private "exam_date_state" preferences under one
 * key, as the string from the state's name(). Reading splits that string on "-" and maps its parts
 * back to objects through two lookup maps. A missing or unparsable value reads as
 * Normal(UnDownload). updateDateDownloadLevels reads, swaps the level and writes back, keeping the
 * Normal or Update kind.
 */
package com.pingan.ai.invigilation.datasource.sharedprefs

import android.app.Application
import android.content.Context

import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.viewmodel.DataDownloadState
import com.pingan.ai.invigilation.viewmodel.DataDownloadState.Normal
import com.pingan.ai.invigilation.viewmodel.DataDownloadState.Update
import com.pingan.ai.invigilation.viewmodel.DataDownloadStateLevels
import com.pingan.ai.invigilation.viewmodel.DataDownloadStateLevels.Download
import com.pingan.ai.invigilation.viewmodel.DataDownloadStateLevels.UnDownload
import com.pingan.ai.invigilation.viewmodel.DownloadingPhase

import javax.inject.Inject

class DataStateSharedPrefs @Inject constructor(private val application: Application) {

    /**
     * Maps each level's name() back to its object; Download is absent because it carries a phase
     * and is built in parseThreeCol.
     */
    private val levelsMap = mapOf(
        DataDownloadStateLevels.UnDownload.name() to DataDownloadStateLevels.UnDownload,
        DataDownloadStateLevels.Complete.name() to DataDownloadStateLevels.Complete,
        DataDownloadStateLevels.Exception.name() to DataDownloadStateLevels.Exception,
        DataDownloadStateLevels.Validation.name() to DataDownloadStateLevels.Validation,
        DataDownloadStateLevels.InComplete.name() to DataDownloadStateLevels.InComplete,
    )

    /**
     * Maps each phase's name() back to its object, for the third part of a three-part state
     * string.
     */
    private val phasesMap = mapOf(
        DownloadingPhase.DownloadSchedule.name() to DownloadingPhase.DownloadSchedule,
        DownloadingPhase.DownloadScheduleDone.name() to DownloadingPhase.DownloadScheduleDone,
        DownloadingPhase.ParseSchedule.name() to DownloadingPhase.ParseSchedule,
        DownloadingPhase.ParseScheduleDone.name() to DownloadingPhase.ParseScheduleDone,
        DownloadingPhase.Downloading.name() to DownloadingPhase.Downloading,
        DownloadingPhase.Pause.name() to DownloadingPhase.Pause,
        DownloadingPhase.DownloadDone.name() to DownloadingPhase.DownloadDone,
        DownloadingPhase.Error.name() to DownloadingPhase.Error,
    )

    private val sp = application.getSharedPreferences("exam_date_state", Context.MODE_PRIVATE)
    private val key = "app_data"

    /**
     * apply() writes in the background, so a read right after this call in the same process still
     * sees the new value from memory.
     */
    fun saveDataDownloadState(data: DataDownloadState) {
        log("sp: saveDataDownloadState ${data.name()}")
        sp.edit().putString(key, data.name()).apply()
    }

    fun getDataDownloadState(): DataDownloadState {
        val default = Normal(UnDownload)
        // Either fallback gives default's name(), so a missing key reaches the parser and, if that
        // fails, becomes the same default.
        val content = sp.getString(key, default.name()) ?: default.name()
        return parseContent(content) ?: default
    }

    /**
     * Only the level changes: a stored Normal stays Normal with the new level, and any other
     * stored kind is saved as Update.
     */
    fun updateDateDownloadLevels(level: DataDownloadStateLevels) {
        val old = getDataDownloadState()
        val newState = when (old) {
            is Normal -> {
                Normal(level)
            }

            else -> {
                Update(level)
            }
        }
        saveDataDownloadState(newState)
    }

    private fun parseContent(content: String): DataDownloadState? {
        // Two parts are kind and level, three are kind, level and phase; any other count, such as
        // a string with no "-", gives null.
        val cols = content.split("-")
        return when (cols.size) {
            2 -> parseTwoCol(cols)
            3 -> parseThreeCol(cols)
            else -> null
        }

    }

    /**
     * The return inside let leaves the function, so a known level with an unknown kind gives null,
     * and an unknown level makes let yield null.
     */
    private fun parseTwoCol(cols: List<String>): DataDownloadState? {
        val levels = levelsMap[cols[1]]?.let {
            return when (cols[0]) {
                "TypeNormal" -> Normal(it)
                "TypeUpdate" -> Update(it)
                else -> null
            }
        }
        return levels
    }

    /**
     * The phase is checked first; an unknown phase gives null even when kind and level are valid.
     */
    private fun parseThreeCol(cols: List<String>): DataDownloadState? {
        phasesMap[cols[2]]?.let { phase ->
            val levels = levelsMap[cols[1]] ?: when (cols[1]) {
                "Download" -> Download(phase)
                else -> null
            }
            levels?.let {
                when (cols[0]) {
                    "TypeNormal" -> {
                        return Normal(it)
                    }

                    "TypeUpdate" -> {
                        return Update(it)
                    }
                    else -> {}
                }
            }

        }
        return null
    }
}
