/*
 * Registers a subcomponent that dagger.android uses to inject CheckInDetailFragment instances,
 * keyed by the fragment's class in Dagger's injector map.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.checkindetail.CheckInDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentsModule_ContributeCheckInDetailFragment.CheckInDetailFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeCheckInDetailFragment {
  private FragmentsModule_ContributeCheckInDetailFragment() {}

  /**
   * Binding the subcomponent's Factory into the map under CheckInDetailFragment.class lets
   * injection find it by the fragment's class.
   */
  @Binds
  @IntoMap
  @ClassKey(CheckInDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CheckInDetailFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CheckInDetailFragmentSubcomponent extends AndroidInjector<CheckInDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CheckInDetailFragment> {}
  }
}
