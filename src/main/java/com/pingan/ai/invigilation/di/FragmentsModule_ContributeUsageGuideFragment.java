/*
 * Contributes UsageGuideFragment to the injector map; the key must equal the concrete fragment
 * class, and repeating it in one component fails Dagger's build as a duplicate map key.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.demonstrate.UsageGuideFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

// 为 UsageGuideFragment 声明注入子组件并绑定其工厂
@dagger.Module(subcomponents = FragmentsModule_ContributeUsageGuideFragment.UsageGuideFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeUsageGuideFragment {
    private FragmentsModule_ContributeUsageGuideFragment() {
    }

    // 以 UsageGuideFragment 类为键，将子组件工厂放入注入器工厂映射
    @Binds
    @IntoMap
    @ClassKey(UsageGuideFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            UsageGuideFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface UsageGuideFragmentSubcomponent extends
            AndroidInjector<UsageGuideFragment> {
        /**
         * The factory's create accepts the fragment instance and makes it available to this
         * subcomponent's bindings.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UsageGuideFragment> {
        }

    }
}
