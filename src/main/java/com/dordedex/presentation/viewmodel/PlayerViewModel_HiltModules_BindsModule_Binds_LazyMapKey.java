package com.dordedex.presentation.viewmodel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The @LazyClassKey of PlayerViewModel_HiltModules.BindsModule.Binds: the map key is the class name.
 */
@IdentifierNameString
public final class PlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static PlayerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dordedex.presentation.viewmodel.PlayerViewModel";
}
