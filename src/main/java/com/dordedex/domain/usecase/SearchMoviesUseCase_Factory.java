/*
 * Creates a SearchMoviesUseCase from a MovieRepository obtained through its provider. create()
 * wraps a provider for wiring into the graph, and newInstance() builds the use case directly from
 * a repository already at hand.
 */
package com.dordedex.domain.usecase;

import com.dordedex.data.repository.MovieRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchMoviesUseCase_Factory implements Factory<SearchMoviesUseCase> {
  private final Provider<MovieRepository> movieRepositoryProvider;

  public SearchMoviesUseCase_Factory(Provider<MovieRepository> movieRepositoryProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
  }

  @Override
  public SearchMoviesUseCase get() {
    // The use case takes the concrete MovieRepository, not the IMovieRepository interface that
    // AppModule provides.
    return newInstance(movieRepositoryProvider.get());
  }

  public static SearchMoviesUseCase_Factory create(
      Provider<MovieRepository> movieRepositoryProvider) {
    return new SearchMoviesUseCase_Factory(movieRepositoryProvider);
  }

  public static SearchMoviesUseCase newInstance(MovieRepository movieRepository) {
    return new SearchMoviesUseCase(movieRepository);
  }
}
