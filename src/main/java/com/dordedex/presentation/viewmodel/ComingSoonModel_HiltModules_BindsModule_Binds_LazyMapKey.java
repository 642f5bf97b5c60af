package com.dordedex.presentation.viewmodel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The @LazyClassKey of ComingSoonModel_HiltModules.BindsModule.Binds: the map key is the class name.
 */
@IdentifierNameString
public final class ComingSoonModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ComingSoonModel keepFieldType;

  public static String lazyClassKeyName = "com.dordedex.presentation.viewmodel.ComingSoonModel";
}
