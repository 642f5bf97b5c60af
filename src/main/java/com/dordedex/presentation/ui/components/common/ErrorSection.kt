/*
 * Shows a fixed red message from the network_error string resource, in the same full-width, 16 dp
 * padded, start-aligned box as EmptySection.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dordedex.R

@Composable
fun ErrorSection() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // The text comes from a resource at composition time, so callers pass nothing and cannot
        // change the message.
        Text(
            text = stringResource(R.string.network_error),
            color = Color.Red,
        )
    }
}
