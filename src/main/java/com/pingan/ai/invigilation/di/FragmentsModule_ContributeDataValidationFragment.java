/*
 * Registers a subcomponent that dagger.android uses to inject DataDownloadValidationFragment
 * instances, keyed by the fragment's class in Dagger's injector map.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.datavalidation.DataDownloadValidationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentsModule_ContributeDataValidationFragment.DataDownloadValidationFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeDataValidationFragment {
  private FragmentsModule_ContributeDataValidationFragment() {}

  /**
   * The key is DataDownloadValidationFragment.class, even though this module is named for data
   * validation; the map lookup depends on the key, not the module name.
   */
  @Binds
  @IntoMap
  @ClassKey(DataDownloadValidationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DataDownloadValidationFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DataDownloadValidationFragmentSubcomponent extends AndroidInjector<DataDownloadValidationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DataDownloadValidationFragment> {}
  }
}
