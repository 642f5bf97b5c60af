package com.dordedex.presentation.viewmodel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The @LazyClassKey of MoviesViewModel_HiltModules.BindsModule.Binds: the map key is the class name.
 */
@IdentifierNameString
public final class MoviesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static MoviesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dordedex.presentation.viewmodel.MoviesViewModel";
}
