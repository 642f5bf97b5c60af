/*
 * Supplies EpisodeProgressDao by fetching an AppDatabase from its provider and handing it to
 * AppModule's provider method, reached through the module's single INSTANCE.
 */
package com.dordedex.di;

import com.dordedex.data.local.AppDatabase;
import com.dordedex.data.local.dao.EpisodeProgressDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEpisodeProgressDaoFactory implements Factory<EpisodeProgressDao> {
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideEpisodeProgressDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public EpisodeProgressDao get() {
    return provideEpisodeProgressDao(dbProvider.get());
  }

  public static AppModule_ProvideEpisodeProgressDaoFactory create(
      Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideEpisodeProgressDaoFactory(dbProvider);
  }

  public static EpisodeProgressDao provideEpisodeProgressDao(AppDatabase db) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null DAO fails here instead of being injected downstream.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEpisodeProgressDao(db));
  }
}
