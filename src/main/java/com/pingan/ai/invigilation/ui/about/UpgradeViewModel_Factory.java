/*
 * Builds UpgradeViewModel instances from an AppUpgradeRepository and an AppUpgrader. get pulls one
 * of each from its two providers and passes them to newInstance, which calls the constructor.
 * create and the constructor only keep the providers, so no dependency is resolved until get runs.
 */
package com.pingan.ai.invigilation.ui.about;

import com.pingan.ai.invigilation.datasource.repository.AppUpgradeRepository;
import com.pingan.ai.invigilation.upgrade.AppUpgrader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradeViewModel_Factory implements Factory<UpgradeViewModel> {
  private final Provider<AppUpgradeRepository> upgradeRepoProvider;
  private final Provider<AppUpgrader> upgraderProvider;

  public UpgradeViewModel_Factory(Provider<AppUpgradeRepository> upgradeRepoProvider,
      Provider<AppUpgrader> upgraderProvider) {
    this.upgradeRepoProvider = upgradeRepoProvider;
    this.upgraderProvider = upgraderProvider;
  }

  @Override
  public UpgradeViewModel get() {
    // The upgrade repository is resolved before the upgrader, the same order the view model
    // constructor takes them; each call returns a new view model.
    return newInstance(upgradeRepoProvider.get(), upgraderProvider.get());
  }

  public static UpgradeViewModel_Factory create(
      Provider<AppUpgradeRepository> upgradeRepoProvider, Provider<AppUpgrader> upgraderProvider) {
    return new UpgradeViewModel_Factory(upgradeRepoProvider, upgraderProvider);
  }

  public static UpgradeViewModel newInstance(AppUpgradeRepository upgradeRepo, AppUpgrader upgrader) {
    return new UpgradeViewModel(upgradeRepo, upgrader);
  }
}
