/*
 * Renders one dropdown menu entry that shows a check icon when selected and turns dark gray while
 * it holds focus. The item's onFocusChanged modifier writes a local focus flag and the row
 * background reads it, so moving focus recomposes the highlight; clicks go straight to the
 * caller's onClick.
 */
package com.dordedex.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun FocusableDropdownMenuItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // remember keeps the flag across recompositions; it starts false whenever the item enters
    // composition.
    var isFocused by remember { mutableStateOf(false) }

    // Focus is tracked on the whole menu item, but the gray is painted only on the inner padded
    // Row.
    DropdownMenuItem(
        text = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (isFocused) Color.DarkGray else Color.Transparent)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Text stays white whether focused or not.
                Text(
                    text = text,
                    color = Color.White
                )
                // Show a checkmark if this item is selected
                if (selected) {
                    // Start padding of 8dp keeps the icon apart from the label.
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = "Selected",
                        modifier = Modifier.padding(start = 8.dp),
                        tint = Color.White
                    )
                }
            }
        },
        onClick = onClick,
        modifier = Modifier
            .onFocusChanged { isFocused = it.isFocused }
    )
}
