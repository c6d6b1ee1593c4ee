/*
 * Registers a subcomponent that dagger.android uses to inject ExamChooseFragment instances, keyed
 * by the fragment's class in Dagger's injector map.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.ui.examchoose.ExamChooseFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentsModule_ContributeExamChooseFragment.ExamChooseFragmentSubcomponent.class)
public abstract class FragmentsModule_ContributeExamChooseFragment {
  private FragmentsModule_ContributeExamChooseFragment() {}

  /**
   * The map entry under ExamChooseFragment.class points at the subcomponent Factory declared
   * below.
   */
  @Binds
  @IntoMap
  @ClassKey(ExamChooseFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ExamChooseFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ExamChooseFragmentSubcomponent extends AndroidInjector<ExamChooseFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ExamChooseFragment> {}
  }
}
