/*
 * Registers a subcomponent that dagger.android uses to inject DataCompleteFragment instances,
 * keyed by the fragment's class in Dagger's injector map.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.dataupdate.DataCompleteFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentsModule_ContributeDataCompleteFragment.DataCompleteFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeDataCompleteFragment {
  private FragmentsModule_ContributeDataCompleteFragment() {}

  /**
   * The map entry under DataCompleteFragment.class points at the subcomponent Factory declared
   * below.
   */
  @Binds
  @IntoMap
  @ClassKey(DataCompleteFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DataCompleteFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DataCompleteFragmentSubcomponent extends AndroidInjector<DataCompleteFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DataCompleteFragment> {}
  }
}
