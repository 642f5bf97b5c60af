/*
 * Exposes the IMovieRepository binding. get() resolves an ApiService, and the static
 * provideMovieRepository delegates to AppModule.INSTANCE, so consumers depend only on the
 * interface while the module chooses the implementation.
 */
package com.dordedex.di;

import com.dordedex.data.api.ApiService;
import com.dordedex.data.repository.IMovieRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMovieRepositoryFactory implements Factory<IMovieRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public AppModule_ProvideMovieRepositoryFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IMovieRepository get() {
    return provideMovieRepository(apiServiceProvider.get());
  }

  public static AppModule_ProvideMovieRepositoryFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new AppModule_ProvideMovieRepositoryFactory(apiServiceProvider);
  }

  public static IMovieRepository provideMovieRepository(ApiService apiService) {
    // Fails with a NullPointerException when the module returns null, which keeps a null
    // repository out of every consumer of this binding.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMovieRepository(apiService));
  }
}
