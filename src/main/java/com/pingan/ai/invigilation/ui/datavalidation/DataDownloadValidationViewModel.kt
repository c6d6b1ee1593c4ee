/*
 * View model that runs the validator off the main thread and records each stage in the app data
 * state repository. For an update download that validated complete, it merges the scheduled
 * updates before publishing. The outcome reaches the fragment through the validation LiveData.
 */
package com.pingan.ai.invigilation.ui.datavalidation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository
import com.pingan.ai.invigilation.viewmodel.DataDownloadState
import com.pingan.ai.invigilation.viewmodel.DataDownloadStateLevels

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataDownloadValidationViewModel @Inject constructor(
    private val appDataStateRepo: DataDownloadStateRepository,
    private val scheduleDataRepo: ScheduleDataRepository,
    private val validatorRepo: ValidatorRepository
) : ViewModel() {
    /**
     * Null until the first run finishes; the fragment uses that null to decide whether to call
     * validate().
     */
    val validation = MutableLiveData<DataValidateState>()

    /**
     * Validates the downloaded data in the background, updates the app data state
     * and posts the result to [validation].
     * */

    fun validate() = viewModelScope.launch(Dispatchers.Default) {
        // The Validation level is stored before the check so the state reflects work in progress.
        appDataStateRepo.updateCurrentAppDataState(DataDownloadStateLevels.Validation)

        val result = validatorRepo.validate()
        appDataStateRepo.updateCurrentAppDataState(
            when (result) {
                is DataValidateInComplete -> DataDownloadStateLevels.InComplete
                is DataValidateErr -> DataDownloadStateLevels.Exception
                is DataValidateComplete -> DataDownloadStateLevels.Complete
            }
        )

        // hit and apply merge data.
        val currentState = appDataStateRepo.getCurrentDataState()
        // Merging happens only for an Update download whose current level is Complete.
        if (currentState is DataDownloadState.Update &&
            currentState.level is DataDownloadStateLevels.Complete
        ) {
            val mergetResult = scheduleDataRepo.mergeUpdates()

            // A non-null merge result counts as failure: the state becomes Exception and an error
            // is published instead of the validator's result.
            if (mergetResult != null) {
                appDataStateRepo.updateCurrentAppDataState(DataDownloadStateLevels.Exception)
                // change to error
                validation.postValue(DataValidateErr("wrong on merge data phase"))
                return@launch
            }
            // After a successful merge, the download is saved as Normal with level Complete.
            appDataStateRepo.saveCurrentAppDataDownload(
                DataDownloadState.Normal(DataDownloadStateLevels.Complete)
            )
        }

        validation.postValue(result)
    }
}
