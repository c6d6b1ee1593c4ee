/*
 * Creates DownloadTypeViewModel, which takes no dependencies, so the factory holds no state and a
 * single shared factory serves every caller of create.
 */
package com.pingan.ai.invigilation.ui.datadownload;

import dagger.internal.Factory;

public final class DownloadTypeViewModel_Factory implements Factory<DownloadTypeViewModel> {
  @Override
  public DownloadTypeViewModel get() {
    return newInstance();
  }

  public static DownloadTypeViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DownloadTypeViewModel newInstance() {
    return new DownloadTypeViewModel();
  }

  /**
   * The JVM initializes INSTANCE only when create first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final DownloadTypeViewModel_Factory INSTANCE = new DownloadTypeViewModel_Factory();
  }
}
