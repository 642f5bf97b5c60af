/*
 * Draws a short text label on a small rounded, translucent background whose color is chosen by a
 * BubblePattern. An empty string draws nothing at all.
 */
package com.dordedex.presentation.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dordedex.presentation.theme.Black
import com.dordedex.presentation.theme.BrandBase
import com.dordedex.presentation.theme.Shapes
import com.dordedex.presentation.theme.White

@Composable
fun Bubble(
    modifier: Modifier = Modifier,
    pattern: BubblePattern,
    text: String
) {
    // Brand uses the brand color at 75% opacity and Dark uses black at 30%, so whatever lies
    // behind the bubble stays partly visible.
    val background = when(pattern) {
        BubblePattern.Brand -> BrandBase.copy(alpha = 0.75f)
        BubblePattern.Dark -> Black.copy(alpha = 0.3f)
    }
    // Both patterns give white text, so only the background differs.
    val textColor = when(pattern) {
        BubblePattern.Brand -> White
        BubblePattern.Dark -> White
    }

    // Returning here emits no Box, so an empty label takes no space and draws no background.
    if (text.isEmpty()) return

    Box(
        modifier = modifier
            .background(background, Shapes.small)
            .padding(3.dp)
    ) {
        Text(
            text = text,
            color = textColor,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
