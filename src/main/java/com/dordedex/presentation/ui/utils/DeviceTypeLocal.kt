/*
 * Gives composables the current DeviceType through composition.
 */
package com.dordedex.presentation.ui.utils

import androidx.compose.runtime.staticCompositionLocalOf

import com.dordedex.data.model.DeviceType

/**
 * Reading it without a provider throws.
 */
val LocalDeviceType = staticCompositionLocalOf<DeviceType> { error("No DeviceType provided") }
