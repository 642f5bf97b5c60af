package com.dordedex.presentation.viewmodel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The @LazyClassKey of MoviesViewModel_HiltModules.KeyModule.Provide: the map key is the class name.
 */
@IdentifierNameString
public final class MoviesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static MoviesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dordedex.presentation.viewmodel.MoviesViewModel";
}
