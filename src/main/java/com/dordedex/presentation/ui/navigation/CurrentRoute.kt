/*
 * Exposes the current destination's route as Compose state, recomposing callers on navigation;
 * null without a back stack entry.
 */
package com.dordedex.presentation.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState

@Composable
fun currentRoute(navController: NavController): String? =
    navController.currentBackStackEntryAsState().value?.destination?.route
