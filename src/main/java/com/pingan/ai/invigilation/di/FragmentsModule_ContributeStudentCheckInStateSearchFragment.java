/*
 * Binds StudentCheckInStateSearchFragment into dagger.android's class-keyed injector map; when
 * that fragment is injected, its class selects this factory, which creates the subcomponent that
 * fills its fields.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.studentcheckinsearch.StudentCheckInStateSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

// 为 StudentCheckInStateSearchFragment 声明注入子组件并绑定其工厂
@dagger.Module(subcomponents = FragmentsModule_ContributeStudentCheckInStateSearchFragment.StudentCheckInStateSearchFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeStudentCheckInStateSearchFragment {
    /**
     * Private so the class cannot be instantiated; Dagger processes only its annotations and
     * abstract methods.
     */
    private FragmentsModule_ContributeStudentCheckInStateSearchFragment() {
    }

    // 以 StudentCheckInStateSearchFragment 类为键，将子组件工厂放入注入器工厂映射
    @Binds
    @IntoMap
    @ClassKey(StudentCheckInStateSearchFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            StudentCheckInStateSearchFragmentSubcomponent.Factory factory);

    /**
     * Declares no modules, so everything the fragment needs must come from ancestor components.
     */
    @Subcomponent
    public interface StudentCheckInStateSearchFragmentSubcomponent extends
            AndroidInjector<StudentCheckInStateSearchFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StudentCheckInStateSearchFragment> {
        }

    }
}
