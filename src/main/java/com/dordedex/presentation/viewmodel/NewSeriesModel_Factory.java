/*
 * Constructs NewSeriesModel from an IMovieRepository supplied by a provider. The provider is
 * stored at construction and read only when get() runs, so the repository is resolved once per
 * request.
 */
package com.dordedex.presentation.viewmodel;

import com.dordedex.data.repository.IMovieRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewSeriesModel_Factory implements Factory<NewSeriesModel> {
  private final Provider<IMovieRepository> movieRepositoryProvider;

  public NewSeriesModel_Factory(Provider<IMovieRepository> movieRepositoryProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
  }

  @Override
  public NewSeriesModel get() {
    return newInstance(movieRepositoryProvider.get());
  }

  public static NewSeriesModel_Factory create(
      Provider<IMovieRepository> movieRepositoryProvider) {
    return new NewSeriesModel_Factory(movieRepositoryProvider);
  }

  public static NewSeriesModel newInstance(IMovieRepository movieRepository) {
    // Also callable directly with a repository, bypassing the provider.
    return new NewSeriesModel(movieRepository);
  }
}
