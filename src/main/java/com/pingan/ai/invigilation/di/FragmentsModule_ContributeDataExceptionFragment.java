/*
 * Registers a subcomponent that dagger.android uses to inject DataExceptionFragment instances,
 * keyed by the fragment's class in Dagger's injector map.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.dataexception.DataExceptionFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentsModule_ContributeDataExceptionFragment.DataExceptionFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeDataExceptionFragment {
  private FragmentsModule_ContributeDataExceptionFragment() {}

  /**
   * Binding the subcomponent's Factory into the map under DataExceptionFragment.class lets
   * injection find it by the fragment's class.
   */
  @Binds
  @IntoMap
  @ClassKey(DataExceptionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DataExceptionFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DataExceptionFragmentSubcomponent extends AndroidInjector<DataExceptionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DataExceptionFragment> {}
  }
}
