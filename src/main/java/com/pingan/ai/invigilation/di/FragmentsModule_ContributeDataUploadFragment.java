/*
 * Registers a subcomponent that dagger.android uses to inject DataUploadFragment instances, keyed
 * by the fragment's class in Dagger's injector map.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.dataupload.DataUploadFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentsModule_ContributeDataUploadFragment.DataUploadFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeDataUploadFragment {
  private FragmentsModule_ContributeDataUploadFragment() {}

  /**
   * The map entry under DataUploadFragment.class points at the subcomponent Factory declared
   * below.
   */
  @Binds
  @IntoMap
  @ClassKey(DataUploadFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DataUploadFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DataUploadFragmentSubcomponent extends AndroidInjector<DataUploadFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DataUploadFragment> {}
  }
}
