/*
 * Fills the dispatchingAndroidInjector field of an already created InvigilationApp. injectMembers
 * pulls one DispatchingAndroidInjector<Activity> from the stored provider and passes it to the
 * static setter, which can also be called directly when an injector is already at hand.
 */
package com.pingan.ai.invigilation;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class InvigilationApp_MembersInjector implements MembersInjector<InvigilationApp> {
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  public InvigilationApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<InvigilationApp> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    return new InvigilationApp_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(InvigilationApp instance) {
    // Calls get() again on every injection and keeps nothing, so each injected app receives
    // whatever the provider returns at that moment.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(InvigilationApp instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    // Assigns the field directly, so that field cannot be private and must stay reachable from
    // this package.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
