/*
 * Builds the app's object graph from one Application and one Configurations object. The outer
 * component keeps providers for the HTTP client, API services, database, disk storages, shared
 * preferences, repositories and view models, and gathers the view models into one map from class
 * to provider behind a single ViewModelProviderFactory. InvigilationApp receives an activity
 * injector whose only entry is MainActivity. Injecting MainActivity creates a per-activity
 * subcomponent, whose fragment injector maps twenty fragment classes to per-fragment
 * subcomponents. Those subcomponents set the shared factory and sometimes a fresh ToastUtils or
 * adapter on the fragment. The required call order is builder(), application(...),
 * configurations(...), build(), then inject(app).
 */
package com.pingan.ai.invigilation.di;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pingan.ai.invigilation.InvigilationApp;
import com.pingan.ai.invigilation.InvigilationApp_MembersInjector;
import com.pingan.ai.invigilation.datasource.api.ApiService;
import com.pingan.ai.invigilation.datasource.api.Configurations;
import com.pingan.ai.invigilation.datasource.api.NetServiceManager;
import com.pingan.ai.invigilation.datasource.api.NetServiceManager_Factory;
import com.pingan.ai.invigilation.datasource.api.ObsApiService;
import com.pingan.ai.invigilation.datasource.db.AppDatabase;
import com.pingan.ai.invigilation.datasource.diskstorage.CheckInDataStorage;
import com.pingan.ai.invigilation.datasource.diskstorage.CheckInDataStorage_Factory;
import com.pingan.ai.invigilation.datasource.diskstorage.ScheduleDataStorage;
import com.pingan.ai.invigilation.datasource.diskstorage.ScheduleDataStorage_Factory;
import com.pingan.ai.invigilation.datasource.repository.AppUpgradeRepository;
import com.pingan.ai.invigilation.datasource.repository.AppUpgradeRepository_Factory;
import com.pingan.ai.invigilation.datasource.repository.ClassSubjectRepository;
import com.pingan.ai.invigilation.datasource.repository.ClassSubjectRepository_Factory;
import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository;
import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository_Factory;
import com.pingan.ai.invigilation.datasource.repository.DataUploadRepository;
import com.pingan.ai.invigilation.datasource.repository.DataUploadRepository_Factory;
import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository;
import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository_Factory;
import com.pingan.ai.invigilation.datasource.repository.FaceSdkRepository;
import com.pingan.ai.invigilation.datasource.repository.FaceSdkRepository_Factory;
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository;
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository_Factory;
import com.pingan.ai.invigilation.datasource.sharedprefs.DataStateSharedPrefs;
import com.pingan.ai.invigilation.ui.MainActivity;
import com.pingan.ai.invigilation.ui.MainActivity_MembersInjector;
import com.pingan.ai.invigilation.ui.about.AboutFragment;
import com.pingan.ai.invigilation.ui.about.AboutFragment_MembersInjector;
import com.pingan.ai.invigilation.ui.about.UpgradeViewModel;
import com.pingan.ai.invigilation.ui.about.UpgradeViewModel_Factory;
import com.pingan.ai.invigilation.upgrade.AppUpgrader_Factory;
import com.pingan.ai.invigilation.ui.checkindetail.CheckInDetailFragment;
import com.pingan.ai.invigilation.ui.checkindetail.CheckInDetailFragment_MembersInjector;
import com.pingan.ai.invigilation.ui.checkindetail.CheckInDetailViewModel;
import com.pingan.ai.invigilation.ui.checkindetail.CheckInDetailViewModel_Factory;
import com.pingan.ai.invigilation.ui.classroomsubjectselect.ClassroomAndSubjectSelectFragment;
import com.pingan.ai.invigilation.ui.classroomsubjectselect.ClassroomAndSubjectSelectFragment_MembersInjector;
import com.pingan.ai.invigilation.ui.classroomsubjectselect.ClassroomSubjectSelectViewModel;
import com.pingan.ai.invigilation.ui.classroomsubjectselect.ClassroomSubjectSelectViewModel_Factory;
import com.pingan.ai.invigilation.ui.datadownload.DataDownloadViewModel;
import com.pingan.ai.invigilation.ui.datadownload.DataDownloadViewModel_Factory;
import com.pingan.ai.invigilation.ui.datadownload.DataDownloadingFragment;
import com.pingan.ai.invigilation.ui.datadownload.DataDownloadingFragment_MembersInjector;
import com.pingan.ai.invigilation.ui.datadownload.QRCodeScanFragment;
import com.pingan.ai.invigilation.ui.datadownload.QRCodeScanFragment_MembersInjector;
import com.pingan.ai.invigilation.ui.datadownload.QrViewModel;
import com.pingan.ai.invigilation.ui.datadownload.QrViewModel_Factory;
import com.pingan.ai.invigilation.ui.dataexception.DataExceptionFragment;
import com.pingan.ai.invigilation.ui.dataexception.DataExceptionFragment_MembersInjector;
import com.pingan.ai.invigilation.ui.dataincomplete.DataInCompleteFragment;
import com.pingan.ai.invigilation.ui.dataincomplete.DataInCompleteFragment_MembersInjector;
import com.pingan.ai.invigilation.ui.dataincomplete.DataInCompleteViewModel;
import com.pingan.ai.invigilation.ui.dataincomplete.DataInCompleteViewModel_Factory;
import com.pingan.ai.invigilation.ui.dataupdate.DataCompleteFragment;
import com.pingan.ai.invigilation.ui.dataupdate.DataCompleteFragment_MembersInjector;
import com.pingan.ai.invigilation.ui.dataupdate.DataCompleteViewModel;
import com.pingan.ai.invigilation.ui.dataupdate.DataCompleteViewModel_Factory;
import com.pingan.ai.invigilation.ui.dataupdate.DataUpdateFragment;
import com.pingan.ai.invigilation.ui.dataupdate.DataUpdateFragment_MembersInjector;
import com.pingan.ai.invigilation.ui.dataupdate.DataUpdateViewModel;
import com.pingan.ai.invigilation.ui.dataupdate.DataUpdateViewModel_Factory;
import com.pingan.ai.invigilation.ui.dataupload.DataUploadFragment;
import com.pingan.ai.invigilation.ui.dataupload.DataUploadFragment_MembersInjector;
import com.pingan.ai.invigilation.ui.dataupload.DataUploadViewFragment;
import com.pingan.ai.invigilation.ui.dataupload.DataUploadViewFragment_MembersInjector;
import com.pingan.ai.invigilation.ui.dataupload.DataUploadViewModel;
import com.pingan.ai.invigilation.ui.dataupload.DataUploadViewModel_Factory;
import com.pingan.ai.invigilation.ui.datavalidation.DataDownloadValidationFragment;
import com.pingan.ai.invigilation.ui.datavalidation.DataDownloadValidationFragment_MembersInjector;
import com.pingan.ai.invigilation.ui.datavalidation.DataDownloadValidationViewModel;
import com.pingan.ai.invigilation.ui.datavalidation.DataDownloadValidationViewModel_Factory;
import com.pingan.ai.invigilation.ui.datavalidation.ValidatorRepository;
import com.pingan.ai.invigilation.ui.datavalidation.ValidatorRepository_Factory;
import com.pingan.ai.invigilation.ui.demonstrate.ExperienceCheckInAdapter;
import com.pingan.ai.invigilation.ui.demonstrate.ExperienceFragment;
import com.pingan.ai.invigilation.ui.demonstrate.ExperienceFragment_MembersInjector;
import com.pingan.ai.invigilation.ui.demonstrate.ExperienceViewModel;
import com.pingan.ai.invigilation.ui.demonstrate.ExperienceViewModel_Factory;
import com.pingan.ai.invigilation.ui.demonstrate.UsageGuideFragment;
import com.pingan.ai.invigilation.ui.examchoose.ExamChooseFragment;
import com.pingan.ai.invigilation.ui.facialCheckIn.FacialIdentifyFragment;
import com.pingan.ai.invigilation.ui.facialCheckIn.FacialIdentifyFragment_MembersInjector;
import com.pingan.ai.invigilation.ui.facialCheckIn.FacialIdentifyViewModel;
import com.pingan.ai.invigilation.ui.facialCheckIn.FacialIdentifyViewModel_Factory;
import com.pingan.ai.invigilation.ui.facialCheckInManually.ManuallyCheckFragment;
import com.pingan.ai.invigilation.ui.facialCheckInManually.ManuallyCheckFragment_MembersInjector;
import com.pingan.ai.invigilation.ui.facialCheckInManually.ManuallyCheckInViewModel;
import com.pingan.ai.invigilation.ui.facialCheckInManually.ManuallyCheckInViewModel_Factory;
import com.pingan.ai.invigilation.ui.seetstable.SeetsCheckingFragment;
import com.pingan.ai.invigilation.ui.splash.MainMoreMenuViewModel;
import com.pingan.ai.invigilation.ui.splash.MainMoreMenuViewModel_Factory;
import com.pingan.ai.invigilation.ui.splash.SplashFragment;
import com.pingan.ai.invigilation.ui.splash.SplashFragment_MembersInjector;
import com.pingan.ai.invigilation.ui.splash.SplashViewModel;
import com.pingan.ai.invigilation.ui.splash.SplashViewModel_Factory;
import com.pingan.ai.invigilation.ui.studentcheckinsearch.StudentCheckInStateSearchFragment;
import com.pingan.ai.invigilation.ui.studentcheckinsearch.StudentCheckInStateSearchFragment_MembersInjector;
import com.pingan.ai.invigilation.ui.studentcheckinsearch.StudentCheckInStateViewModel;
import com.pingan.ai.invigilation.ui.studentcheckinsearch.StudentCheckInStateViewModel_Factory;
import com.pingan.ai.invigilation.utils.ToastUtils;
import com.pingan.ai.invigilation.viewmodel.AppDataStateViewModel;
import com.pingan.ai.invigilation.viewmodel.AppDataStateViewModel_Factory;
import com.pingan.ai.invigilation.viewmodel.DeleteDataViewModel;
import com.pingan.ai.invigilation.viewmodel.DeleteDataViewModel_Factory;
import com.pingan.ai.invigilation.viewmodel.ExamSummaryViewModel;
import com.pingan.ai.invigilation.viewmodel.ExamSummaryViewModel_Factory;
import com.pingan.ai.invigilation.viewmodel.ViewModelProviderFactory;
import com.pingan.ai.invigilation.viewmodel.ViewModelProviderFactory_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements AppComponent with a private constructor, so instances come only from builder().
 * Objects wrapped in DoubleCheck live exactly as long as this component, because the memoizing
 * providers are held in its fields; building a second component builds a second, unrelated graph.
 * The inner subcomponent classes are non-static so they can read the outer fields through
 * DaggerAppComponent.this.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Shared by the app-level and the activity-level injector maps, so MainActivity resolves to
     * the same provider in both; each get() returns a new field-less
     * MainActivitySubcomponentFactory.
     */
    private Provider<MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory>
            mainActivitySubcomponentFactoryProvider;

    /**
     * Hands back the exact Application passed to the builder on every get(); the database,
     * storages, preferences, OkHttpClient, AppUpgradeRepository and FaceSdkRepository are all
     * built from it.
     */
    private Provider<Application> applicationProvider;

    /**
     * Memoized, so the API service, OBS service, every NetServiceManager and the AppUpgrader are
     * all built with this one OkHttpClient instance.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Wraps the builder's Configurations; the same object that configuration() returns is what the
     * network services, NetServiceManager, AppUpgrader, FaceSdkRepository and DataUploadRepository
     * receive.
     */
    private Provider<Configurations> configurationsProvider;

    /**
     * One ApiService per component, built from the shared client and the configurations;
     * FaceSdkRepository gets it both directly and by way of its NetServiceManager.
     */
    private Provider<ApiService> provideApiServiceProvider;

    /**
     * One ObsApiService per component, built from the same two inputs as ApiService; only
     * NetServiceManager consumes it.
     */
    private Provider<ObsApiService> provideObsServiceProvider;

    /**
     * Not wrapped in DoubleCheck, so every get() constructs a new NetServiceManager rather than
     * returning a cached one; it is the only network-layer provider without memoization.
     */
    private Provider<NetServiceManager> netServiceManagerProvider;

    /**
     * Single AppDatabase per component, shared by the schedule, class-subject, validator, face-SDK
     * and upload repositories.
     */
    private Provider<AppDatabase> provideAppDatabaseProvider;

    /**
     * One ScheduleDataStorage per component, built from the application alone and read by five
     * repositories.
     */
    private Provider<ScheduleDataStorage> scheduleDataStorageProvider;

    /**
     * One CheckInDataStorage per component, used by ScheduleDataRepository and FaceSdkRepository.
     */
    private Provider<CheckInDataStorage> checkInDataStorageProvider;

    /**
     * Holds the DataStateSharedPrefs singleton that AppModule builds from the application; the
     * schedule, download-state and validator repositories all read and write this same object.
     */
    private Provider<DataStateSharedPrefs> provideAppDataDownloadProvider;

    /**
     * Broadest repository: memoized, and constructed from the network manager, database, both
     * storages and the shared preferences, so its first get() pulls in most of the graph.
     */
    private Provider<ScheduleDataRepository> scheduleDataRepositoryProvider;

    private Provider<ClassSubjectRepository> classSubjectRepositoryProvider;

    private Provider<DataDownloadStateRepository> dataDownloadStateRepositoryProvider;

    private Provider<ExamSummaryRepository> examSummaryRepositoryProvider;

    /**
     * This and the view-model fields below are not memoized: each get() returns a new view model,
     * but the repositories inside are the cached singletons, so separate view-model instances
     * still see the same repository state.
     */
    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<MainMoreMenuViewModel> mainMoreMenuViewModelProvider;

    private Provider<DataDownloadViewModel> dataDownloadViewModelProvider;

    private Provider<DataInCompleteViewModel> dataInCompleteViewModelProvider;

    private Provider<AppDataStateViewModel> appDataStateViewModelProvider;

    private Provider<ExamSummaryViewModel> examSummaryViewModelProvider;

    private Provider<DataCompleteViewModel> dataCompleteViewModelProvider;

    /**
     * Unlike its neighbours this field holds a memoized repository, kept here because it sits in
     * the graph between the view models that use it.
     */
    private Provider<ValidatorRepository> validatorRepositoryProvider;

    private Provider<DataDownloadValidationViewModel> dataDownloadValidationViewModelProvider;

    private Provider<DataUpdateViewModel> dataUpdateViewModelProvider;

    private Provider<DeleteDataViewModel> deleteDataViewModelProvider;

    private Provider<QrViewModel> qrViewModelProvider;

    /**
     * Memoized repository built only from the application; UpgradeViewModel is its sole consumer.
     */
    private Provider<AppUpgradeRepository> appUpgradeRepositoryProvider;

    private Provider<UpgradeViewModel> upgradeViewModelProvider;

    /**
     * Memoized repository used by five view models (classroom selection and the four check-in
     * screens), so their data comes from one shared FaceSdkRepository.
     */
    private Provider<FaceSdkRepository> faceSdkRepositoryProvider;

    private Provider<ClassroomSubjectSelectViewModel> classroomSubjectSelectViewModelProvider;

    private Provider<CheckInDetailViewModel> checkInDetailViewModelProvider;

    private Provider<FacialIdentifyViewModel> facialIdentifyViewModelProvider;

    private Provider<ManuallyCheckInViewModel> manuallyCheckInViewModelProvider;

    private Provider<StudentCheckInStateViewModel> studentCheckInStateViewModelProvider;

    /**
     * Memoized upload repository; the upload view model pairs it with ScheduleDataRepository.
     */
    private Provider<DataUploadRepository> dataUploadRepositoryProvider;

    private Provider<DataUploadViewModel> dataUploadViewModelProvider;

    /**
     * Provider of a map from view-model class to that view model's provider; values are providers
     * rather than instances, so no view model is constructed until its entry is asked for.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
            mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Memoized, so every fragment injected anywhere in the app receives the same
     * ViewModelProviderFactory instance.
     */
    private Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

    /**
     * Kept outside any provider because fragment subcomponents build each ToastUtils directly from
     * it.
     */
    private final Application application;

    /**
     * Returned as-is by configuration(); set before initialize runs.
     */
    private final Configurations configurations;

    /**
     * Order of assignments matters: each create() call captures the provider references as they
     * are at that moment, so a provider must be assigned before any factory that takes it. Moving
     * the NetServiceManager assignment below the ScheduleDataRepository one, for example, would
     * hand a null provider to ScheduleDataRepository_Factory and fail with a NullPointerException
     * on its first get().
     */
    private void initialize(
            final AppModule appModuleParam,
            final Application applicationParam,
            final Configurations configurationsParam) {
        // An anonymous provider rather than a stored factory: each get() creates a new
        // MainActivitySubcomponentFactory, which carries no fields of its own and so costs only an
        // allocation.
        this.mainActivitySubcomponentFactoryProvider =
                new Provider<MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory>() {
                    @Override
                    public MainActivityModule_ContributeMainActivity.MainActivitySubcomponent
                            .Factory
                            get() {
                        return new MainActivitySubcomponentFactory();
                    }
                };
        // InstanceFactory returns the given object unchanged on every get(); there is no
        // construction or caching step.
        this.applicationProvider = InstanceFactory.create(applicationParam);
        // DoubleCheck builds the client through AppModule on the first get() and returns that
        // instance afterwards, using double-checked locking so concurrent first calls still yield
        // one client.
        this.provideOkHttpClientProvider =
                DoubleCheck.provider(
                        AppModule_ProvideOkHttpClientFactory.create(
                                appModuleParam, applicationProvider));
        // Configurations comes from the builder rather than from AppModule, so its wrapper is a
        // plain instance factory like the application's.
        this.configurationsProvider = InstanceFactory.create(configurationsParam);
        // Depends on both the memoized client and the configurations, which are assigned above;
        // both services therefore share one HTTP client.
        this.provideApiServiceProvider =
                DoubleCheck.provider(
                        AppModule_ProvideApiServiceFactory.create(
                                appModuleParam, provideOkHttpClientProvider, configurationsProvider));
        // Same inputs as the ApiService above, also memoized.
        this.provideObsServiceProvider =
                DoubleCheck.provider(
                        AppModule_ProvideObsServiceFactory.create(
                                appModuleParam, provideOkHttpClientProvider, configurationsProvider));
        // Takes the three network providers plus configurations; left unmemoized, so each memoized
        // repository that requests it on construction gets its own manager built on the shared
        // client and services.
        this.netServiceManagerProvider =
                NetServiceManager_Factory.create(
                        provideOkHttpClientProvider,
                        provideApiServiceProvider,
                        provideObsServiceProvider,
                        configurationsProvider);
        // Database is built lazily by AppModule on the first get(), not when the component is
        // constructed.
        this.provideAppDatabaseProvider =
                DoubleCheck.provider(
                        AppModule_ProvideAppDatabaseFactory.create(appModuleParam, applicationProvider));
        // Both storages depend only on the application, so they could be assigned anywhere after
        // applicationProvider; they must precede the repositories below.
        this.scheduleDataStorageProvider =
                DoubleCheck.provider(ScheduleDataStorage_Factory.create(applicationProvider));
        this.checkInDataStorageProvider =
                DoubleCheck.provider(CheckInDataStorage_Factory.create(applicationProvider));
        // The preference holder must exist before the schedule, download-state and validator
        // repositories are wired.
        this.provideAppDataDownloadProvider =
                DoubleCheck.provider(
                        AppModule_ProvideAppDataDownloadFactory.create(appModuleParam, applicationProvider));
        // Five inputs, all assigned above; the repository is memoized so the network manager it
        // receives is built once for it.
        this.scheduleDataRepositoryProvider =
                DoubleCheck.provider(
                        ScheduleDataRepository_Factory.create(
                                netServiceManagerProvider,
                                provideAppDatabaseProvider,
                                scheduleDataStorageProvider,
                                checkInDataStorageProvider,
                                provideAppDataDownloadProvider));
        // Reads only the database.
        this.classSubjectRepositoryProvider =
                DoubleCheck.provider(ClassSubjectRepository_Factory.create(provideAppDatabaseProvider));
        // Reads only the shared preferences, so download-state reads and writes go through the
        // same DataStateSharedPrefs object that ScheduleDataRepository uses.
        this.dataDownloadStateRepositoryProvider =
                DoubleCheck.provider(
                        DataDownloadStateRepository_Factory.create(provideAppDataDownloadProvider));
        // Reads only ScheduleDataStorage.
        this.examSummaryRepositoryProvider =
                DoubleCheck.provider(
                        ExamSummaryRepository_Factory.create(scheduleDataStorageProvider));
        // Four repository inputs, all memoized, so a recreated SplashViewModel reconnects to
        // existing repository objects instead of new ones.
        this.splashViewModelProvider =
                SplashViewModel_Factory.create(
                        scheduleDataRepositoryProvider,
                        classSubjectRepositoryProvider,
                        dataDownloadStateRepositoryProvider,
                        examSummaryRepositoryProvider);
        // Needs only exam-summary and download-state repositories.
        this.mainMoreMenuViewModelProvider =
                MainMoreMenuViewModel_Factory.create(
                        examSummaryRepositoryProvider, dataDownloadStateRepositoryProvider);
        // Same three repositories as the incomplete-data view model, in a different argument order
        // that must match DataDownloadViewModel_Factory.create.
        this.dataDownloadViewModelProvider =
                DataDownloadViewModel_Factory.create(
                        scheduleDataRepositoryProvider,
                        examSummaryRepositoryProvider,
                        dataDownloadStateRepositoryProvider);
        // Argument order differs from the line above; each factory's create signature fixes the
        // order.
        this.dataInCompleteViewModelProvider =
                DataInCompleteViewModel_Factory.create(
                        scheduleDataRepositoryProvider,
                        dataDownloadStateRepositoryProvider,
                        examSummaryRepositoryProvider);
        // Both of these view models take a single repository each.
        this.appDataStateViewModelProvider =
                AppDataStateViewModel_Factory.create(dataDownloadStateRepositoryProvider);
        this.examSummaryViewModelProvider =
                ExamSummaryViewModel_Factory.create(examSummaryRepositoryProvider);
        // Three repositories; schedule data comes last here, again by the factory's signature.
        this.dataCompleteViewModelProvider =
                DataCompleteViewModel_Factory.create(
                        dataDownloadStateRepositoryProvider,
                        examSummaryRepositoryProvider,
                        scheduleDataRepositoryProvider);
        // Memoized and assigned before the validation view model that needs it; it reads the
        // schedule storage, the shared preferences and the database.
        this.validatorRepositoryProvider =
                DoubleCheck.provider(
                        ValidatorRepository_Factory.create(
                                scheduleDataStorageProvider,
                                provideAppDataDownloadProvider,
                                provideAppDatabaseProvider));
        // Combines download state, schedule data and the validator repository.
        this.dataDownloadValidationViewModelProvider =
                DataDownloadValidationViewModel_Factory.create(
                        dataDownloadStateRepositoryProvider,
                        scheduleDataRepositoryProvider,
                        validatorRepositoryProvider);
        // The update screen needs only schedule data.
        this.dataUpdateViewModelProvider =
                DataUpdateViewModel_Factory.create(scheduleDataRepositoryProvider);
        // Deleting data touches both schedule data and the download-state flags.
        this.deleteDataViewModelProvider =
                DeleteDataViewModel_Factory.create(
                        scheduleDataRepositoryProvider, dataDownloadStateRepositoryProvider);
        // QR flow reads exam summary and download state.
        this.qrViewModelProvider =
                QrViewModel_Factory.create(
                        examSummaryRepositoryProvider, dataDownloadStateRepositoryProvider);
        // Built from the application only and memoized.
        this.appUpgradeRepositoryProvider =
                DoubleCheck.provider(AppUpgradeRepository_Factory.create(applicationProvider));
        // The AppUpgrader provider is created inline and stored in no field, yet it is memoized
        // and held by upgradeViewModelProvider, so every UpgradeViewModel receives the same
        // AppUpgrader, built with the shared OkHttpClient and configurations.
        this.upgradeViewModelProvider = UpgradeViewModel_Factory.create(appUpgradeRepositoryProvider,
                DoubleCheck.provider(AppUpgrader_Factory.create(provideOkHttpClientProvider, configurationsProvider)));
        // Seven inputs, all assigned above; it takes a NetServiceManager as well as the
        // ApiService, and is memoized so the four check-in screens share one instance.
        this.faceSdkRepositoryProvider =
                DoubleCheck.provider(
                        FaceSdkRepository_Factory.create(
                                provideAppDatabaseProvider,
                                scheduleDataStorageProvider,
                                checkInDataStorageProvider,
                                netServiceManagerProvider,
                                configurationsProvider,
                                provideApiServiceProvider,
                                applicationProvider));
        // Classroom selection combines the class-subject repository with the face-SDK repository.
        this.classroomSubjectSelectViewModelProvider =
                ClassroomSubjectSelectViewModel_Factory.create(
                        classSubjectRepositoryProvider, faceSdkRepositoryProvider);
        // These four check-in view models each depend only on FaceSdkRepository.
        this.checkInDetailViewModelProvider =
                CheckInDetailViewModel_Factory.create(faceSdkRepositoryProvider);
        this.facialIdentifyViewModelProvider =
                FacialIdentifyViewModel_Factory.create(faceSdkRepositoryProvider);
        this.manuallyCheckInViewModelProvider =
                ManuallyCheckInViewModel_Factory.create(faceSdkRepositoryProvider);
        this.studentCheckInStateViewModelProvider =
                StudentCheckInStateViewModel_Factory.create(faceSdkRepositoryProvider);
        // Memoized; receives its own NetServiceManager plus schedule storage, configurations and
        // the database.
        this.dataUploadRepositoryProvider =
                DoubleCheck.provider(
                        DataUploadRepository_Factory.create(
                                netServiceManagerProvider,
                                scheduleDataStorageProvider,
                                configurationsProvider,
                                provideAppDatabaseProvider));
        // Must come after both repositories it takes.
        this.dataUploadViewModelProvider =
                DataUploadViewModel_Factory.create(
                        scheduleDataRepositoryProvider, dataUploadRepositoryProvider);
        // Capacity 19 matches the nineteen put calls. The raw Provider casts are needed because
        // Java generics do not treat Provider<SplashViewModel> as a Provider<ViewModel>.
        // ExperienceViewModel has no dependencies, so its factory is created inline with no
        // arguments and kept in no field. Every other entry must be assigned above, since the
        // builder copies the current references.
        this.mapOfClassOfAndProviderOfViewModelProvider =
                MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(19)
                        .put(SplashViewModel.class, (Provider) splashViewModelProvider)
                        .put(MainMoreMenuViewModel.class, (Provider) mainMoreMenuViewModelProvider)
                        .put(ExperienceViewModel.class, (Provider) ExperienceViewModel_Factory.create())
                        .put(DataDownloadViewModel.class, (Provider) dataDownloadViewModelProvider)
                        .put(DataInCompleteViewModel.class, (Provider) dataInCompleteViewModelProvider)
                        .put(AppDataStateViewModel.class, (Provider) appDataStateViewModelProvider)
                        .put(ExamSummaryViewModel.class, (Provider) examSummaryViewModelProvider)
                        .put(DataCompleteViewModel.class, (Provider) dataCompleteViewModelProvider)
                        .put(
                                DataDownloadValidationViewModel.class,
                                (Provider) dataDownloadValidationViewModelProvider)
                        .put(DataUpdateViewModel.class, (Provider) dataUpdateViewModelProvider)
                        .put(DeleteDataViewModel.class, (Provider) deleteDataViewModelProvider)
                        .put(QrViewModel.class, (Provider) qrViewModelProvider)
                        .put(UpgradeViewModel.class, (Provider) upgradeViewModelProvider)
                        .put(ClassroomSubjectSelectViewModel.class, (Provider) classroomSubjectSelectViewModelProvider)
                        .put(CheckInDetailViewModel.class, (Provider) checkInDetailViewModelProvider)
                        .put(FacialIdentifyViewModel.class, (Provider) facialIdentifyViewModelProvider)
                        .put(ManuallyCheckInViewModel.class, (Provider) manuallyCheckInViewModelProvider)
                        .put(StudentCheckInStateViewModel.class, (Provider) studentCheckInStateViewModelProvider)
                        .put(DataUploadViewModel.class, (Provider) dataUploadViewModelProvider)
                        .build();
        // Assigned last because it depends on the complete map provider; memoized so all fragments
        // share this one factory.
        this.viewModelProviderFactoryProvider =
                DoubleCheck.provider(
                        ViewModelProviderFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }

    /**
     * Sets the app's activity injector; until this runs the application has no way to inject
     * MainActivity.
     */
    @Override
    public void inject(InvigilationApp app) {
        injectInvigilationApp(app);
    }

    /**
     * Returns the builder's Configurations object directly, the same instance the network layer
     * was built from.
     */
    @Override
    public Configurations configuration() {
        return configurations;
    }

    /**
     * Creates a new dispatching injector on each call; the string-keyed map is empty, so lookups
     * go only through the class-keyed map.
     */
    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
        return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * The only member set on the application is this dispatching injector.
     */
    private InvigilationApp injectInvigilationApp(InvigilationApp instance) {
        InvigilationApp_MembersInjector.injectDispatchingAndroidInjector(
                instance, getDispatchingAndroidInjectorOfActivity());
        return instance;
    }

    /**
     * A single-entry map: MainActivity is the only activity this component can inject; fragments
     * are registered in the activity subcomponent instead.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
            getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(
                MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider);
    }

    /**
     * Stores the two instance fields before calling initialize; the AppModule is created by the
     * Builder, one per component.
     */
    private DaggerAppComponent(
            AppModule appModuleParam,
            Application applicationParam,
            Configurations configurationsParam) {
        this.configurations = configurationsParam;
        this.application = applicationParam;
        initialize(appModuleParam, applicationParam, configurationsParam);
    }

    /**
     * One instance per MainActivity injection, built by MainActivitySubcomponentFactory.create; it
     * holds providers for twenty fragment subcomponent factories and reaches outer singletons such
     * as the ViewModelProviderFactory and application through DaggerAppComponent.this.
     */
    private final class MainActivitySubcomponentImpl
            implements MainActivityModule_ContributeMainActivity.MainActivitySubcomponent {
        private Provider<FragmentsModule_ContributeSplashFragment.SplashFragmentSubcomponent.Factory>
                splashFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeAboutFragment.AboutFragmentSubcomponent.Factory>
                aboutFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeSeetsCheckingFragment.SeetsCheckingFragmentSubcomponent.Factory>
                seetsCheckingFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeUsageGuideFragment.UsageGuideFragmentSubcomponent.Factory>
                usageGuideFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeExperienceFragment.ExperienceFragmentSubcomponent.Factory>
                experienceFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeQRCodeScanFragment.QRCodeScanFragmentSubcomponent.Factory>
                qRCodeScanFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeExamChooseFragment.ExamChooseFragmentSubcomponent.Factory>
                examChooseFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeDataDownloadFragment.DataDownloadingFragmentSubcomponent.Factory>
                dataDownloadingFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeDataCompleteFragment.DataCompleteFragmentSubcomponent.Factory>
                dataCompleteFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeDataInCompleteFragment.DataInCompleteFragmentSubcomponent.Factory>
                dataInCompleteFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeDataExceptionFragment.DataExceptionFragmentSubcomponent.Factory>
                dataExceptionFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeDataValidationFragment.DataDownloadValidationFragmentSubcomponent.Factory>
                dataDownloadValidationFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeDataUpdateFragment.DataUpdateFragmentSubcomponent.Factory>
                dataUpdateFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeClassroomSubjectFragment.ClassroomAndSubjectSelectFragmentSubcomponent.Factory>
                classroomAndSubjectSelectFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeFacialIdentifyFragment.FacialIdentifyFragmentSubcomponent.Factory>
                facialIdentifyFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeCheckInDetailFragment.CheckInDetailFragmentSubcomponent.Factory>
                checkInDetailFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeManuallyCheckFragment.ManuallyCheckFragmentSubcomponent.Factory>
                manuallyCheckFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeStudentCheckInStateSearchFragment.StudentCheckInStateSearchFragmentSubcomponent.Factory>
                studentCheckInStateSearchFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeDataUploadViewFragment.DataUploadViewFragmentSubcomponent.Factory>
                dataUploadViewFragmentSubcomponentFactoryProvider;

        private Provider<FragmentsModule_ContributeDataUploadFragment.DataUploadFragmentSubcomponent.Factory>
                dataUploadFragmentSubcomponentFactoryProvider;

        private MainActivitySubcomponentImpl(MainActivity activity) {
            initialize(activity);
        }

        /**
         * Each anonymous provider below only allocates a field-less factory, and none reads
         * another field, so unlike the outer initialize the order of these assignments has no
         * effect.
         */
        private void initialize(final MainActivity activity) {
            // Pattern for all twenty fields: get() returns a new factory each call, and the
            // factory in turn builds a new subcomponent for each fragment it is given.
            this.splashFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeSplashFragment.SplashFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeSplashFragment.SplashFragmentSubcomponent
                                .Factory
                                get() {
                            return new SplashFragmentSubcomponentFactory();
                        }
                    };
            this.aboutFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeAboutFragment.AboutFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeAboutFragment.AboutFragmentSubcomponent
                                .Factory
                                get() {
                            return new AboutFragmentSubcomponentFactory();
                        }
                    };
            this.seetsCheckingFragmentSubcomponentFactoryProvider =
                    new Provider<
                            FragmentsModule_ContributeSeetsCheckingFragment.SeetsCheckingFragmentSubcomponent
                                    .Factory>() {
                        @Override
                        public FragmentsModule_ContributeSeetsCheckingFragment
                                .SeetsCheckingFragmentSubcomponent.Factory
                                get() {
                            return new SeetsCheckingFragmentSubcomponentFactory();
                        }
                    };
            this.usageGuideFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeUsageGuideFragment.UsageGuideFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeUsageGuideFragment.UsageGuideFragmentSubcomponent
                                .Factory
                                get() {
                            return new UsageGuideFragmentSubcomponentFactory();
                        }
                    };
            this.experienceFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeExperienceFragment.ExperienceFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeExperienceFragment.ExperienceFragmentSubcomponent
                                .Factory
                                get() {
                            return new ExperienceFragmentSubcomponentFactory();
                        }
                    };
            this.qRCodeScanFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeQRCodeScanFragment.QRCodeScanFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeQRCodeScanFragment.QRCodeScanFragmentSubcomponent
                                .Factory
                                get() {
                            return new QRCodeScanFragmentSubcomponentFactory();
                        }
                    };
            this.examChooseFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeExamChooseFragment.ExamChooseFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeExamChooseFragment
                                .ExamChooseFragmentSubcomponent.Factory
                                get() {
                            return new ExamChooseFragmentSubcomponentFactory();
                        }
                    };
            this.dataDownloadingFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeDataDownloadFragment.DataDownloadingFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeDataDownloadFragment
                                .DataDownloadingFragmentSubcomponent.Factory
                                get() {
                            return new DataDownloadingFragmentSubcomponentFactory();
                        }
                    };
            this.dataCompleteFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeDataCompleteFragment.DataCompleteFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeDataCompleteFragment
                                .DataCompleteFragmentSubcomponent.Factory
                                get() {
                            return new DataCompleteFragmentSubcomponentFactory();
                        }
                    };
            this.dataInCompleteFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeDataInCompleteFragment.DataInCompleteFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeDataInCompleteFragment
                                .DataInCompleteFragmentSubcomponent.Factory
                                get() {
                            return new DataInCompleteFragmentSubcomponentFactory();
                        }
                    };
            this.dataExceptionFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeDataExceptionFragment.DataExceptionFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeDataExceptionFragment
                                .DataExceptionFragmentSubcomponent.Factory
                                get() {
                            return new DataExceptionFragmentSubcomponentFactory();
                        }
                    };
            this.dataDownloadValidationFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeDataValidationFragment.DataDownloadValidationFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeDataValidationFragment
                                .DataDownloadValidationFragmentSubcomponent.Factory
                                get() {
                            return new DataDownloadValidationFragmentSubcomponentFactory();
                        }
                    };
            this.dataUpdateFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeDataUpdateFragment.DataUpdateFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeDataUpdateFragment
                                .DataUpdateFragmentSubcomponent.Factory
                                get() {
                            return new DataUpdateFragmentSubcomponentFactory();
                        }
                    };
            this.classroomAndSubjectSelectFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeClassroomSubjectFragment.ClassroomAndSubjectSelectFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeClassroomSubjectFragment
                                .ClassroomAndSubjectSelectFragmentSubcomponent.Factory
                                get() {
                            return new ClassroomAndSubjectSelectFragmentSubcomponentFactory();
                        }
                    };
            this.facialIdentifyFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeFacialIdentifyFragment.FacialIdentifyFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeFacialIdentifyFragment
                                .FacialIdentifyFragmentSubcomponent.Factory
                                get() {
                            return new FacialIdentifyFragmentSubcomponentFactory();
                        }
                    };
            this.checkInDetailFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeCheckInDetailFragment.CheckInDetailFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeCheckInDetailFragment
                                .CheckInDetailFragmentSubcomponent.Factory
                                get() {
                            return new CheckInDetailFragmentSubcomponentFactory();
                        }
                    };
            this.manuallyCheckFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeManuallyCheckFragment.ManuallyCheckFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeManuallyCheckFragment
                                .ManuallyCheckFragmentSubcomponent.Factory
                                get() {
                            return new ManuallyCheckFragmentSubcomponentFactory();
                        }
                    };
            this.studentCheckInStateSearchFragmentSubcomponentFactoryProvider =
                    new Provider<
                            FragmentsModule_ContributeStudentCheckInStateSearchFragment
                                    .StudentCheckInStateSearchFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeStudentCheckInStateSearchFragment
                                .StudentCheckInStateSearchFragmentSubcomponent.Factory
                                get() {
                            return new StudentCheckInStateSearchFragmentSubcomponentFactory();
                        }
                    };
            this.dataUploadViewFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeDataUploadViewFragment.DataUploadViewFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeDataUploadViewFragment
                                .DataUploadViewFragmentSubcomponent.Factory
                                get() {
                            return new DataUploadViewFragmentSubcomponentFactory();
                        }
                    };
            this.dataUploadFragmentSubcomponentFactoryProvider =
                    new Provider<FragmentsModule_ContributeDataUploadFragment.DataUploadFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmentsModule_ContributeDataUploadFragment
                                .DataUploadFragmentSubcomponent.Factory
                                get() {
                            return new DataUploadFragmentSubcomponentFactory();
                        }
                    };
        }

        /**
         * Only member set on the activity is the fragment dispatching injector built from this
         * subcomponent's map.
         */
        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * A new dispatching injector per call, keyed by class only, since the string-keyed map is
         * empty.
         */
        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
        }

        /**
         * Builds the injector at injection time, so the activity receives a fresh
         * DispatchingAndroidInjector each time it is injected.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            MainActivity_MembersInjector.injectDispatchingAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            return instance;
        }

        /**
         * Capacity 21 is MainActivity plus the twenty fragments. MainActivity is taken from the
         * outer component's field, so this map can serve it too; a fragment class missing from
         * this map has no factory for the dispatcher to find.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(21)
                    .put(
                            MainActivity.class,
                            (Provider) DaggerAppComponent.this.mainActivitySubcomponentFactoryProvider)
                    .put(SplashFragment.class, (Provider) splashFragmentSubcomponentFactoryProvider)
                    .put(AboutFragment.class, (Provider) aboutFragmentSubcomponentFactoryProvider)
                    .put(
                            SeetsCheckingFragment.class,
                            (Provider) seetsCheckingFragmentSubcomponentFactoryProvider)
                    .put(
                            UsageGuideFragment.class,
                            (Provider) usageGuideFragmentSubcomponentFactoryProvider)
                    .put(
                            ExperienceFragment.class,
                            (Provider) experienceFragmentSubcomponentFactoryProvider)
                    .put(
                            QRCodeScanFragment.class,
                            (Provider) qRCodeScanFragmentSubcomponentFactoryProvider)
                    .put(
                            ExamChooseFragment.class,
                            (Provider) examChooseFragmentSubcomponentFactoryProvider)
                    .put(
                            DataDownloadingFragment.class,
                            (Provider) dataDownloadingFragmentSubcomponentFactoryProvider)
                    .put(
                            DataCompleteFragment.class,
                            (Provider) dataCompleteFragmentSubcomponentFactoryProvider)
                    .put(
                            DataInCompleteFragment.class,
                            (Provider) dataInCompleteFragmentSubcomponentFactoryProvider)
                    .put(
                            DataExceptionFragment.class,
                            (Provider) dataExceptionFragmentSubcomponentFactoryProvider)
                    .put(
                            DataDownloadValidationFragment.class,
                            (Provider) dataDownloadValidationFragmentSubcomponentFactoryProvider)
                    .put(
                            DataUpdateFragment.class,
                            (Provider) dataUpdateFragmentSubcomponentFactoryProvider)
                    .put(
                            ClassroomAndSubjectSelectFragment.class,
                            (Provider) classroomAndSubjectSelectFragmentSubcomponentFactoryProvider)
                    .put(
                            FacialIdentifyFragment.class,
                            (Provider) facialIdentifyFragmentSubcomponentFactoryProvider)
                    .put(
                            CheckInDetailFragment.class,
                            (Provider) checkInDetailFragmentSubcomponentFactoryProvider)
                    .put(
                            ManuallyCheckFragment.class,
                            (Provider) manuallyCheckFragmentSubcomponentFactoryProvider)
                    .put(
                            StudentCheckInStateSearchFragment.class,
                            (Provider) studentCheckInStateSearchFragmentSubcomponentFactoryProvider)
                    .put(
                            DataUploadViewFragment.class,
                            (Provider) dataUploadViewFragmentSubcomponentFactoryProvider)
                    .put(
                            DataUploadFragment.class,
                            (Provider) dataUploadFragmentSubcomponentFactoryProvider)
                    .build();
        }

        /**
         * Each fragment factory below rejects a null fragment with a NullPointerException from
         * checkNotNull before building a new subcomponent, so a subcomponent is never created for
         * null.
         */
        private final class SplashFragmentSubcomponentFactory
                implements FragmentsModule_ContributeSplashFragment.SplashFragmentSubcomponent
                .Factory {
            @Override
            public FragmentsModule_ContributeSplashFragment.SplashFragmentSubcomponent create(
                    SplashFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SplashFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same pattern: null check, then a new About subcomponent per call.
         */
        private final class AboutFragmentSubcomponentFactory
                implements FragmentsModule_ContributeAboutFragment.AboutFragmentSubcomponent
                        .Factory {
            @Override
            public FragmentsModule_ContributeAboutFragment.AboutFragmentSubcomponent create(
                    AboutFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new AboutFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same null-check-then-create pattern for the seats-checking fragment.
         */
        private final class SeetsCheckingFragmentSubcomponentFactory
                implements FragmentsModule_ContributeSeetsCheckingFragment
                        .SeetsCheckingFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeSeetsCheckingFragment.SeetsCheckingFragmentSubcomponent
            create(SeetsCheckingFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SeetsCheckingFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same null-check-then-create pattern for the usage guide fragment.
         */
        private final class UsageGuideFragmentSubcomponentFactory
                implements FragmentsModule_ContributeUsageGuideFragment
                        .UsageGuideFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeUsageGuideFragment.UsageGuideFragmentSubcomponent create(
                    UsageGuideFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new UsageGuideFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same pattern; the Experience subcomponent it returns also supplies an adapter.
         */
        private final class ExperienceFragmentSubcomponentFactory
                implements FragmentsModule_ContributeExperienceFragment
                        .ExperienceFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeExperienceFragment.ExperienceFragmentSubcomponent create(
                    ExperienceFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ExperienceFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same pattern for the QR scanning fragment.
         */
        private final class QRCodeScanFragmentSubcomponentFactory
                implements FragmentsModule_ContributeQRCodeScanFragment
                        .QRCodeScanFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeQRCodeScanFragment.QRCodeScanFragmentSubcomponent create(
                    QRCodeScanFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new QRCodeScanFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same null-check-then-create pattern for the exam chooser fragment.
         */
        private final class ExamChooseFragmentSubcomponentFactory
                implements FragmentsModule_ContributeExamChooseFragment
                        .ExamChooseFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeExamChooseFragment.ExamChooseFragmentSubcomponent create(
                    ExamChooseFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ExamChooseFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same pattern for the downloading fragment, whose subcomponent supplies a ToastUtils.
         */
        private final class DataDownloadingFragmentSubcomponentFactory
                implements FragmentsModule_ContributeDataDownloadFragment
                        .DataDownloadingFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeDataDownloadFragment
                    .DataDownloadingFragmentSubcomponent
            create(DataDownloadingFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DataDownloadingFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same pattern for the data-complete fragment.
         */
        private final class DataCompleteFragmentSubcomponentFactory
                implements FragmentsModule_ContributeDataCompleteFragment
                        .DataCompleteFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeDataCompleteFragment.DataCompleteFragmentSubcomponent create(
                    DataCompleteFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DataCompleteFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same pattern for the incomplete-data fragment.
         */
        private final class DataInCompleteFragmentSubcomponentFactory
                implements FragmentsModule_ContributeDataInCompleteFragment
                        .DataInCompleteFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeDataInCompleteFragment
                    .DataInCompleteFragmentSubcomponent
            create(DataInCompleteFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DataInCompleteFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same pattern for the data-exception fragment.
         */
        private final class DataExceptionFragmentSubcomponentFactory
                implements FragmentsModule_ContributeDataExceptionFragment
                        .DataExceptionFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeDataExceptionFragment
                    .DataExceptionFragmentSubcomponent
            create(DataExceptionFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DataExceptionFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same pattern for the download-validation fragment.
         */
        private final class DataDownloadValidationFragmentSubcomponentFactory
                implements FragmentsModule_ContributeDataValidationFragment
                        .DataDownloadValidationFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeDataValidationFragment
                    .DataDownloadValidationFragmentSubcomponent
            create(DataDownloadValidationFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DataDownloadValidationFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same pattern for the data-update fragment.
         */
        private final class DataUpdateFragmentSubcomponentFactory
                implements FragmentsModule_ContributeDataUpdateFragment
                        .DataUpdateFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeDataUpdateFragment.DataUpdateFragmentSubcomponent create(
                    DataUpdateFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DataUpdateFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same pattern for classroom and subject selection.
         */
        private final class ClassroomAndSubjectSelectFragmentSubcomponentFactory
                implements FragmentsModule_ContributeClassroomSubjectFragment
                        .ClassroomAndSubjectSelectFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeClassroomSubjectFragment
                    .ClassroomAndSubjectSelectFragmentSubcomponent
            create(ClassroomAndSubjectSelectFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ClassroomAndSubjectSelectFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same pattern for facial identification.
         */
        private final class FacialIdentifyFragmentSubcomponentFactory
                implements FragmentsModule_ContributeFacialIdentifyFragment
                        .FacialIdentifyFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeFacialIdentifyFragment
                    .FacialIdentifyFragmentSubcomponent
            create(FacialIdentifyFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new FacialIdentifyFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same pattern for the check-in detail fragment.
         */
        private final class CheckInDetailFragmentSubcomponentFactory
                implements FragmentsModule_ContributeCheckInDetailFragment
                        .CheckInDetailFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeCheckInDetailFragment.CheckInDetailFragmentSubcomponent
            create(CheckInDetailFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new CheckInDetailFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same pattern for manual check-in.
         */
        private final class ManuallyCheckFragmentSubcomponentFactory
                implements FragmentsModule_ContributeManuallyCheckFragment
                        .ManuallyCheckFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeManuallyCheckFragment.ManuallyCheckFragmentSubcomponent
            create(ManuallyCheckFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ManuallyCheckFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same pattern for the student check-in search fragment.
         */
        private final class StudentCheckInStateSearchFragmentSubcomponentFactory
                implements FragmentsModule_ContributeStudentCheckInStateSearchFragment
                        .StudentCheckInStateSearchFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeStudentCheckInStateSearchFragment
                    .StudentCheckInStateSearchFragmentSubcomponent
            create(StudentCheckInStateSearchFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new StudentCheckInStateSearchFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same pattern for the upload-view fragment.
         */
        private final class DataUploadViewFragmentSubcomponentFactory
                implements FragmentsModule_ContributeDataUploadViewFragment
                        .DataUploadViewFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeDataUploadViewFragment
                    .DataUploadViewFragmentSubcomponent
            create(DataUploadViewFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DataUploadViewFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Same pattern for the upload fragment, the last entry registered in the fragment map.
         */
        private final class DataUploadFragmentSubcomponentFactory
                implements FragmentsModule_ContributeDataUploadFragment
                        .DataUploadFragmentSubcomponent.Factory {
            @Override
            public FragmentsModule_ContributeDataUploadFragment.DataUploadFragmentSubcomponent create(
                    DataUploadFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DataUploadFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Sets the shared view-model factory and a ToastUtils on the splash fragment.
         */
        private final class SplashFragmentSubcomponentImpl
                implements FragmentsModule_ContributeSplashFragment.SplashFragmentSubcomponent {
            private SplashFragmentSubcomponentImpl(SplashFragment fragment) {}

            /**
             * Builds a new ToastUtils from the application on every call; nothing caches it, so
             * each injected fragment gets its own.
             */
            private ToastUtils getToastUtils() {
                return new ToastUtils(DaggerAppComponent.this.application);
            }

            @Override
            public void inject(SplashFragment fragment) {
                injectSplashFragment(fragment);
            }

            /**
             * The view-model factory comes from the outer memoized provider, so it is the same
             * object for every fragment; the toast helper is new per injection.
             */
            private SplashFragment injectSplashFragment(SplashFragment instance) {
                SplashFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
                SplashFragment_MembersInjector.injectToastUtils(instance, getToastUtils());
                return instance;
            }
        }

        /**
         * Sets only the shared view-model factory on the About fragment.
         */
        private final class AboutFragmentSubcomponentImpl
                implements FragmentsModule_ContributeAboutFragment.AboutFragmentSubcomponent {
            private AboutFragmentSubcomponentImpl(AboutFragment fragment) {}

            @Override
            public void inject(AboutFragment fragment) {
                injectAboutFragment(fragment);
            }

            private AboutFragment injectAboutFragment(AboutFragment instance) {
                AboutFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
                return instance;
            }
        }

        private final class SeetsCheckingFragmentSubcomponentImpl
                implements FragmentsModule_ContributeSeetsCheckingFragment
                .SeetsCheckingFragmentSubcomponent {
            private SeetsCheckingFragmentSubcomponentImpl(SeetsCheckingFragment fragment) {}

            @Override
            public void inject(SeetsCheckingFragment fragment) {}
        }

        private final class UsageGuideFragmentSubcomponentImpl
                implements FragmentsModule_ContributeUsageGuideFragment.UsageGuideFragmentSubcomponent {
            private UsageGuideFragmentSubcomponentImpl(UsageGuideFragment fragment) {}

            @Override
            public void inject(UsageGuideFragment fragment) {}
        }

        /**
         * Sets the shared view-model factory plus a new ExperienceCheckInAdapter on each
         * injection.
         */
        private final class ExperienceFragmentSubcomponentImpl
                implements FragmentsModule_ContributeExperienceFragment
                .ExperienceFragmentSubcomponent {
            private ExperienceFragmentSubcomponentImpl(ExperienceFragment fragment) {}

            @Override
            public void inject(ExperienceFragment fragment) {
                injectExperienceFragment(fragment);
            }

            /**
             * A fresh adapter with no dependencies each time, so two injected Experience fragments
             * never share one adapter.
             */
            private ExperienceCheckInAdapter getExperienceCheckInAdapter() {
                return new ExperienceCheckInAdapter();
            }

            private ExperienceFragment injectExperienceFragment(ExperienceFragment instance) {
                ExperienceFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
                ExperienceFragment_MembersInjector.injectExperienceAdapter(
                        instance, getExperienceCheckInAdapter());
                return instance;
            }
        }

        /**
         * Sets a ToastUtils and the shared view-model factory; here the toast helper is set before
         * the factory, the reverse of the other screens.
         */
        private final class QRCodeScanFragmentSubcomponentImpl
                implements FragmentsModule_ContributeQRCodeScanFragment
                .QRCodeScanFragmentSubcomponent {
            private QRCodeScanFragmentSubcomponentImpl(QRCodeScanFragment fragment) {}

            /**
             * New ToastUtils per injection, built from the application.
             */
            private ToastUtils getToastUtils() {
                return new ToastUtils(DaggerAppComponent.this.application);
            }

            @Override
            public void inject(QRCodeScanFragment fragment) {
                injectQRCodeScanFragment(fragment);
            }

            /**
             * Calls a setter named injectToastUtil, not injectToastUtils as on the other
             * fragments; the setter names come from the fragment's own injector class.
             */
            private QRCodeScanFragment injectQRCodeScanFragment(QRCodeScanFragment instance) {
                QRCodeScanFragment_MembersInjector.injectToastUtil(instance, getToastUtils());
                QRCodeScanFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
                return instance;
            }
        }

        private final class ExamChooseFragmentSubcomponentImpl
                implements FragmentsModule_ContributeExamChooseFragment
                        .ExamChooseFragmentSubcomponent {
            private ExamChooseFragmentSubcomponentImpl(ExamChooseFragment fragment) {}

            @Override
            public void inject(ExamChooseFragment fragment) {}
        }

        /**
         * Sets the shared view-model factory and a new ToastUtils on the downloading fragment.
         */
        private final class DataDownloadingFragmentSubcomponentImpl
                implements FragmentsModule_ContributeDataDownloadFragment
                        .DataDownloadingFragmentSubcomponent {
            private DataDownloadingFragmentSubcomponentImpl(DataDownloadingFragment fragment) {}

            private ToastUtils getToastUtils() {
                return new ToastUtils(DaggerAppComponent.this.application);
            }

            @Override
            public void inject(DataDownloadingFragment fragment) {
                injectDataDownloadingFragment(fragment);
            }

            private DataDownloadingFragment injectDataDownloadingFragment(
                    DataDownloadingFragment instance) {
                DataDownloadingFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
                DataDownloadingFragment_MembersInjector.injectToastUtils(instance, getToastUtils());
                return instance;
            }
        }

        /**
         * Sets only the shared view-model factory.
         */
        private final class DataCompleteFragmentSubcomponentImpl
                implements FragmentsModule_ContributeDataCompleteFragment
                .DataCompleteFragmentSubcomponent {
            private DataCompleteFragmentSubcomponentImpl(DataCompleteFragment fragment) {}

            @Override
            public void inject(DataCompleteFragment fragment) {
                injectDataCompleteFragment(fragment);
            }

            private DataCompleteFragment injectDataCompleteFragment(DataCompleteFragment instance) {
                DataCompleteFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Sets only the shared view-model factory on the incomplete-data fragment.
         */
        private final class DataInCompleteFragmentSubcomponentImpl
                implements FragmentsModule_ContributeDataInCompleteFragment
                .DataInCompleteFragmentSubcomponent {
            private DataInCompleteFragmentSubcomponentImpl(DataInCompleteFragment fragment) {}

            @Override
            public void inject(DataInCompleteFragment fragment) {
                injectDataInCompleteFragment(fragment);
            }

            private DataInCompleteFragment injectDataInCompleteFragment(
                    DataInCompleteFragment instance) {
                DataInCompleteFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Sets only the shared view-model factory on the data-exception fragment.
         */
        private final class DataExceptionFragmentSubcomponentImpl
                implements FragmentsModule_ContributeDataExceptionFragment
                        .DataExceptionFragmentSubcomponent {
            private DataExceptionFragmentSubcomponentImpl(DataExceptionFragment fragment) {}

            @Override
            public void inject(DataExceptionFragment fragment) {
                injectDataExceptionFragment(fragment);
            }

            private DataExceptionFragment injectDataExceptionFragment(
                    DataExceptionFragment instance) {
                DataExceptionFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Sets only the shared view-model factory on the validation fragment.
         */
        private final class DataDownloadValidationFragmentSubcomponentImpl
                implements FragmentsModule_ContributeDataValidationFragment
                        .DataDownloadValidationFragmentSubcomponent {
            private DataDownloadValidationFragmentSubcomponentImpl(DataDownloadValidationFragment fragment) {}

            @Override
            public void inject(DataDownloadValidationFragment fragment) {
                injectDataDownloadValidationFragment(fragment);
            }

            private DataDownloadValidationFragment injectDataDownloadValidationFragment(
                    DataDownloadValidationFragment instance) {
                DataDownloadValidationFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Sets only the shared view-model factory on the data-update fragment.
         */
        private final class DataUpdateFragmentSubcomponentImpl
                implements FragmentsModule_ContributeDataUpdateFragment.DataUpdateFragmentSubcomponent {
            private DataUpdateFragmentSubcomponentImpl(DataUpdateFragment fragment) {}

            @Override
            public void inject(DataUpdateFragment fragment) {
                injectDataUpdateFragment(fragment);
            }

            private DataUpdateFragment injectDataUpdateFragment(DataUpdateFragment instance) {
                DataUpdateFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Sets the shared view-model factory and a new ToastUtils on the classroom and subject
         * selection fragment.
         */
        private final class ClassroomAndSubjectSelectFragmentSubcomponentImpl
                implements FragmentsModule_ContributeClassroomSubjectFragment
                        .ClassroomAndSubjectSelectFragmentSubcomponent {
            private ClassroomAndSubjectSelectFragmentSubcomponentImpl(ClassroomAndSubjectSelectFragment fragment) {}

            private ToastUtils getToastUtils() {
                return new ToastUtils(DaggerAppComponent.this.application);
            }

            @Override
            public void inject(ClassroomAndSubjectSelectFragment fragment) {
                injectClassroomAndSubjectSelectFragment(fragment);
            }

            private ClassroomAndSubjectSelectFragment injectClassroomAndSubjectSelectFragment(
                    ClassroomAndSubjectSelectFragment instance) {
                ClassroomAndSubjectSelectFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
                ClassroomAndSubjectSelectFragment_MembersInjector.injectToastUtils(
                        instance, getToastUtils());
                return instance;
            }
        }

        /**
         * Sets the shared view-model factory and a new ToastUtils on the facial identification
         * fragment.
         */
        private final class FacialIdentifyFragmentSubcomponentImpl
                implements FragmentsModule_ContributeFacialIdentifyFragment
                .FacialIdentifyFragmentSubcomponent {
            private FacialIdentifyFragmentSubcomponentImpl(FacialIdentifyFragment fragment) {}

            private ToastUtils getToastUtils() {
                return new ToastUtils(DaggerAppComponent.this.application);
            }

            @Override
            public void inject(FacialIdentifyFragment fragment) {
                injectFacialIdentifyFragment(fragment);
            }

            private FacialIdentifyFragment injectFacialIdentifyFragment(
                    FacialIdentifyFragment instance) {
                FacialIdentifyFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
                FacialIdentifyFragment_MembersInjector.injectToastUtils(instance, getToastUtils());
                return instance;
            }
        }

        /**
         * Sets the shared view-model factory and a new ToastUtils on the check-in detail fragment.
         */
        private final class CheckInDetailFragmentSubcomponentImpl
                implements FragmentsModule_ContributeCheckInDetailFragment
                        .CheckInDetailFragmentSubcomponent {
            private CheckInDetailFragmentSubcomponentImpl(CheckInDetailFragment fragment) {}

            private ToastUtils getToastUtils() {
                return new ToastUtils(DaggerAppComponent.this.application);
            }

            @Override
            public void inject(CheckInDetailFragment fragment) {
                injectCheckInDetailFragment(fragment);
            }

            private CheckInDetailFragment injectCheckInDetailFragment(
                    CheckInDetailFragment instance) {
                CheckInDetailFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
                CheckInDetailFragment_MembersInjector.injectToastUtils(instance, getToastUtils());
                return instance;
            }
        }

        /**
         * Sets the shared view-model factory and a new ToastUtils on the manual check-in fragment.
         */
        private final class ManuallyCheckFragmentSubcomponentImpl
                implements FragmentsModule_ContributeManuallyCheckFragment
                .ManuallyCheckFragmentSubcomponent {
            private ManuallyCheckFragmentSubcomponentImpl(ManuallyCheckFragment fragment) {}

            private ToastUtils getToastUtils() {
                return new ToastUtils(DaggerAppComponent.this.application);
            }

            @Override
            public void inject(ManuallyCheckFragment fragment) {
                injectManuallyCheckFragment(fragment);
            }

            private ManuallyCheckFragment injectManuallyCheckFragment(ManuallyCheckFragment instance) {
                ManuallyCheckFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
                ManuallyCheckFragment_MembersInjector.injectToastUtils(instance, getToastUtils());
                return instance;
            }
        }

        /**
         * Sets the shared view-model factory and a new ToastUtils on the student check-in search
         * fragment.
         */
        private final class StudentCheckInStateSearchFragmentSubcomponentImpl
                implements FragmentsModule_ContributeStudentCheckInStateSearchFragment
                        .StudentCheckInStateSearchFragmentSubcomponent {
            private StudentCheckInStateSearchFragmentSubcomponentImpl(StudentCheckInStateSearchFragment fragment
            ) {}

            private ToastUtils getToastUtils() {
                return new ToastUtils(DaggerAppComponent.this.application);
            }

            @Override
            public void inject(StudentCheckInStateSearchFragment fragment) {
                injectStudentCheckInStateSearchFragment(fragment);
            }

            private StudentCheckInStateSearchFragment injectStudentCheckInStateSearchFragment(
                    StudentCheckInStateSearchFragment instance) {
                StudentCheckInStateSearchFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
                StudentCheckInStateSearchFragment_MembersInjector.injectToastUtils(
                        instance, getToastUtils());
                return instance;
            }
        }

        /**
         * Sets the shared view-model factory and a new ToastUtils on the upload-view fragment.
         */
        private final class DataUploadViewFragmentSubcomponentImpl
                implements FragmentsModule_ContributeDataUploadViewFragment
                .DataUploadViewFragmentSubcomponent {
            private DataUploadViewFragmentSubcomponentImpl(DataUploadViewFragment fragment) {}

            private ToastUtils getToastUtils() {
                return new ToastUtils(DaggerAppComponent.this.application);
            }

            @Override
            public void inject(DataUploadViewFragment fragment) {
                injectDataUploadViewFragment(fragment);
            }

            private DataUploadViewFragment injectDataUploadViewFragment(DataUploadViewFragment instance) {
                DataUploadViewFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
                DataUploadViewFragment_MembersInjector.injectToastUtils(instance, getToastUtils());
                return instance;
            }
        }

        /**
         * Sets only the shared view-model factory on the upload fragment.
         */
        private final class DataUploadFragmentSubcomponentImpl
                implements FragmentsModule_ContributeDataUploadFragment
                .DataUploadFragmentSubcomponent {
            private DataUploadFragmentSubcomponentImpl(DataUploadFragment fragment) {}

            @Override
            public void inject(DataUploadFragment fragment) {
                injectDataUploadFragment(fragment);
            }

            private DataUploadFragment injectDataUploadFragment(DataUploadFragment instance) {
                DataUploadFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
                return instance;
            }
        }
    }

    /**
     * Rejects a null activity with a NullPointerException, then returns a new activity
     * subcomponent, so every MainActivity injection gets its own fragment-factory providers.
     */
    private final class MainActivitySubcomponentFactory
            implements MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory {
        @Override
        public MainActivityModule_ContributeMainActivity.MainActivitySubcomponent create(
                MainActivity activity) {
            Preconditions.checkNotNull(activity);
            return new MainActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Collects the two required inputs; both fields stay null until their setters run, and build()
     * checks for that.
     */
    private static final class Builder implements AppComponent.Builder {
        private Application application;

        private Configurations configurations;

        /**
         * A null argument throws a NullPointerException immediately instead of failing later in
         * build(); calling the setter again replaces the earlier value, and it returns this for
         * chaining.
         */
        @Override
        public DaggerAppComponent.Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        /**
         * Same null rejection and chaining as application(...).
         */
        @Override
        public DaggerAppComponent.Builder configurations(Configurations configurations) {
            this.configurations = Preconditions.checkNotNull(configurations);
            return this;
        }

        /**
         * Throws an IllegalStateException naming the missing type if either input was never set,
         * and otherwise creates a new AppModule for each build, so two components built this way
         * share no singletons.
         */
        @Override
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(configurations, Configurations.class);
            return new DaggerAppComponent(new AppModule(), application, configurations);
        }
    }

    /**
     * Entry point for creating the component; each call returns an empty Builder with neither
     * input set.
     */
    public static AppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }
}
