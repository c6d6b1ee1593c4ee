/*
 * Lets a dispatching Android injector build this subcomponent for each ExperienceFragment instance
 * and inject it, found by the fragment's exact runtime class.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.demonstrate.ExperienceFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

// 为 ExperienceFragment 声明注入子组件并绑定其工厂
@dagger.Module(subcomponents = FragmentsModule_ContributeExperienceFragment.ExperienceFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeExperienceFragment {
    private FragmentsModule_ContributeExperienceFragment() {
    }

    // 以 ExperienceFragment 类为键，将子组件工厂放入注入器工厂映射
    @Binds
    @IntoMap
    @ClassKey(ExperienceFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ExperienceFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface ExperienceFragmentSubcomponent extends
            AndroidInjector<ExperienceFragment> {
        /**
         * Dagger implements this factory; create receives the fragment instance and returns the
         * subcomponent that injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ExperienceFragment> {
        }

    }
}
