/*
 * Builds the app's text styles: one font family from five bundled weights, and a Material 3
 * Typography whose display, headline, body and label roles use it. DordeDexTheme passes this
 * Typography to MaterialTheme, so text styled through MaterialTheme.typography gets these sizes
 * and line heights.
 */
package com.dordedex.presentation.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dordedex.R

/**
 * Five weights, Light through Bold, each backed by its own font resource; a TextStyle picks the
 * file by its fontWeight.
 */
val EcbFontFamily = FontFamily(
    Font(R.font.ecb_light, FontWeight.Light),
    Font(R.font.ecb_regural, FontWeight.Normal),
    Font(R.font.ecb_medium, FontWeight.Medium),
    Font(R.font.ecb_semibold, FontWeight.SemiBold),
    Font(R.font.ecb_bold, FontWeight.Bold),
)

/**
 * Sizes step down by 2 sp per role. Display and headline styles use Medium weight with a line
 * height 1.25 times the size (30 sp gives 37.5 sp); body and label styles use Normal weight with
 * 1.46 times (16 sp gives 23.36 sp). Roles not set here, such as the title styles and labelSmall,
 * keep the Material defaults, which do not use EcbFontFamily.
 */
val Typography = Typography(

    displayLarge = TextStyle(
        fontFamily = EcbFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 30.sp,
        lineHeight = 37.5.sp
    ),

    displayMedium = TextStyle(
        fontFamily = EcbFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 28.sp,
        lineHeight = 35.sp
    ),

    displaySmall = TextStyle(
        fontFamily = EcbFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 26.sp,
        lineHeight = 32.5.sp
    ),

    headlineLarge = TextStyle(
        fontFamily = EcbFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 24.sp,
        lineHeight = 30.sp
    ),

    headlineMedium = TextStyle(
        fontFamily = EcbFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 22.sp,
        lineHeight = 27.5.sp
    ),

    bodyLarge = TextStyle(
        fontFamily = EcbFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 20.sp,
        lineHeight = 29.2.sp
    ),

    bodyMedium = TextStyle(
        fontFamily = EcbFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp,
        lineHeight = 26.28.sp
    ),

    bodySmall = TextStyle(
        fontFamily = EcbFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 23.36.sp
    ),

    labelLarge = TextStyle(
        fontFamily = EcbFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 20.44.sp
    ),

    labelMedium = TextStyle(
        fontFamily = EcbFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 17.52.sp
    )
)
