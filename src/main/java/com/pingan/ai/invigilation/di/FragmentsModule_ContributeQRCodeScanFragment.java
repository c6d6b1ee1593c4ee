/*
 * Gives QRCodeScanFragment field injection through dagger.android; the lookup matches the exact
 * concrete class, so a subclass of QRCodeScanFragment would need its own entry.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.datadownload.QRCodeScanFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

// 为 QRCodeScanFragment 声明注入子组件并绑定其工厂
@dagger.Module(subcomponents = FragmentsModule_ContributeQRCodeScanFragment.QRCodeScanFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeQRCodeScanFragment {
    /**
     * Empty private constructor; Dagger uses the abstract bindings without creating this class.
     */
    private FragmentsModule_ContributeQRCodeScanFragment() {
    }

    // 以 QRCodeScanFragment 类为键，将子组件工厂放入注入器工厂映射
    @Binds
    @IntoMap
    @ClassKey(QRCodeScanFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            QRCodeScanFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface QRCodeScanFragmentSubcomponent extends
            AndroidInjector<QRCodeScanFragment> {
        /**
         * create takes the QRCodeScanFragment being injected, binding it inside this
         * subcomponent's graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<QRCodeScanFragment> {
        }

    }
}
