/*
 * Draws one full-width navigation menu row: an icon and a label whose colors depend on whether the
 * row's route is the selected one and whether the row has focus. Focus is kept in local remembered
 * state, which onFocusChanged updates. Focus wins over selection for both the background and the
 * content color. Clicks go straight to the caller's onClick.
 */
package com.dordedex.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dordedex.presentation.theme.Black15
import com.dordedex.presentation.theme.Black50
import com.dordedex.presentation.theme.BrandBase
import com.dordedex.presentation.theme.White
import com.dordedex.presentation.ui.components.common.SvgIcon

@Composable
fun MenuItem(
    route: String,
    selectedRoute: String?,
    titleRes: Int,
    iconRes: Int,
    onClick: () -> Unit,
) {
    // A null selectedRoute never equals a non-null route, so no row is selected.
    val isSelected = selectedRoute == route
    // Remembered so the focus flag survives recomposition; it is written only by onFocusChanged
    // below.
    var isFocused by remember { mutableStateOf(false) }

    // Only focus changes the background; selected and unselected rows both stay transparent.
    val backgroundColor = when {
        isFocused -> Black50
        isSelected -> Color.Transparent
        else -> Color.Transparent
    }

    // A row that is both focused and selected gets White, not BrandBase, because focus is checked
    // first.
    val contentColor = when {
        isFocused -> White
        isSelected -> BrandBase
        else -> Black15
    }

    // onFocusChanged sits before clickable and focusable so it sees the focus those later
    // modifiers take.
    val modifier = Modifier
        .fillMaxWidth()
        .size(60.dp)
        .background(backgroundColor)
        .onFocusChanged { focusState -> isFocused = focusState.isFocused }
        .clickable { onClick() }
        .focusable()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(4.dp))
        // The title string also serves as the icon's content description.
        SvgIcon(
            iconRes = iconRes,
            contentDescription = stringResource(titleRes),
            tint = contentColor
        )
        Spacer(Modifier.width(32.dp))
        Text(
            text = stringResource(titleRes),
            color = contentColor,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
