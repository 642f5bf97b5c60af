/*
 * Provides two Compose button styles, a filled one and an outlined one, that share one shape,
 * height, padding values and a private content layout. Each button remembers its own
 * MutableInteractionSource and hands it to the Material button, so it can watch that button's
 * interactions. The filled button collects focus events to draw a thick outer border, and the
 * outlined button reads press state to recolour its border and text. Both pass label, optional
 * caption and optional icon to ButtonContent, which places the icon before or after the text
 * column.
 */
package com.dordedex.presentation.ui.components.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dordedex.presentation.theme.Black15
import com.dordedex.presentation.theme.Black40
import com.dordedex.presentation.theme.BrandBase

@Composable
fun SolidButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    description: String? = "",
    enabled: Boolean = true,
    icon: @Composable (() -> Unit)? = null,
    iconPosition: IconPosition = IconPosition.Start
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Set only by the collector below; press, hover and other interactions fall through the when
    // and leave it unchanged.
    var isFocused by remember { mutableStateOf(false) }
    
    // Track focus so a focus border can be drawn around the button
    LaunchedEffect(interactionSource) {
        // Keyed on the remembered source, so one collector runs for as long as the button stays in
        // composition and is cancelled when it leaves.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus -> isFocused = true
                is FocusInteraction.Unfocus -> isFocused = false
            }
        }
    }
    
    // The border is drawn by a modifier chained after the size modifier, so it traces the same
    // rounded shape at 4.dp wide only while focused.
    val focusModifier = if (isFocused) {
        Modifier.border(BorderStroke(4.dp, Black40), ButtonShape)
    } else {
        Modifier
    }
    
    Button(
        onClick = onClick,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (enabled) BrandBase else Black40,
            contentColor = Color.White,
            disabledContainerColor = Black40,
            disabledContentColor = Black15
        ),
        shape = ButtonShape,
        contentPadding = if (!description.isNullOrBlank()) ButtonPaddingWithDescription else ButtonPadding,
        interactionSource = interactionSource,
        modifier = modifier.defaultMinSize(minHeight = ButtonHeight).then(focusModifier)
    ) {
        ButtonContent(text, icon, iconPosition, description)
    }
}

@Composable
fun OutlineButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: @Composable (() -> Unit)? = null,
    iconPosition: IconPosition = IconPosition.Start
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Recomposes the button on each press and release so the colours below follow the finger.
    val isPressed by interactionSource.collectIsPressedAsState()
    
    // Disabled is checked first, so a disabled button stays Black15 even if a press is reported.
    val borderColor = when {
        !enabled -> Black15
        isPressed -> BrandBase
        else -> Color.White
    }
    
    val contentColor = when {
        !enabled -> Black15
        isPressed -> BrandBase
        else -> Color.White
    }
    
    OutlinedButton(
        onClick = onClick,
        enabled = enabled,
        shape = ButtonShape,
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Unspecified,
            contentColor = contentColor,
            disabledContainerColor = Black15,
            disabledContentColor = Black15
        ),
        contentPadding = ButtonPadding,
        interactionSource = interactionSource,
        modifier = modifier.height(ButtonHeight)
    ) {
        ButtonContent(text, icon, iconPosition)
    }
}

@Composable
private fun ButtonContent(
    text: String,
    icon: @Composable (() -> Unit)? = null,
    iconPosition: IconPosition = IconPosition.Start,
    description:String? = ""
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The icon is drawn only when one is given and its position matches this branch, with an
        // 8.dp gap on the side facing the text.
        if (icon != null && iconPosition == IconPosition.Start) {
            icon()
            Spacer(modifier = Modifier.size(8.dp))
        }
        Column (
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = text,
                style = MaterialTheme.typography.labelLarge.copy(
                    fontWeight = FontWeight.Medium,
                    fontSize = 14.sp
                ),
                textAlign = TextAlign.Center
            )
            // Only empty or null captions are skipped here, so a whitespace-only caption is still
            // laid out while SolidButton keeps the normal padding for it.
            if (description?.isNotEmpty() == true) {
                Text(
                    text = description,
                    style = MaterialTheme.typography.labelSmall,
                    textAlign = TextAlign.Center
                )
            }
        }

        if (icon != null && iconPosition == IconPosition.End) {
            Spacer(modifier = Modifier.size(8.dp))
            icon()
        }
    }
}

/**
 * Shared by both buttons; changing these changes every button in the file.
 */
private val ButtonHeight = 44.dp
private val ButtonShape = RoundedCornerShape(8.dp)
private val ButtonPadding = PaddingValues(
    horizontal = 16.dp,
    vertical = 12.dp
)
private val ButtonPaddingWithDescription = PaddingValues(
    horizontal = 16.dp,
    vertical = 4.dp
)
