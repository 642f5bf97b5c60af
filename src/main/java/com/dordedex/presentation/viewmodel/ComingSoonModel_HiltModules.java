/*
 * Registers ComingSoonModel with Hilt's view-model lookup through two map contributions keyed by
 * its class: BindsModule maps the key to the model itself, typed as ViewModel, and KeyModule adds
 * the same key to the KeySet map.
 */
package com.dordedex.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ComingSoonModel_HiltModules {
  private ComingSoonModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(ComingSoonModel.class)
    public abstract ViewModel binds(ComingSoonModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(ComingSoonModel.class)
    public static boolean provide() {
      // The key is what this contribution adds; the constant true only fills the value slot.
      return true;
    }
  }
}
