/*
 * Makes SplashFragment injectable: installing this module adds a class-keyed factory to the
 * injector map and declares a child subcomponent of the installing component.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.splash.SplashFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

// 为 SplashFragment 声明注入子组件并绑定其工厂
@dagger.Module(subcomponents = FragmentsModule_ContributeSplashFragment.SplashFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeSplashFragment {
    /**
     * Not meant to be constructed; all bindings are abstract.
     */
    private FragmentsModule_ContributeSplashFragment() {
    }

    // 以 SplashFragment 类为键，将子组件工厂放入注入器工厂映射
    @Binds
    @IntoMap
    @ClassKey(SplashFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SplashFragmentSubcomponent.Factory factory);

    /**
     * Each injection builds a new instance of this subcomponent from the factory below.
     */
    @Subcomponent
    public interface SplashFragmentSubcomponent extends
            AndroidInjector<SplashFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SplashFragment> {
        }

    }
}
