package com.dordedex.presentation.viewmodel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The @LazyClassKey of NewSeriesModel_HiltModules.BindsModule.Binds: the map key is the class name.
 */
@IdentifierNameString
public final class NewSeriesModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static NewSeriesModel keepFieldType;

  public static String lazyClassKeyName = "com.dordedex.presentation.viewmodel.NewSeriesModel";
}
