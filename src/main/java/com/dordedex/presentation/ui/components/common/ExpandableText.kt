/*
 * Clips text to maxLines with an ellipsis, and adds a tappable label below it when the clipped
 * text overflows. Tapping either the text or the label expands it to unlimited lines. The layout
 * callback decides whether the label shows.
 */
package com.dordedex.presentation.ui.components.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.dordedex.presentation.theme.Black15
import com.dordedex.presentation.theme.Typography

@Composable
fun ExpandableText(
    text: String,
    maxLines: Int = 2,
    style: TextStyle = Typography.labelLarge,
) {
    var expanded by remember { mutableStateOf(false) }
    // Set only while collapsed, so it holds whether the clipped layout overflowed. It stays false
    // for text that fits.
    var overflowed by remember { mutableStateOf(false) }
    Column {
        Text(
            text = text,
            modifier = if (!expanded) {
                // Expanding is one-way, since nothing ever sets expanded back to false.
                Modifier.clickable { expanded = true }
            } else {
                Modifier
            },
            maxLines = if (expanded) Int.MAX_VALUE else maxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { textLayoutResult ->
                if (!expanded) {
                    overflowed = textLayoutResult.hasVisualOverflow
                }
            },
            style = style
        )

        // With maxLines 2 and text that wraps to four lines, hasVisualOverflow is true, so the
        // label shows until a tap.
        if (!expanded && overflowed) {
            Text(
                text = "ещё",
                modifier = Modifier.clickable { expanded = true },
                style = style.copy(color = Black15)
            )
        }
    }
}
