/*
 * Binds MovieViewModel into Hilt's ViewModel map keyed by its class, and adds that class key to
 * the KeySet map through a provider that returns true.
 */
package com.dordedex.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MovieViewModel_HiltModules {
  private MovieViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(MovieViewModel.class)
    public abstract ViewModel binds(MovieViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(MovieViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
