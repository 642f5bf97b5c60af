/*
 * Draws a scrollable registration form over a black-to-brand gradient, with a title, login and
 * password fields, a register button and a link for users who already have an account. Both field
 * values live in local Compose state. Each field's onValueChange writes its text back into that
 * state, which recomposes the screen with the new value.
 */
package com.dordedex.presentation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dordedex.R
import com.dordedex.presentation.theme.BrandBase
import com.dordedex.presentation.theme.White
import com.dordedex.presentation.ui.components.common.SolidButton
import com.dordedex.presentation.ui.components.common.CustomTextField
import com.dordedex.presentation.ui.components.common.UnderlinedLink

/**
 * Takes no parameters and returns nothing, so the typed login and password stay inside this
 * composable.
 */
@Composable
fun RegistrationScreen() {
    // remember keeps each string across recompositions but not across configuration changes,
    // because it is not rememberSaveable, and each starts as an empty string.
    var login by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }

    // The Box fills the screen, so the gradient spans it: solid black from 0 to 0.75 of the
    // height, then a blend into BrandBase. On an 800dp-tall screen that is black for the top 600dp
    // and a blend over the last 200dp.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    0f to Color.Black,
                    0.75f to Color.Black,
                    1f to BrandBase,
                )
            )
    ) {
        // The 16dp horizontal padding makes each fillMaxWidth child 32dp narrower than the screen,
        // and verticalScroll lets the form scroll when it is taller than the viewport.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Together with the next spacer, this leaves a 64dp gap above the title.
            Spacer(Modifier.height(40.dp))

            Spacer(Modifier.height(24.dp))

            Text(
                text = stringResource(R.string.registration),
                color = White,
                style = MaterialTheme.typography.displayLarge
            )

            Spacer(Modifier.height(32.dp))

            // The field shows only what is in login, so without the assignment in onValueChange
            // the typed characters would not appear.
            CustomTextField(
                value = login,
                onValueChange = { login = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.enter_login),
                onSearch = {},
                label = stringResource(R.string.login),
            )

            Spacer(Modifier.height(16.dp))

            CustomTextField(
                value = password,
                onValueChange = { password = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.enter_password),
                onSearch = {},
                label = stringResource(R.string.password)
            )

            Spacer(Modifier.height(32.dp))

            SolidButton(
                onClick = {},
                text = stringResource(R.string.register),
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(Modifier.height(32.dp))

            // The 4dp bottom padding separates this prompt from the link below it.
            Text(
                text = stringResource(R.string.already_has_account),
                modifier = Modifier.padding(bottom = 4.dp),
                style = MaterialTheme.typography.labelLarge,
            )

            UnderlinedLink(stringResource(R.string.enter), {})

            // Keeps the link 40dp clear of the bottom edge when scrolled to the end.
            Spacer(Modifier.height(40.dp))
        }
    }
}
