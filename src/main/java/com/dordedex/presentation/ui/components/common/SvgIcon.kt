/*
 * Draws a vector drawable resource as a Material Icon centered in a 20 dp box that the icon fills.
 * The default tint, Color.Unspecified, leaves the drawable's own colors unchanged.
 */
package com.dordedex.presentation.ui.components.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

@Composable
fun SvgIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    contentDescription: String? = null,
    tint: Color = Color.Unspecified   // 필요하면 색 지정
) {
    // iconRes must name a vector drawable XML, since vectorResource parses it into an ImageVector.
    val painter = rememberVectorPainter(ImageVector.vectorResource(iconRes))
    // A size set earlier in the caller's modifier chain takes precedence over this 20 dp.
    Box(modifier = modifier.size(20.dp), contentAlignment = Alignment.Center) {
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            tint = tint,
            modifier = Modifier.fillMaxSize()
        )
    }
}
