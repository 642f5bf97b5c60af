/*
 * Draws a one-line search field with an optional label above it, emitted as siblings so the
 * caller's layout places them. The caller holds the text state: it supplies value, receives edits
 * through onValueChange, and is told through onSearch when the keyboard's search key is pressed.
 */
package com.dordedex.presentation.ui.components.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.dordedex.R
import com.dordedex.presentation.theme.Black15
import com.dordedex.presentation.theme.Black50

@Composable
fun CustomTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = stringResource(R.string.enter_value),
    onSearch: () -> Unit,
    label: String? = ""
) {
    // The default label is an empty string rather than null, so an empty Text with its 8dp bottom
    // padding is still emitted; only passing null removes it and its spacing.
    if (label != null) {
        Text(
            text = label,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, end = 0.dp, bottom = 8.dp),
            style = MaterialTheme.typography.labelLarge
        )
    }

    val shapeTextField = RoundedCornerShape(8.dp)
    // Unfocused, the field shows white text on a dark translucent container with no border;
    // focused, it switches to black text and cursor on a white container with a white border.
    val colorsTextField: TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = Color.Black,
        unfocusedTextColor = Color.White,
        focusedContainerColor = Color.White,
        unfocusedContainerColor = Black50,
        cursorColor = Color.Black,
        focusedBorderColor = Color.White,
        unfocusedBorderColor = Color.Transparent,
        disabledBorderColor = Color.Transparent,
        focusedLabelColor = Color.White,
        unfocusedLabelColor = Color.White,
        unfocusedPlaceholderColor = Black15
    )
    val styleTextField = MaterialTheme.typography.labelLarge
    val keyboardOptionsTextField = KeyboardOptions(imeAction = ImeAction.Search)
    // Together with ImeAction.Search, this makes the keyboard show a search key that calls
    // onSearch without passing the text.
    val keyboardActions = KeyboardActions(onSearch = { onSearch() })

    // The height is fixed at 48dp and the content is clipped to the same 8dp corners as the
    // field's shape, with both the input and the placeholder kept to one line.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .height(48.dp)
            .clip(RoundedCornerShape(8.dp))
            .padding(vertical = 0.dp),
        textStyle = styleTextField,
        placeholder = {
            Text(
                text = placeholder,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge
            )
        },
        keyboardOptions = keyboardOptionsTextField,
        keyboardActions = keyboardActions,
        singleLine = true,
        shape = shapeTextField,
        colors = colorsTextField,
    )
}
