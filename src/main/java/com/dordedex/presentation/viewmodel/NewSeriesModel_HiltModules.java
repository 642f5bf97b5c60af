/*
 * Registers NewSeriesModel for Hilt's view-model lookup: BindsModule puts the model into the
 * ViewModel map keyed by its class, and KeyModule puts the same key with value true into the
 * KeySet map. Private constructors on all three classes mean they serve only as module
 * declarations.
 */
package com.dordedex.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewSeriesModel_HiltModules {
  private NewSeriesModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(NewSeriesModel.class)
    public abstract ViewModel binds(NewSeriesModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(NewSeriesModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
