/*
 * Wires FacialIdentifyFragment into dagger.android injection: the class-keyed factory map lets the
 * app's injector create a subcomponent for each fragment instance it injects.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.facialCheckIn.FacialIdentifyFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

// 为 FacialIdentifyFragment 声明注入子组件并绑定其工厂
@dagger.Module(subcomponents = FragmentsModule_ContributeFacialIdentifyFragment.FacialIdentifyFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeFacialIdentifyFragment {
    private FragmentsModule_ContributeFacialIdentifyFragment() {
    }

    // 以 FacialIdentifyFragment 类为键，将子组件工厂放入注入器工厂映射
    @Binds
    @IntoMap
    @ClassKey(FacialIdentifyFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            FacialIdentifyFragmentSubcomponent.Factory factory);

    /**
     * No modules are listed, so only the parent component's bindings and the fragment itself are
     * available to its fields.
     */
    @Subcomponent
    public interface FacialIdentifyFragmentSubcomponent extends
            AndroidInjector<FacialIdentifyFragment> {
        /**
         * An instance of this generated factory is the map value bound above.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FacialIdentifyFragment> {
        }

    }
}
