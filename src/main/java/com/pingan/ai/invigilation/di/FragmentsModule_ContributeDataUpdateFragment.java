/*
 * Registers a subcomponent that dagger.android uses to inject DataUpdateFragment instances, keyed
 * by the fragment's class in Dagger's injector map.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.dataupdate.DataUpdateFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentsModule_ContributeDataUpdateFragment.DataUpdateFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeDataUpdateFragment {
  private FragmentsModule_ContributeDataUpdateFragment() {}

  /**
   * The map entry under DataUpdateFragment.class points at the subcomponent Factory declared
   * below.
   */
  @Binds
  @IntoMap
  @ClassKey(DataUpdateFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DataUpdateFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DataUpdateFragmentSubcomponent extends AndroidInjector<DataUpdateFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DataUpdateFragment> {}
  }
}
