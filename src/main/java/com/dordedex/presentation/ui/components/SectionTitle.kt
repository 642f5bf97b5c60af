/*
 * Draws a section header row: the title at the start and, when a handler is given, a clickable
 * "All" row at the far end. Both are vertically centred with 18dp side and 12dp vertical padding.
 * The link row's content comes from ComposableSingletonsSectionTitleKt.seeAllLabel.
 */
package com.dordedex.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dordedex.presentation.theme.White

/**
 * A section's title; the "All" link is shown, and clickable, only when onSeeAllClick is given.
 */
@Composable
fun SectionTitle(title: String, onSeeAllClick: (() -> Unit)?) {
    // SpaceBetween pushes the link to the far end; without a link, the title alone sits at the
    // start.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title sets its colour directly, so unlike the link it ignores LocalContentColor.
        Text(text = title, color = White, style = MaterialTheme.typography.headlineMedium)
        if (onSeeAllClick != null) {
            // The link's label takes the content colour, white on the dark screens.
            CompositionLocalProvider(LocalContentColor provides White) {
                // clickable wraps the whole inner row, so all of the link's content responds to a
                // tap.
                Row(
                    modifier = Modifier.clickable(onClick = onSeeAllClick),
                    verticalAlignment = Alignment.CenterVertically,
                    content = ComposableSingletonsSectionTitleKt.seeAllLabel
                )
            }
        }
    }
}
