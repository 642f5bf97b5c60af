/*
 * Builds PlayerViewModel from the Application and a PlaybackRepository, each taken from its own
 * provider; the same PlaybackRepository binding also feeds MovieViewModel_Factory.
 */
package com.dordedex.presentation.viewmodel;

import android.app.Application;

import com.dordedex.data.repository.PlaybackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<PlaybackRepository> playbackRepoProvider;

  public PlayerViewModel_Factory(Provider<Application> appProvider,
      Provider<PlaybackRepository> playbackRepoProvider) {
    this.appProvider = appProvider;
    this.playbackRepoProvider = playbackRepoProvider;
  }

  @Override
  public PlayerViewModel get() {
    // Both providers are read on every call, application first, and the results go to the
    // constructor in that order, giving a new view model each time.
    return newInstance(appProvider.get(), playbackRepoProvider.get());
  }

  public static PlayerViewModel_Factory create(Provider<Application> appProvider,
      Provider<PlaybackRepository> playbackRepoProvider) {
    return new PlayerViewModel_Factory(appProvider, playbackRepoProvider);
  }

  public static PlayerViewModel newInstance(Application app, PlaybackRepository playbackRepo) {
    return new PlayerViewModel(app, playbackRepo);
  }
}
