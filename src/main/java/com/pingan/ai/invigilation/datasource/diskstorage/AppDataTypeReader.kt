/*
 * Rebuilds a DataDownloadState from a text file of dash-separated fields. It falls back to Normal
 * with UnDownload when the file is missing, empty or unparseable. read checks the file, loads it
 * whole with Okio and splits it on dashes. The parts go to parseTwoCol or parseThreeCol according
 * to their count, and the name-keyed maps turn the text back into level and phase objects.
 */
package com.pingan.ai.invigilation.datasource.diskstorage

import com.pingan.ai.invigilation.viewmodel.DataDownloadState
import com.pingan.ai.invigilation.viewmodel.DataDownloadStateLevels
import com.pingan.ai.invigilation.viewmodel.DownloadingPhase
import com.pingan.mobilebase.storage.Storage
import java.io.File
import java.nio.charset.Charset
import okio.Okio

class AppDataTypeReader(private val file: File) {
    private val defaultState = DataDownloadState.Normal(DataDownloadStateLevels.UnDownload)
    /**
     * Keys are each level's name() and must match the stored text exactly. Download is absent
     * because it carries a phase and is built in parseThreeCol instead.
     */
    private val stateMap = mapOf<String, DataDownloadStateLevels>(
        DataDownloadStateLevels.UnDownload.name() to DataDownloadStateLevels.UnDownload,
        DataDownloadStateLevels.Complete.name() to DataDownloadStateLevels.Complete,
        DataDownloadStateLevels.Exception.name() to DataDownloadStateLevels.Exception,
        DataDownloadStateLevels.Validation.name() to DataDownloadStateLevels.Validation,
        DataDownloadStateLevels.InComplete.name() to DataDownloadStateLevels.InComplete
    )
    private val processMap = mapOf<String, DownloadingPhase>(
        DownloadingPhase.DownloadSchedule.name() to DownloadingPhase.DownloadSchedule,
        DownloadingPhase.DownloadScheduleDone.name() to DownloadingPhase.DownloadScheduleDone,
        DownloadingPhase.ParseSchedule.name() to DownloadingPhase.ParseSchedule,
        DownloadingPhase.ParseScheduleDone.name() to DownloadingPhase.ParseScheduleDone,
        DownloadingPhase.Downloading.name() to DownloadingPhase.Downloading,
        DownloadingPhase.Pause.name() to DownloadingPhase.Pause,
        DownloadingPhase.DownloadDone.name() to DownloadingPhase.DownloadDone,
        DownloadingPhase.Error.name() to DownloadingPhase.Error
    )

    fun read(): DataDownloadState {
        if (Storage.isFileNotExists(file)) {
            return defaultState
        }
        if (Storage.isFileEmpty(file)) {
            return defaultState
        }
        val content = readContent()
        if (content.isEmpty()) {
            return defaultState
        }
        // The content is not trimmed, so a trailing newline stays in the last field and makes its
        // map lookup fail. Any extra dash changes the field count, and parseCols rejects it.
        val cols = content.split("-")
        return parseCols(cols) ?: defaultState
    }

    private fun readContent(): String {
        return Okio.buffer(Okio.source(file)).use {
            it.readString(Charset.defaultCharset())
        }
    }

    private fun parseCols(cols: List<String>): DataDownloadState? {
        return when (cols.size) {
            2 -> parseTwoCol(cols)
            3 -> parseThreeCol(cols)
            else -> null
        }
    }

    /**
     * Handles the form type-level: TypeNormal or TypeUpdate followed by a level name gives
     * Normal(level) or Update(level). An unknown type or level gives null.
     */
    private fun parseTwoCol(cols: List<String>): DataDownloadState? {
        val level = stateMap[cols[1]] ?: return null
        return when (cols[0]) {
            "TypeNormal" -> DataDownloadState.Normal(level)
            "TypeUpdate" -> DataDownloadState.Update(level)
            else -> null
        }
    }

    /**
     * Handles the form type-level-phase. For example, TypeUpdate-Download-X, where X is a phase's
     * name(), gives Update(Download(X)).
     */
    private fun parseThreeCol(cols: List<String>): DataDownloadState? {
        val phase = processMap[cols[2]] ?: return null
        var level = stateMap[cols[1]]
        // Only the literal Download wraps the phase. Any other known level keeps its map value,
        // and the phase, though it must still be valid, is dropped.
        if (cols[1] == "Download") {
            level = DataDownloadStateLevels.Download(phase)
        }
        if (level == null) {
            return null
        }
        return when (cols[0]) {
            "TypeNormal" -> DataDownloadState.Normal(level)
            "TypeUpdate" -> DataDownloadState.Update(level)
            else -> null
        }
    }
}
