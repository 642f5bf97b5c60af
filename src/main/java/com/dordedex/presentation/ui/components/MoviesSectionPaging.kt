/*
 * Movie-section helpers built on paging: a skeleton that mimics the card layout while a section
 * loads, and a LazyRow that draws a MovieCard for each loaded Release. PopularMoviesSectionPaging
 * is that row with both paddings left null, so each end falls back to 18dp.
 */
package com.dordedex.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.dordedex.data.model.MoviesLayout
import com.dordedex.data.model.Release
import com.dordedex.presentation.theme.Black50
import com.dordedex.presentation.theme.Shapes

/**
 * Grey placeholders in the shape of the cards while a section loads.
 */
@Composable
fun MovieCardSkeleton(cardWidth: Dp?, cardHeight: Dp?, layout: MoviesLayout, count: Int) {
    // A null height means 275dp in both layouts; only the horizontal boxes take a width,
    // defaulting to 200dp.
    val height = cardHeight ?: 275.dp
    // Horizontal gives a scrolling Row of fixed-width boxes spaced 12dp; every other layout stacks
    // full-width boxes spaced 6dp in a Column. For example, count 3 horizontal with null sizes
    // draws three 200x275dp boxes.
    if (layout == MoviesLayout.Horizontal) {
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Every box is composed at once, with no lazy loading, so count should stay small.
            repeat(count) {
                Box(Modifier.width(cardWidth ?: 200.dp).height(height).background(Black50, Shapes.medium))
            }
        }
    } else {
        Column(
            modifier = Modifier.padding(horizontal = 18.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            repeat(count) {
                Box(Modifier.fillMaxWidth().height(height).background(Black50, Shapes.medium))
            }
        }
    }
}

/**
 * The popular row: the paged row of cards with the sections' padding.
 */
@Composable
fun PopularMoviesSectionPaging(movies: LazyPagingItems<Release>, onMovieClick: (Int) -> Unit) {
    MoviesSectionPaging(movies, endPadding = null, startPadding = null, onMovieClick = onMovieClick)
}

/**
 * A paged horizontal row of cards; a null padding falls back to the sections' 18dp. Reading
 * movies[index] lets paging load further pages as the row scrolls.
 */
@Composable
fun MoviesSectionPaging(
    movies: LazyPagingItems<Release>,
    endPadding: Dp?,
    startPadding: Dp?,
    onMovieClick: (Int) -> Unit
) {
    // contentPadding sits inside the scroll area, so the first card starts 18dp in but can scroll
    // to the screen edge.
    LazyRow(
        contentPadding = PaddingValues(start = startPadding ?: 18.dp, end = endPadding ?: 18.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // itemCount counts every slot paging reports; a slot still null renders nothing, so that
        // position stays empty until its item arrives.
        items(count = movies.itemCount) { index ->
            movies[index]?.let { release ->
                MovieCard(release = release, onMovieClick = onMovieClick)
            }
        }
    }
}
