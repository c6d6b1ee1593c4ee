/*
 * A Dagger factory for ViewModelProviderFactory. get() reads the map of view-model classes to
 * providers from the injected provider and passes it to newInstance, which calls the constructor.
 * create() wraps a map provider for the component. newInstance lets code outside the graph build
 * the factory straight from a map.
 */
package com.pingan.ai.invigilation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the ViewModelProviderFactory from the map of view-model providers; the graph scopes it as a
 * singleton, so this get() runs once.
 */
public final class ViewModelProviderFactory_Factory implements Factory<ViewModelProviderFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ViewModelProviderFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelProviderFactory get() {
    // The map provider is read on each get(), so the map is taken when the factory is built, not
    // when this Dagger factory is made.
    return newInstance(creatorsProvider.get());
  }

  public static ViewModelProviderFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ViewModelProviderFactory_Factory(creatorsProvider);
  }

  public static ViewModelProviderFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new ViewModelProviderFactory(creators);
  }
}
