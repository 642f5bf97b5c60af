/*
 * Shows the coming-soon movies as a paged grid and opens a movie's detail route when one is
 * tapped. Hilt supplies the view model by default. Its paging flow is collected into lazy items,
 * which MoviesSection renders as a grid. The grid's column count follows the width measured by
 * BoxWithConstraints.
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
import com.dordedex.presentation.viewmodel.ComingSoonModel

@Composable
fun ComingSoonScreen(
    navController: NavHostController,
    model: ComingSoonModel = hiltViewModel()
) {
    val comingSoonMovies = model.comingSoonFlow.collectAsLazyPagingItems()

    BoxWithConstraints(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)) {
        // The column count steps at two width breakpoints: for example, 500dp gives 2 columns,
        // 700dp is not below 600 but is below 840 and gives 3, and 900dp gives 4.
        val columns = when {
            maxWidth < 600.dp -> 2
            maxWidth < 840.dp -> 3
            else -> 4
        }

        Column(modifier = Modifier.fillMaxSize()) {
            MoviesSection(
                title = stringResource(id = R.string.coming_soon),
                movies = comingSoonMovies,
                onMovieClick = { movieId ->
                    navController.navigate("movie_detail/$movieId") {
                        // When that detail route is already on top of the back stack, a repeat tap
                        // reuses that entry instead of stacking a copy.
                        launchSingleTop = true
                    }
                },
                200.dp,
                275.dp,
                200.dp,
                275.dp,
                layout = MoviesLayout.Grid,
                columns = columns
            )
        }
    }
}
