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
import com.dordedex.presentation.ui.utils.localDeviceType
import com.dordedex.presentation.viewmodel.HomeViewModel

@Composable
fun HomeScreen(
    navController: NavController,
    model: HomeViewModel = hiltViewModel()
) {
    val popularMovies = model.popularMoviesFlow.collectAsLazyPagingItems()
    val newEpisodes = model.newEpisodesFlow.collectAsLazyPagingItems()
    val comingSoon = model.comingSoonFlow.collectAsLazyPagingItems()

    // Reading the CompositionLocal makes this screen recompose and recompute the sizes whenever
    // the device type changes.
    val deviceType = localDeviceType.current
    // Destructuring takes values by the property order declared in LayoutParams, not by the
    // named-argument order below. The TV and landscape branches pass moviesHeight before
    // moviesWidth, so reordering LayoutParams' properties would silently swap these four values.
    val (cardWidth, cardHeight, skeletonWidth, skeletonHeight) = when(deviceType){
        DeviceType.Phone -> LayoutParams(
            horizontal = 200.dp,
            vertical = 300.dp,
            moviesWidth = 200.dp,
            moviesHeight = 300.dp
        )

        DeviceType.TabletPortrait -> LayoutParams(
            horizontal = 200.dp,
            vertical = 300.dp,
            moviesWidth = 200.dp,
            moviesHeight = 300.dp
        )

        DeviceType.TV -> LayoutParams(
            horizontal = 130.dp,
            vertical = 200.dp,
            moviesHeight = 130.dp,
            moviesWidth = 130.dp
        )

        DeviceType.TabletLandscape -> LayoutParams(
            horizontal = 130.dp,
            vertical = 200.dp,
            moviesHeight = 200.dp,
            moviesWidth = 130.dp
        )
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
    ) {
        // This section gets no size arguments, so the device-type sizes above do not apply to it.
        item {
            MoviesSection(
                title = stringResource(R.string.popular),
                pagingItems = popularMovies,
                onMovieClick = { movieId ->
                    navController.navigate("movie_detail/$movieId") {
                        // launchSingleTop stops repeated taps from stacking duplicate detail
                        // screens. restoreState brings back any saved state for the destination.
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                isPopular = true
            )
        }

        item {
            MoviesSection(
                title = stringResource(R.string.new_series),
                pagingItems = newEpisodes,
                onMovieClick = { movieId ->
                    navController.navigate("movie_detail/$movieId") {
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                posterWidth = skeletonWidth,
                posterHeight = skeletonHeight,
                cardWidth = cardWidth,
                cardHeight = cardHeight,
                onViewMoreClick = {
                    if (newEpisodes.itemCount != 0) {
                        // Reached only when the section has loaded items. While itemCount is 0,
                        // whether still loading or empty, the tap does nothing.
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
                pagingItems = comingSoon,
                onMovieClick = { movieId ->
                    navController.navigate("movie_detail/$movieId") {
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                posterWidth = skeletonWidth,
                posterHeight = skeletonHeight,
                cardWidth = cardWidth,
                cardHeight = cardHeight,
                onViewMoreClick = {
                    if (comingSoon.itemCount != 0) {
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
