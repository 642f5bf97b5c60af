/*
 * Keeps composable lambdas as fields of one object, so callers can pass the same instances as slot
 * content.
 */
package com.dordedex.presentation.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dordedex.R
import com.dordedex.presentation.theme.White

// Shared composable lambdas: the app's main content and the detail screen's back icon.
object ComposableSingletons {
  val mainContent: @Composable () -> Unit = {
    MainContent()
  }

  /**
   * The tint is fixed to White rather than taken from the theme. The description comes from a
   * string resource for accessibility services.
   */
  val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.back),
        tint = White,
    )
  }
}
