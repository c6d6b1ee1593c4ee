/*
 * Supplies ExperienceViewModel instances through a no-argument constructor, so a single shared
 * factory object is enough.
 */
package com.pingan.ai.invigilation.ui.demonstrate;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExperienceViewModel_Factory implements Factory<ExperienceViewModel> {
  private static final ExperienceViewModel_Factory INSTANCE = new ExperienceViewModel_Factory();

  @Override
  public ExperienceViewModel get() {
    // Returns a new view model on every call; only the factory object is shared.
    return newInstance();
  }

  public static ExperienceViewModel_Factory create() {
    return INSTANCE;
  }

  public static ExperienceViewModel newInstance() {
    return new ExperienceViewModel();
  }
}
