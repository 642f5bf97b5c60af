/*
 * Produces MoviesViewModel from an IMovieRepository provider. get() resolves the repository and
 * hands it to newInstance, which callers can also use directly when they already hold a
 * repository.
 */
package com.dordedex.presentation.viewmodel;

import com.dordedex.data.repository.IMovieRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoviesViewModel_Factory implements Factory<MoviesViewModel> {
  private final Provider<IMovieRepository> movieRepositoryProvider;

  public MoviesViewModel_Factory(Provider<IMovieRepository> movieRepositoryProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
  }

  @Override
  public MoviesViewModel get() {
    // No instance is kept, so two get() calls yield two separate view models.
    return newInstance(movieRepositoryProvider.get());
  }

  public static MoviesViewModel_Factory create(
      Provider<IMovieRepository> movieRepositoryProvider) {
    return new MoviesViewModel_Factory(movieRepositoryProvider);
  }

  public static MoviesViewModel newInstance(IMovieRepository movieRepository) {
    return new MoviesViewModel(movieRepository);
  }
}
