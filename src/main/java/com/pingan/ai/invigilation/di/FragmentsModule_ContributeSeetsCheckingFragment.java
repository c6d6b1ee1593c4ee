/*
 * Maps SeetsCheckingFragment's class to a subcomponent factory so an injector dispatching on
 * fragment classes can inject it, in any component that installs this module.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.seetstable.SeetsCheckingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

// 为 SeetsCheckingFragment 声明注入子组件并绑定其工厂
@dagger.Module(subcomponents = FragmentsModule_ContributeSeetsCheckingFragment.SeetsCheckingFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeSeetsCheckingFragment {
    private FragmentsModule_ContributeSeetsCheckingFragment() {
    }

    // 以 SeetsCheckingFragment 类为键，将子组件工厂放入注入器工厂映射
    @Binds
    @IntoMap
    @ClassKey(SeetsCheckingFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SeetsCheckingFragmentSubcomponent.Factory factory);

    /**
     * Having no modules, it resolves dependencies through the enclosing component.
     */
    @Subcomponent
    public interface SeetsCheckingFragmentSubcomponent extends
            AndroidInjector<SeetsCheckingFragment> {
        /**
         * The generated implementation of this interface is what the bind method adapts to the
         * map's wildcard factory type.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SeetsCheckingFragment> {
        }

    }
}
