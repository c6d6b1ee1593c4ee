/*
 * Registers a subcomponent that dagger.android uses to inject ClassroomAndSubjectSelectFragment
 * instances, keyed by the fragment's class in Dagger's injector map.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.classroomsubjectselect.ClassroomAndSubjectSelectFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentsModule_ContributeClassroomSubjectFragment.ClassroomAndSubjectSelectFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeClassroomSubjectFragment {
  private FragmentsModule_ContributeClassroomSubjectFragment() {}

  /**
   * The map key is ClassroomAndSubjectSelectFragment.class. That differs from this module's
   * ClassroomSubject name, so renaming the fragment means updating this key.
   */
  @Binds
  @IntoMap
  @ClassKey(ClassroomAndSubjectSelectFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ClassroomAndSubjectSelectFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ClassroomAndSubjectSelectFragmentSubcomponent extends AndroidInjector<ClassroomAndSubjectSelectFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ClassroomAndSubjectSelectFragment> {}
  }
}
