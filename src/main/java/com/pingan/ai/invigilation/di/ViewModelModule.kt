/*
 * Collects ViewModel classes into one Dagger multibound map keyed by each class, and binds
 * ViewModelProvider.Factory to ViewModelProviderFactory. Each @Binds @IntoMap method adds an entry
 * whose key comes from @ViewModelKey and whose value is a Provider for the parameter type, so a
 * new instance is created per request unless that class is scoped. AppModule includes this module,
 * so the map lives in the singleton AppComponent.
 */
package com.pingan.ai.invigilation.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.pingan.ai.invigilation.ui.about.UpgradeViewModel
import com.pingan.ai.invigilation.ui.checkindetail.CheckInDetailViewModel
import com.pingan.ai.invigilation.ui.classroomsubjectselect.ClassroomSubjectSelectViewModel
import com.pingan.ai.invigilation.ui.datadownload.DataDownloadViewModel
import com.pingan.ai.invigilation.ui.datadownload.QrViewModel
import com.pingan.ai.invigilation.ui.dataincomplete.DataInCompleteViewModel
import com.pingan.ai.invigilation.ui.dataupdate.DataCompleteViewModel
import com.pingan.ai.invigilation.ui.dataupdate.DataUpdateViewModel
import com.pingan.ai.invigilation.ui.dataupload.DataUploadViewModel
import com.pingan.ai.invigilation.ui.datavalidation.DataDownloadValidationViewModel
import com.pingan.ai.invigilation.ui.demonstrate.ExperienceViewModel
import com.pingan.ai.invigilation.ui.facialCheckIn.FacialIdentifyViewModel
import com.pingan.ai.invigilation.ui.facialCheckInManually.ManuallyCheckInViewModel
import com.pingan.ai.invigilation.ui.splash.MainMoreMenuViewModel
import com.pingan.ai.invigilation.ui.splash.SplashViewModel
import com.pingan.ai.invigilation.ui.studentcheckinsearch.StudentCheckInStateViewModel
import com.pingan.ai.invigilation.viewmodel.AppDataStateViewModel
import com.pingan.ai.invigilation.viewmodel.DeleteDataViewModel
import com.pingan.ai.invigilation.viewmodel.ExamSummaryViewModel
import com.pingan.ai.invigilation.viewmodel.ViewModelProviderFactory

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    abstract fun bindSplashViewModel(viewModel: SplashViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ExperienceViewModel::class)
    abstract fun bindExperienceViewModel(viewModel: ExperienceViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UpgradeViewModel::class)
    abstract fun bindUpgradeViewModel(viewModel: UpgradeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainMoreMenuViewModel::class)
    abstract fun bindMoreMenuViewModel(viewModel: MainMoreMenuViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DataDownloadViewModel::class)
    abstract fun bindDataDownloadViewModel(viewModel: DataDownloadViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DataDownloadValidationViewModel::class)
    abstract fun bindDataDownloadValidationViewModel(viewModel: DataDownloadValidationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QrViewModel::class)
    abstract fun bindQRViewModel(viewModel: QrViewModel): ViewModel

    /**
     * This entry and the two below come from the shared viewmodel package rather than a screen
     * package, but they enter the same map the same way.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AppDataStateViewModel::class)
    abstract fun bindAppDataStateViewModel(viewModel: AppDataStateViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DeleteDataViewModel::class)
    abstract fun bindDataDeleteViewModel(viewModel: DeleteDataViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ClassroomSubjectSelectViewModel::class)
    abstract fun bindClassroomSubjectViewModel(viewModel: ClassroomSubjectSelectViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DataInCompleteViewModel::class)
    abstract fun bindDataInCompleteViewModel(viewModel: DataInCompleteViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FacialIdentifyViewModel::class)
    abstract fun bindFacialIdentifyViewModel(viewModel: FacialIdentifyViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ManuallyCheckInViewModel::class)
    abstract fun bindManuallyCheckInViewModel(viewModel: ManuallyCheckInViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ExamSummaryViewModel::class)
    abstract fun bindExamSummaryViewModel(viewModel: ExamSummaryViewModel): ViewModel

    /**
     * Two entries with the same key class are rejected when Dagger processes the graph, so each
     * ViewModel appears once even when several screens use it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CheckInDetailViewModel::class)
    abstract fun bindCheckInDetailViewModel(viewModel: CheckInDetailViewModel):ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StudentCheckInStateViewModel::class)
    abstract fun bindStudentCheckInStateViewModel(viewModel: StudentCheckInStateViewModel):ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DataUpdateViewModel::class)
    abstract fun bindDataUpdateDetailViewModel(viewModel: DataUpdateViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DataCompleteViewModel::class)
    abstract fun bindDataCompleteViewModel(viewModel: DataCompleteViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DataUploadViewModel::class)
    abstract fun bindDataUploadViewModel(viewModel: DataUploadViewModel): ViewModel

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory
}
