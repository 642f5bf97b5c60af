/*
 * Shows the paged movie catalogue as a full-screen grid. The view model's paging flow is collected
 * into LazyPagingItems, the column count is picked from the width the screen gets, and the items,
 * a localized title and a click callback go to MoviesSection. Tapping a movie navigates to the
 * movie_detail route with that movie's id.
 */
package com.dordedex.presentation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.dordedex.R
import com.dordedex.data.model.MoviesLayout
import com.dordedex.data.model.Release
import com.dordedex.presentation.ui.components.MoviesSection
import com.dordedex.presentation.viewmodel.MoviesViewModel

@Composable
fun MoviesScreen(
    navController: NavHostController,
    viewModel: MoviesViewModel = hiltViewModel()
) {
    // Collecting here ties loading to composition: pages load as the grid reads items near the end
    // of what is loaded.
    val catalogueMovies: LazyPagingItems<Release> =
        viewModel.catalogueMoviesFlow.collectAsLazyPagingItems()

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Grid column count depends on the available width
        val columns = when {
            // A width of 599dp gives 2 columns and 700dp gives 3, while 840dp or more gives 4.
            maxWidth < 600.dp -> 2
            maxWidth < 840.dp -> 3
            else -> 4
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val title = stringResource(R.string.catalogue)

            // Keyed on navController, the same lambda survives recomposition, so MoviesSection
            // gets no new callback unless the controller changes.
            val navigateToMovie = remember(navController) {
                { movieId: Int ->
                    navController.navigate("movie_detail/$movieId") {
                        // If the detail destination is already on top of the back stack, it is not
                        // pushed a second time, for example on a quick double tap.
                        launchSingleTop = true
                    }
                }
            }

            MoviesSection(
                title = title,
                movies = catalogueMovies,
                onMovieClick = navigateToMovie,
                cardWidth = 340.dp,
                layout = MoviesLayout.Grid,
                columns = columns
            )
        }
    }
}
