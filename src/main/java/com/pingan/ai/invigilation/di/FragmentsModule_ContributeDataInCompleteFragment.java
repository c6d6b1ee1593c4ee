/*
 * Registers a subcomponent that dagger.android uses to inject DataInCompleteFragment instances,
 * keyed by the fragment's class in Dagger's injector map.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.dataincomplete.DataInCompleteFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentsModule_ContributeDataInCompleteFragment.DataInCompleteFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeDataInCompleteFragment {
  private FragmentsModule_ContributeDataInCompleteFragment() {}

  /**
   * The map key DataInCompleteFragment.class must match the injected fragment's class for this
   * factory to be chosen.
   */
  @Binds
  @IntoMap
  @ClassKey(DataInCompleteFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DataInCompleteFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DataInCompleteFragmentSubcomponent extends AndroidInjector<DataInCompleteFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DataInCompleteFragment> {}
  }
}
