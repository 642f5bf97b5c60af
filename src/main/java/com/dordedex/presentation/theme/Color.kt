/*
 * Defines the app's palette as fully opaque ARGB constants in brand, black and yellow families,
 * each with a base shade and numbered variants for the theme schemes.
 */
package com.dordedex.presentation.theme

import androidx.compose.ui.graphics.Color

val Black = Color(0xFF000000)
val White = Color(0xFFFFFFFF)

val BrandBase = Color(0xFFFF3D00)
val Brand40 = Color(0xFFFFC5B3)
val Brand30 = Color(0xFFFFB199)
val Brand20 = Color(0xFFFF8B66)
val Brand15 = Color(0xFFFF6433)

/**
 * Holds the same value as Black above.
 */
val BlackBase = Color(0xFF000000)
val Black50 = Color(0xFF1C1C1C)
val Black30 = Color(0xFF575757)
val Black40 = Color(0xFF3A3A3A)
val Black15 = Color(0xFF848484)

val YellowBase = Color(0xFFF79022)
val Yellow40 = Color(0xFFF9A64E)
val Yellow30 = Color(0xFFFABC7A)
val Yellow20 = Color(0xFFFCD3A7)
val Yellow15 = Color(0xFFFDDEBD)
