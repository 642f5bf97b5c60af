/*
 * Builds ComingSoonModel from an IMovieRepository provider; the BindsModule in
 * ComingSoonModel_HiltModules maps ComingSoonModel as a ViewModel and needs a binding like this
 * one to create it.
 */
package com.dordedex.presentation.viewmodel;

import com.dordedex.data.repository.IMovieRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComingSoonModel_Factory implements Factory<ComingSoonModel> {
  private final Provider<IMovieRepository> movieRepositoryProvider;

  public ComingSoonModel_Factory(Provider<IMovieRepository> movieRepositoryProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
  }

  @Override
  public ComingSoonModel get() {
    // Each call resolves the repository and constructs a new model; nothing is cached here.
    return newInstance(movieRepositoryProvider.get());
  }

  public static ComingSoonModel_Factory create(
      Provider<IMovieRepository> movieRepositoryProvider) {
    return new ComingSoonModel_Factory(movieRepositoryProvider);
  }

  public static ComingSoonModel newInstance(IMovieRepository movieRepository) {
    return new ComingSoonModel(movieRepository);
  }
}
