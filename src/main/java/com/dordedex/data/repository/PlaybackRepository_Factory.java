/*
 * Builds a PlaybackRepository for the dependency graph by taking an EpisodeProgressDao from the
 * injected provider and passing it to the repository's constructor.
 */
package com.dordedex.data.repository;

import com.dordedex.data.local.dao.EpisodeProgressDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackRepository_Factory implements Factory<PlaybackRepository> {
  private final Provider<EpisodeProgressDao> daoProvider;

  public PlaybackRepository_Factory(Provider<EpisodeProgressDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public PlaybackRepository get() {
    // The provider is asked on every call and a new repository is constructed each time, so this
    // factory keeps no instance of its own.
    return newInstance(daoProvider.get());
  }

  public static PlaybackRepository_Factory create(Provider<EpisodeProgressDao> daoProvider) {
    return new PlaybackRepository_Factory(daoProvider);
  }

  public static PlaybackRepository newInstance(EpisodeProgressDao dao) {
    return new PlaybackRepository(dao);
  }
}
