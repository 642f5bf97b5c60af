/*
 * Wraps content in MaterialTheme with the app's color scheme, Typography and Shapes, picking the
 * dark or light scheme from a flag that defaults to the system setting. Both schemes map the same
 * palette constants onto Material roles.
 */
package com.dordedex.presentation.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

private val DarkColorScheme = darkColorScheme(
    primary = BrandBase,
    onPrimary = White,
    primaryContainer = Brand20,
    onPrimaryContainer = White,

    secondary = YellowBase,
    onSecondary = Black15,

    tertiary = Black50,

    background = Black,
    onBackground = White,

    surface = Black30,
    onSurface = White,

    error = Brand15,
    onError = White
)

//TODO пока нет отличный цветов для светлой темы, потому сейчас они имеют такие же значения как и для темной
private val LightColorScheme = lightColorScheme(
    primary = BrandBase,
    onPrimary = White,
    primaryContainer = Brand20,
    onPrimaryContainer = White,

    secondary = YellowBase,
    onSecondary = Black15,

    tertiary = Black50,

    background = Black,
    onBackground = White,

    surface = Black30,
    onSurface = White,

    error = Brand15,
    onError = White
)

@Composable
fun DordeDexTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Roles not set below, such as tertiaryContainer or outline, come from the darkColorScheme or
    // lightColorScheme defaults, so the two schemes still differ in those roles even though the
    // set ones match.
    val colorScheme = if (darkTheme) {
        DarkColorScheme
    } else {
        LightColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
