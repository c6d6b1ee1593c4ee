/*
 * Creates ExperienceCheckInAdapter instances, which need no dependencies, so one stateless factory
 * serves every caller.
 */
package com.pingan.ai.invigilation.ui.demonstrate;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExperienceCheckInAdapter_Factory implements Factory<ExperienceCheckInAdapter> {
  // create() always returns this one object, while get() still makes a new adapter on each call.
  private static final ExperienceCheckInAdapter_Factory INSTANCE = new ExperienceCheckInAdapter_Factory();

  @Override
  public ExperienceCheckInAdapter get() {
    return newInstance();
  }

  public static ExperienceCheckInAdapter_Factory create() {
    return INSTANCE;
  }

  public static ExperienceCheckInAdapter newInstance() {
    return new ExperienceCheckInAdapter();
  }
}
