/*
 * Registers a class-keyed factory for MainActivity; the subcomponent it creates installs
 * FragmentsModule, so fragment bindings from that module resolve inside the activity's
 * subcomponent.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

// 为 MainActivity 声明注入子组件并绑定其工厂
@dagger.Module(subcomponents = MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeMainActivity {
    /**
     * Prevents instantiation; the module only carries an abstract binding.
     */
    private MainActivityModule_ContributeMainActivity() {}

    /*
     * 以 MainActivity 类为键，将子组件工厂放入注入器工厂映射
     * */
    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            MainActivitySubcomponent.Factory factory);

    // 子组件引入 FragmentsModule，使 MainActivity 下的各 Fragment 可被注入
    @Subcomponent(modules = FragmentsModule.class)
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        /**
         * create receives the MainActivity instance being injected and returns a new subcomponent
         * for it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainActivity> {
        }
    }
}
