/*
 * Builds the NavHost that starts at home and maps each route string to its screen. Routes with a
 * placeholder read their argument from the back-stack entry: movieId as an Int and query as a
 * String. The host is padded by the caller's insets, so the phone layout can pass scaffold padding
 * and the TV layout zero.
 */
package com.dordedex.presentation.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.dordedex.presentation.ui.screens.ComingSoonScreen
import com.dordedex.presentation.ui.screens.HomeScreen
import com.dordedex.presentation.ui.screens.MovieDetailScreen
import com.dordedex.presentation.ui.screens.MoviesScreen
import com.dordedex.presentation.ui.screens.NewSeriesScreen
import com.dordedex.presentation.ui.screens.SearchResultsScreen
import com.dordedex.presentation.ui.screens.SearchTvTabletScreen

/**
 * The navigation graph shared by the phone and TV layouts; every route the screens navigate to.
 */
@Composable
fun MainContentArea(navController: NavHostController, innerPadding: PaddingValues) {
    // innerPadding is applied to the whole host, so every destination sits inside the same insets.
    NavHost(
        navController = navController,
        startDestination = "home",
        modifier = Modifier.padding(innerPadding)
    ) {
        composable("home") { HomeScreen(navController) }
        composable("movies_list") { MoviesScreen(navController) }
        // movieId is declared IntType, so "movie_detail/42" gives 42. If the arguments bundle is
        // missing, the screen gets 0.
        composable(
            "movie_detail/{movieId}",
            arguments = listOf(navArgument("movieId") { type = NavType.IntType })
        ) { entry ->
            MovieDetailScreen(entry.arguments?.getInt("movieId") ?: 0, navController)
        }
        composable("new_series_list") { NewSeriesScreen(navController) }
        composable("coming_soon_list") { ComingSoonScreen(navController) }
        // query has no declared type, so it is read as a string: "search_results/dune" gives
        // "dune", and a missing value becomes an empty string.
        composable("search_results/{query}") { entry ->
            SearchResultsScreen(entry.arguments?.getString("query").orEmpty(), navController)
        }
        composable("search_tv_tablet") { SearchTvTabletScreen(navController) }
        composable("profile", content = ComposableSingletonsMainContentAreaKt.registrationScreen)
    }
}
