/*
 * Lays out the TV and landscape-tablet screen as one full-screen black Row: a 220dp side menu,
 * then the navigation host. Both receive the same NavHostController.
 */
package com.dordedex.presentation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.dordedex.presentation.theme.Black
import com.dordedex.presentation.ui.components.MainContentArea
import com.dordedex.presentation.ui.components.SideMenu

/**
 * TV and landscape tablet layout: the side menu beside the content.
 */
@Composable
fun TvTabletLandscapeScreen(navController: NavHostController) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(Black)
    ) {
        // A fixed width keeps the menu the same size on every screen, and fillMaxHeight stretches
        // it top to bottom.
        SideMenu(
            modifier = Modifier
                .width(220.dp)
                .fillMaxHeight(),
            navController = navController
        )
        // Zero padding, since this layout has no scaffold insets to pass. The host is measured in
        // the width left after the 220dp menu.
        MainContentArea(navController, PaddingValues(0.dp))
    }
}
