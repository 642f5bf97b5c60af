package com.dordedex.presentation.viewmodel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The @LazyClassKey of HomeViewModel_HiltModules.KeyModule.Provide: the map key is the class name.
 */
@IdentifierNameString
public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dordedex.presentation.viewmodel.HomeViewModel";
}
