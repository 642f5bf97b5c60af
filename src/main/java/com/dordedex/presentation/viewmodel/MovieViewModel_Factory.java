/*
 * Assembles MovieViewModel from two dependencies, a GetMovieDetailsUseCase and a
 * PlaybackRepository, each resolved from its own provider. The static newInstance takes them in
 * the constructor's order, and create() only captures both providers for later get() calls.
 */
package com.dordedex.presentation.viewmodel;

import com.dordedex.data.repository.PlaybackRepository;
import com.dordedex.domain.usecase.GetMovieDetailsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieViewModel_Factory implements Factory<MovieViewModel> {
  private final Provider<GetMovieDetailsUseCase> getMovieDetailsUseCaseProvider;

  private final Provider<PlaybackRepository> playbackRepoProvider;

  public MovieViewModel_Factory(
      Provider<GetMovieDetailsUseCase> getMovieDetailsUseCaseProvider,
      Provider<PlaybackRepository> playbackRepoProvider) {
    this.getMovieDetailsUseCaseProvider = getMovieDetailsUseCaseProvider;
    this.playbackRepoProvider = playbackRepoProvider;
  }

  @Override
  public MovieViewModel get() {
    // The use case provider is queried before the playback repository, and a new view model is
    // built on every call.
    return newInstance(getMovieDetailsUseCaseProvider.get(), playbackRepoProvider.get());
  }

  public static MovieViewModel_Factory create(
      Provider<GetMovieDetailsUseCase> getMovieDetailsUseCaseProvider,
      Provider<PlaybackRepository> playbackRepoProvider) {
    return new MovieViewModel_Factory(getMovieDetailsUseCaseProvider, playbackRepoProvider);
  }

  public static MovieViewModel newInstance(GetMovieDetailsUseCase getMovieDetailsUseCase,
      PlaybackRepository playbackRepo) {
    return new MovieViewModel(getMovieDetailsUseCase, playbackRepo);
  }
}
