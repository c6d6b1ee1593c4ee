/*
 * Registers a subcomponent that dagger.android uses to inject AboutFragment instances, keyed by
 * the fragment's class in Dagger's injector map.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.about.AboutFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentsModule_ContributeAboutFragment.AboutFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeAboutFragment {
  private FragmentsModule_ContributeAboutFragment() {}

  /**
   * The map key is AboutFragment.class, so only that exact class is looked up against this
   * factory.
   */
  @Binds
  @IntoMap
  @ClassKey(AboutFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AboutFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AboutFragmentSubcomponent extends AndroidInjector<AboutFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AboutFragment> {}
  }
}
