/*
 * Shows the home screen as one vertical list of three paged movie rows: popular, new series and
 * coming soon. Each row's pages are collected from the view model, and card sizes are chosen from
 * the device type that the composition provides. Tapping any card opens the detail route for that
 * movie id. The two lower rows also have a see-all action, which navigates only after their list
 * has loaded at least one item.
 */
package com.dordedex.presentation.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems
import com.dordedex.R
import com.dordedex.data.model.DeviceType
import com.dordedex.data.model.LayoutParams
import com.dordedex.presentation.ui.components.MoviesSection
import com.dordedex.presentation.ui.utils.LocalDeviceType
import com.dordedex.presentation.viewmodel.HomeViewModel

@Composable
fun HomeScreen(
    navController: NavController,
    model: HomeViewModel = hiltViewModel()
) {
    // Each flow becomes LazyPagingItems that recompose this screen as pages load, so each row
    // updates as its data arrives.
    val popularMovies = model.popularMoviesFlow.collectAsLazyPagingItems()
    val newEpisodes = model.newEpisodesFlow.collectAsLazyPagingItems()
    val comingSoon = model.comingSoonFlow.collectAsLazyPagingItems()

    // This value comes from an ancestor's composition local, and a change to it recomposes the
    // screen and reselects the sizes below.
    val deviceType = LocalDeviceType.current
    // Destructuring takes values by the property order declared in LayoutParams, not by the
    // named-argument order below. The TV and landscape branches pass skeletonHeight before
    // skeletonWidth, so reordering LayoutParams' properties would silently swap these four values.
    val (cardWidth, cardHeight, skeletonWidth, skeletonHeight) = when(deviceType){
        // This when has no else branch, so it must cover every DeviceType, and a new device type
        // needs its own branch here. Phone and portrait tablet use 200 by 300 dp cards, while TV
        // and landscape tablet use 130 by 200 dp.
        DeviceType.Phone -> LayoutParams(
            cardWidth = 200.dp,
            cardHeight = 300.dp,
            skeletonWidth = 200.dp,
            skeletonHeight = 300.dp
        )

        DeviceType.TabletPortrait -> LayoutParams(
            cardWidth = 200.dp,
            cardHeight = 300.dp,
            skeletonWidth = 200.dp,
            skeletonHeight = 300.dp
        )

        DeviceType.TV -> LayoutParams(
            cardWidth = 130.dp,
            cardHeight = 200.dp,
            skeletonHeight = 200.dp,
            skeletonWidth = 130.dp
        )

        DeviceType.TabletLandscape -> LayoutParams(
            cardWidth = 130.dp,
            cardHeight = 200.dp,
            skeletonHeight = 200.dp,
            skeletonWidth = 130.dp
        )
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
    ) {
        item {
            // The popular row gets no cardWidth or cardHeight, so MoviesSection's own defaults
            // apply with popular = true, and the device-type sizes do not affect it.
            MoviesSection(
                title = stringResource(R.string.popular),
                movies = popularMovies,
                onMovieClick = { movieId ->
                    navController.navigate("movie_detail/$movieId") {
                        // Navigating while this route is already on top reuses that entry rather
                        // than stacking a duplicate.
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                popular = true
            )
        }

        item {
            MoviesSection(
                title = stringResource(R.string.new_series),
                movies = newEpisodes,
                onMovieClick = { movieId ->
                    navController.navigate("movie_detail/$movieId") {
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                cardWidth = cardWidth,
                cardHeight = cardHeight,
                onSeeAllClick = {
                    if (newEpisodes.itemCount != 0) {
                        // This runs only when itemCount is non-zero, so a tap during the first
                        // load or on an empty list does nothing.
                        navController.navigate("new_series_list") {
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                }
            )
        }

        item {
            MoviesSection(
                title = stringResource(R.string.coming_soon),
                movies = comingSoon,
                onMovieClick = { movieId ->
                    navController.navigate("movie_detail/$movieId") {
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                cardWidth = cardWidth,
                cardHeight = cardHeight,
                onSeeAllClick = {
                    if (comingSoon.itemCount != 0) {
                        // This uses the same itemCount guard as the new-series row but goes to the
                        // coming-soon list route.
                        navController.navigate("coming_soon_list") {
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                }
            )
        }
    }
}
