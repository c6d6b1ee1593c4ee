/*
 * Registers how to inject ManuallyCheckFragment: an entry keyed by that class maps to a factory
 * that wraps each fragment instance in its own subcomponent, and a second entry with the same key
 * in one component fails the build.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.facialCheckInManually.ManuallyCheckFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

// 为 ManuallyCheckFragment 声明注入子组件并绑定其工厂
@dagger.Module(subcomponents = FragmentsModule_ContributeManuallyCheckFragment.ManuallyCheckFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeManuallyCheckFragment {
    /**
     * Blocks construction, since the module has only abstract bindings.
     */
    private FragmentsModule_ContributeManuallyCheckFragment() {
    }

    // 以 ManuallyCheckFragment 类为键，将子组件工厂放入注入器工厂映射
    @Binds
    @IntoMap
    @ClassKey(ManuallyCheckFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ManuallyCheckFragmentSubcomponent.Factory factory);

    /**
     * With no modules of its own, this subcomponent resolves dependencies from its parent.
     */
    @Subcomponent
    public interface ManuallyCheckFragmentSubcomponent extends
            AndroidInjector<ManuallyCheckFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ManuallyCheckFragment> {
        }

    }
}
