/*
 * Registers each fragment for dagger.android injection. Every @ContributesAndroidInjector method
 * makes Dagger generate a subcomponent and injector factory for the returned fragment type.
 * Because MainActivityModule installs this module in MainActivity's subcomponent, these fragment
 * injectors are children of it and can reach both its bindings and the app singletons. The methods
 * are never called; only their return types matter.
 */
package com.pingan.ai.invigilation.di

import com.pingan.ai.invigilation.ui.about.AboutFragment
import com.pingan.ai.invigilation.ui.checkindetail.CheckInDetailFragment
import com.pingan.ai.invigilation.ui.classroomsubjectselect.ClassroomAndSubjectSelectFragment
import com.pingan.ai.invigilation.ui.datadownload.DataDownloadingFragment
import com.pingan.ai.invigilation.ui.datadownload.QRCodeScanFragment
import com.pingan.ai.invigilation.ui.dataexception.DataExceptionFragment
import com.pingan.ai.invigilation.ui.dataincomplete.DataInCompleteFragment
import com.pingan.ai.invigilation.ui.dataupdate.DataCompleteFragment
import com.pingan.ai.invigilation.ui.dataupdate.DataUpdateFragment
import com.pingan.ai.invigilation.ui.dataupload.DataUploadFragment
import com.pingan.ai.invigilation.ui.dataupload.DataUploadViewFragment
import com.pingan.ai.invigilation.ui.datavalidation.DataDownloadValidationFragment
import com.pingan.ai.invigilation.ui.demonstrate.ExperienceFragment
import com.pingan.ai.invigilation.ui.demonstrate.UsageGuideFragment
import com.pingan.ai.invigilation.ui.examchoose.ExamChooseFragment
import com.pingan.ai.invigilation.ui.facialCheckIn.FacialIdentifyFragment
import com.pingan.ai.invigilation.ui.facialCheckInManually.ManuallyCheckFragment
import com.pingan.ai.invigilation.ui.seetstable.SeetsCheckingFragment
import com.pingan.ai.invigilation.ui.splash.SplashFragment
import com.pingan.ai.invigilation.ui.studentcheckinsearch.StudentCheckInStateSearchFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * A fragment that asks for injection without a matching entry here makes dagger.android throw
 * IllegalArgumentException, so each new injected fragment needs its own method.
 */
@Module
abstract class FragmentsModule {

    /* app home page */
    @ContributesAndroidInjector
    abstract fun contributeSplashFragment(): SplashFragment

    /* usage guide */
    @ContributesAndroidInjector
    abstract fun contributeUsageGuideFragment(): UsageGuideFragment

    /* experience */
    @ContributesAndroidInjector
    abstract fun contributeExperienceFragment(): ExperienceFragment

    /* about page */
    @ContributesAndroidInjector
    abstract fun contributeAboutFragment(): AboutFragment

    /* data download  */
    @ContributesAndroidInjector
    abstract fun contributeQRCodeScanFragment(): QRCodeScanFragment

    /* data download  */
    @ContributesAndroidInjector
    abstract fun contributeDataDownloadFragment(): DataDownloadingFragment

    /* data exception  */
    @ContributesAndroidInjector
    abstract fun contributeDataExceptionFragment(): DataExceptionFragment

    /* exam choose   */
    @ContributesAndroidInjector
    abstract fun contributeExamChooseFragment(): ExamChooseFragment

    /* data inComplete  */
    @ContributesAndroidInjector
    abstract fun contributeDataInCompleteFragment(): DataInCompleteFragment

    /* classroom subject select  */
    @ContributesAndroidInjector
    abstract fun contributeClassroomSubjectFragment(): ClassroomAndSubjectSelectFragment

    /* seets checking */
    @ContributesAndroidInjector
    abstract fun contributeSeetsCheckingFragment(): SeetsCheckingFragment

    /* facial check in */
    @ContributesAndroidInjector
    abstract fun contributeFacialIdentifyFragment(): FacialIdentifyFragment

    /* manually facial check in */
    @ContributesAndroidInjector
    abstract fun contributeManuallyCheckFragment(): ManuallyCheckFragment

    /* check in detail */
    @ContributesAndroidInjector
    abstract fun contributeCheckInDetailFragment(): CheckInDetailFragment

    /**
     * The generated subcomponent for this screen has no extra modules, like the others here, so
     * the fragment sees only bindings from its parents.
     */
    @ContributesAndroidInjector
    abstract fun contributeStudentCheckInStateSearchFragment(): StudentCheckInStateSearchFragment

    /**
     * Data update and data complete screens share a package, but each still needs its own entry
     * because injectors are keyed by exact class.
     */
    @ContributesAndroidInjector
    abstract fun contributeDataUpdateFragment(): DataUpdateFragment

    @ContributesAndroidInjector
    abstract fun contributeDataCompleteFragment(): DataCompleteFragment

    /**
     * The two upload fragments are registered separately; a subclass or a sibling in the same
     * package does not inherit another class's injector.
     */
    @ContributesAndroidInjector
    abstract fun contributeDataUploadFragment(): DataUploadFragment

    @ContributesAndroidInjector
    abstract fun contributeDataUploadViewFragment(): DataUploadViewFragment

    /**
     * The validation screen is registered under DataDownloadValidationFragment, its exact class,
     * which is the key dagger.android looks up.
     */
    @ContributesAndroidInjector
    abstract fun contributeDataValidationFragment(): DataDownloadValidationFragment
}
