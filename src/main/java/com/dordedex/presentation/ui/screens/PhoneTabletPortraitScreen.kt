/*
 * Builds the portrait scaffold for phones and tablets from the current navigation route. The route
 * decides whether the top and bottom bars are shown, and MainContentArea fills the scaffold's
 * inner padding. A search query from the top bar is URL-encoded into a search results route, and
 * the bottom bar gets the two tab items defined here.
 */
package com.dordedex.presentation.ui.screens

import android.net.Uri
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dordedex.R
import com.dordedex.presentation.ui.components.BottomNavigationBar
import com.dordedex.presentation.ui.components.GlobalTopBar
import com.dordedex.presentation.ui.components.MainContentArea
import com.dordedex.presentation.ui.navigation.BottomNavItem
import com.dordedex.presentation.ui.navigation.currentRoute

@Composable
fun PhoneTabletPortraitScreen( navController: NavHostController) {
    val currentRoute = currentRoute(navController)
    val items = listOf(
        BottomNavItem("home",R.drawable.ic_home, R.string.movies),
        BottomNavItem("movies_list", R.drawable.ic_film, R.string.search)
    )
    // A null route hides the bottom bar. Otherwise it shows for routes with these prefixes or for
    // an exact tab route: "movies_list" matches, but "movies_list/x" does not.
    val showBottomBar = currentRoute != null && (currentRoute.startsWith("movie_detail/") ||
            currentRoute.startsWith("new_series_list") || currentRoute.startsWith("coming_soon_list")
            || currentRoute.startsWith("search_results/") || items.map { it.route }.contains(currentRoute))

    // The top bar shows when there is no route yet, and is hidden for any route starting with
    // "profile".
    val showTopBar = currentRoute == null || !currentRoute.startsWith("profile")

    Scaffold(
        topBar = {
            if (showTopBar) {
                // Uri.encode keeps the query in one path segment: "a b/c" becomes "a%20b%2Fc".
                GlobalTopBar(currentRoute) { query ->
                    navController.navigate("search_results/${Uri.encode(query)}") {
                        launchSingleTop = true
                        restoreState = true
                    }
                }
            }
        },
        bottomBar = {
            if (showBottomBar) {
                BottomNavigationBar(navController, items)
            }
        }) { innerPadding ->
        MainContentArea(navController, innerPadding)
    }
}
