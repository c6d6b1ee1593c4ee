/*
 * Registers a subcomponent that dagger.android uses to inject DataUploadViewFragment instances,
 * keyed by the fragment's class in Dagger's injector map.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.dataupload.DataUploadViewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentsModule_ContributeDataUploadViewFragment.DataUploadViewFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeDataUploadViewFragment {
  private FragmentsModule_ContributeDataUploadViewFragment() {}

  /**
   * This key, DataUploadViewFragment.class, is separate from DataUploadFragment's, so each
   * fragment gets its own subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(DataUploadViewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DataUploadViewFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DataUploadViewFragmentSubcomponent extends AndroidInjector<DataUploadViewFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DataUploadViewFragment> {}
  }
}
