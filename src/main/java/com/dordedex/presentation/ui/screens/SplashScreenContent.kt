/*
 * Draws the logo centred on a full-screen black box and calls onSplashFinished when
 * isTokensFetched is true.
 */
package com.dordedex.presentation.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dordedex.R
import com.dordedex.presentation.theme.Black

/**
 * The logo on the dark background, until the token attempt has finished.
 */
@Composable
fun SplashScreenContent(onSplashFinished: () -> Unit, isTokensFetched: Boolean) {
    // Keyed on the flag, so the effect re-runs only when the flag changes. A true value, even on
    // first composition, calls onSplashFinished; false does nothing, and a later switch back to
    // true calls it again.
    LaunchedEffect(isTokensFetched) {
        if (isTokensFetched) onSplashFinished()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Black),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = stringResource(R.string.logotype)
        )
    }
}
