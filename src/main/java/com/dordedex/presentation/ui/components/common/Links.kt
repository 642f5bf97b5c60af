/*
 * Two clickable text links give press feedback only by changing color. Each remembers its own
 * MutableInteractionSource, passes it to clickable with the ripple turned off (indication = null),
 * and reads the pressed state back from that same source to pick the text color on each
 * recomposition. UnderlinedLink uses brand colors with an underline. NonUnderlinedLink switches
 * between white and Black15 with no decoration.
 */
package com.dordedex.presentation.ui.components.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.dordedex.presentation.theme.Black15
import com.dordedex.presentation.theme.Brand40
import com.dordedex.presentation.theme.BrandBase

@Composable
fun UnderlinedLink(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the same source lives across recompositions; a fresh one each pass would lose
    // the pressed state collected from it.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState().value
    // With indication disabled, this color swap from BrandBase to Brand40 is the only visual sign
    // of a press.
    val color = if (isPressed) Brand40 else BrandBase

    Text(
        text = text,
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        ),
        color = color,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        textDecoration = TextDecoration.Underline,
        lineHeight = 20.44.sp
    )
}

@Composable
fun NonUnderlinedLink(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState().value
    // Same press logic as UnderlinedLink, but white at rest and Black15 while held.
    val color = if (isPressed) Black15 else Color.White

    Text(
        text = text,
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        ),
        color = color,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.44.sp
    )
}
