/*
 * Reports whether the secure setting navigation_mode equals 2. An absent setting counts as false.
 */
package com.dordedex.data.funcs

import android.content.Context
import android.provider.Settings

fun isGestureNavigationEnabled(context: Context): Boolean = try {
    Settings.Secure.getInt(context.contentResolver, "navigation_mode") == 2
} catch (e: Settings.SettingNotFoundException) {
    false
}
