/*
 * Registers a subcomponent that dagger.android uses to inject DataDownloadingFragment instances,
 * keyed by the fragment's class in Dagger's injector map.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.datadownload.DataDownloadingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentsModule_ContributeDataDownloadFragment.DataDownloadingFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeDataDownloadFragment {
  private FragmentsModule_ContributeDataDownloadFragment() {}

  /**
   * The key is DataDownloadingFragment.class, not a class named after this module, so the map
   * lookup depends on the fragment class itself.
   */
  @Binds
  @IntoMap
  @ClassKey(DataDownloadingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DataDownloadingFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DataDownloadingFragmentSubcomponent extends AndroidInjector<DataDownloadingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DataDownloadingFragment> {}
  }
}
