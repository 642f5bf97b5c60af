/*
 * Shows the new series catalogue as a full-screen paged grid. Paging items are collected from the
 * view model's flow and handed to MoviesSection. The column count is chosen from the width that
 * BoxWithConstraints measures. A card click navigates to the detail route built from the clicked
 * item's id.
 */
package com.dordedex.presentation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import com.dordedex.R
import com.dordedex.data.model.MoviesLayout
import com.dordedex.presentation.ui.components.MoviesSection
import com.dordedex.presentation.viewmodel.NewSeriesModel

@Composable
fun NewSeriesScreen(navController: NavHostController,  model: NewSeriesModel = hiltViewModel()) {
    // Turns the paging flow into lazy paging items that recompose this screen as pages load.
    val newSeriesMovies = model.newSeriesFlow.collectAsLazyPagingItems()

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // The bounds are exclusive: a 599dp width gives 2 columns, 600dp or 700dp gives 3, and
        // 840dp or wider gives 4.
        val columnCount = when {
            maxWidth < 600.dp -> 2 // Mobile
            maxWidth < 840.dp -> 3 // Tablet Portrait
            else -> 4 // Default for other cases
        }

        Column(modifier = Modifier.fillMaxSize()) {
            MoviesSection(
                title = stringResource(R.string.new_series),
                movies = newSeriesMovies,
                onMovieClick = { movieId ->
                    navController.navigate("movie_detail/$movieId") {
                        // launchSingleTop keeps repeated taps from stacking duplicate detail
                        // entries. restoreState brings back state that was saved earlier for the
                        // destination.
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                layout = MoviesLayout.Grid,
                cardWidth = 200.dp,
                cardHeight = 275.dp,
                columns = columnCount
            )
        }
    }
}
