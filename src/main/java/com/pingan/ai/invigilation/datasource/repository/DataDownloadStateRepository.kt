/*
 * Keeps the app's data-download state in shared preferences and provides setters that move it to a
 * new level. A DataDownloadState is built as either Normal or Update around a
 * DataDownloadStateLevels value. Each suspend setter reads the stored state first, keeps Normal as
 * Normal, and saves any other variant as Update, with the chosen level. The variant therefore
 * carries across every level change.
 */
package com.pingan.ai.invigilation.datasource.repository

import com.pingan.ai.invigilation.datasource.sharedprefs.DataStateSharedPrefs
import com.pingan.ai.invigilation.viewmodel.DataDownloadState
import com.pingan.ai.invigilation.viewmodel.DataDownloadStateLevels
import com.pingan.ai.invigilation.viewmodel.DownloadingPhase

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DataDownloadStateRepository @Inject constructor(
    private val appSateSp: DataStateSharedPrefs
){

    /**
     * Reads from the prefs on every call with no cached copy, so each setter sees the last saved
     * value.
     */
    fun getCurrentDataState(): DataDownloadState {
        return appSateSp.getDataDownloadState()
    }

    fun saveCurrentAppDataDownload(data: DataDownloadState) {
        appSateSp.saveDataDownloadState(data)
    }

    /**
     * Unlike the setters below, this passes only the level to the prefs and does not read or
     * rebuild the variant here.
     */
    fun updateCurrentAppDataState(state: DataDownloadStateLevels) {
        appSateSp.updateDateDownloadLevels(state)
    }

    /**
     * A stored Normal state becomes Normal(Download(Error)), and an Update state becomes
     * Update(Download(Error)).
     */
    suspend fun setAppDataStateToDownloadErr() {
        // Only the variant of the current state is used; its old level is discarded.
        when (getCurrentDataState()) {
            is DataDownloadState.Normal ->
                saveCurrentAppDataDownload(
                    DataDownloadState.Normal(
                        DataDownloadStateLevels.Download(
                            DownloadingPhase.Error
                        )
                    )
                )
            else -> saveCurrentAppDataDownload(
                DataDownloadState.Update(
                    DataDownloadStateLevels.Download(
                        DownloadingPhase.Error
                    )
                )
            )
        }
    }

    /**
     * Replaces the level with Exception and keeps the variant that was read.
     */
    suspend fun setAppDataStateException() {
        when (getCurrentDataState()) {
            is DataDownloadState.Normal ->
                saveCurrentAppDataDownload(
                    DataDownloadState.Normal(DataDownloadStateLevels.Exception)
                )
            else -> saveCurrentAppDataDownload(
                DataDownloadState.Update(DataDownloadStateLevels.Exception)
            )
        }
    }

    /**
     * Sets the level to InComplete in the current variant.
     */
    suspend fun setAppDateInComplete() {
        when (getCurrentDataState()) {
            is DataDownloadState.Normal ->
                saveCurrentAppDataDownload(
                    DataDownloadState.Normal(DataDownloadStateLevels.InComplete)
                )
            else -> saveCurrentAppDataDownload(
                DataDownloadState.Update(DataDownloadStateLevels.InComplete)
            )
        }
    }

    /**
     * Sets the level to Complete; a stored state other than Normal is saved as Update.
     */
    suspend fun setAppDataComplete() {
        when (getCurrentDataState()) {
            is DataDownloadState.Normal ->
                saveCurrentAppDataDownload(
                    DataDownloadState.Normal(DataDownloadStateLevels.Complete)
                )
            else -> saveCurrentAppDataDownload(
                DataDownloadState.Update(DataDownloadStateLevels.Complete)
            )
        }
    }

    /**
     * Enters the Downloading phase and overwrites any stored phase, including Pause or Error.
     */
    suspend fun setAppDataDownload() {
        when (getCurrentDataState()) {
            is DataDownloadState.Normal ->
                saveCurrentAppDataDownload(
                    DataDownloadState.Normal(
                        DataDownloadStateLevels.Download(
                            DownloadingPhase.Downloading
                        )
                    )
                )
            else -> saveCurrentAppDataDownload(
                DataDownloadState.Update(
                    DataDownloadStateLevels.Download(
                        DownloadingPhase.Downloading
                    )
                )
            )
        }
    }

    /**
     * Sets the phase to Pause; setAppDataDownload later replaces it with Downloading.
     */
    suspend fun setAppDataDownloadPause() {
        when (getCurrentDataState()) {
            is DataDownloadState.Normal ->
                saveCurrentAppDataDownload(
                    DataDownloadState.Normal(
                        DataDownloadStateLevels.Download(
                            DownloadingPhase.Pause
                        )
                    )
                )
            else -> saveCurrentAppDataDownload(
                DataDownloadState.Update(
                    DataDownloadStateLevels.Download(
                        DownloadingPhase.Pause
                    )
                )
            )
        }
    }

}
