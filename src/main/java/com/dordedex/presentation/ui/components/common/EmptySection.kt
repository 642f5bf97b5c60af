/*
 * Shows a caller-supplied message in white, start-aligned inside a full-width box padded 16 dp on
 * every side, as the placeholder for a section with nothing to list.
 */
package com.dordedex.presentation.ui.components.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun EmptySection(
    message: String
) {
    // Uses the same box setup as ErrorSection, so the empty and error states sit in the same spot.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = message,
            color = Color.White
        )
    }

}
