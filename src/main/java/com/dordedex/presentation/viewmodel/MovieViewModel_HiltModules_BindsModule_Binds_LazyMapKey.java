package com.dordedex.presentation.viewmodel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The @LazyClassKey of MovieViewModel_HiltModules.BindsModule.Binds: the map key is the class name.
 */
@IdentifierNameString
public final class MovieViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static MovieViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dordedex.presentation.viewmodel.MovieViewModel";
}
