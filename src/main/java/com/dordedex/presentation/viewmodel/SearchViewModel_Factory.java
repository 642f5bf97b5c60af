/*
 * Creates SearchViewModel from a SavedStateHandle and an IMovieRepository. The handle is resolved
 * through its provider like any other dependency, so every graph that requests this view model
 * must bind a SavedStateHandle.
 */
package com.dordedex.presentation.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.dordedex.data.repository.IMovieRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IMovieRepository> movieRepositoryProvider;

  public SearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IMovieRepository> movieRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.movieRepositoryProvider = movieRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // The handle is fetched before the repository on each call, and a new view model is returned.
    return newInstance(savedStateHandleProvider.get(), movieRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IMovieRepository> movieRepositoryProvider) {
    return new SearchViewModel_Factory(savedStateHandleProvider, movieRepositoryProvider);
  }

  public static SearchViewModel newInstance(SavedStateHandle savedStateHandle,
      IMovieRepository movieRepository) {
    return new SearchViewModel(savedStateHandle, movieRepository);
  }
}
