/*
 * Shows paged movie search results for a query string. The query goes to viewModel.searchMovies,
 * and searchMoviesFlow is collected into lazy paging items. If there are no items, the screen
 * shows a not-found message. Otherwise it shows a two-column grid headed by the quoted query, and
 * tapping a movie navigates to its detail route.
 */
package com.dordedex.presentation.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems
import com.dordedex.R
import com.dordedex.data.model.MoviesLayout
import com.dordedex.presentation.ui.components.MoviesSection
import com.dordedex.presentation.viewmodel.SearchViewModel

@Composable
fun SearchResultsScreen(
    searchQuery: String,
    navController: NavController,
    viewModel: SearchViewModel = hiltViewModel()
) {
    // Because the effect is keyed on searchQuery, the search starts on first composition and again
    // only when the query changes, not on every recomposition.
    LaunchedEffect(searchQuery) {
        viewModel.searchMovies(searchQuery)
    }
    val movies = viewModel.searchMoviesFlow.collectAsLazyPagingItems()

    // itemCount is also zero while the first page is still loading, so the not-found text shows
    // until items arrive.
    if (movies.itemCount == 0) {
        Box(
            modifier = Modifier
                .padding(horizontal = 18.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(R.string.nothing_found_on_request),
                color = Color.White
            )
        }
    } else {
        Column(Modifier.fillMaxSize()) {
            // For the query cat, the header reads as the found-on-request text followed by: "cat".
            val headerText = stringResource(R.string.found_on_request) + ": \"" + searchQuery + "\""

            MoviesSection(
                title = headerText,
                movies = movies,
                onMovieClick = { movieId ->
                    navController.navigate("movie_detail/$movieId") {
                        // launchSingleTop keeps a second copy of the same detail destination from
                        // stacking when it is already on top, and restoreState brings back any
                        // saved state for it.
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                275.dp,
                160.dp,
                160.dp,
                275.dp,
                null,
                layout = MoviesLayout.Grid,
                columns = 2
            )
        }
    }
}
