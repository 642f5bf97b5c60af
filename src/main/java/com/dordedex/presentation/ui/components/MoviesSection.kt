/*
 * Shows a titled section of paged movie releases. It picks what to draw from the paging refresh
 * state and the requested layout: a loading skeleton, an error view, an empty message, a
 * horizontal row (popular or regular) or a vertical grid. The title is drawn before any of these,
 * except when the section is hidden.
 */
package com.dordedex.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.dordedex.R
import com.dordedex.data.model.MoviesLayout
import com.dordedex.data.model.Release
import com.dordedex.presentation.ui.components.common.EmptySection
import com.dordedex.presentation.ui.components.common.ErrorSection

@Composable
fun MoviesSection(
    title: String,
    movies: LazyPagingItems<Release>,
    onMovieClick: (Int) -> Unit,
    cardWidth: Dp? = null,
    cardHeight: Dp? = null,
    startPadding: Dp? = null,
    endPadding: Dp? = null,
    onSeeAllClick: (() -> Unit)? = null,
    popular: Boolean = false,
    layout: MoviesLayout = MoviesLayout.Horizontal,
    columns: Int = 2
) {
    val state = movies.loadState

    // A refresh that finished with zero items hides the whole section, title included.
    if (state.refresh is LoadState.NotLoading && movies.itemCount == 0) return

    SectionTitle(title, onSeeAllClick)

    when (state.refresh) {
        is LoadState.Loading -> MovieCardSkeleton(cardWidth, cardHeight, layout, 8)

        is LoadState.Error -> ErrorSection()

        is LoadState.NotLoading -> {
            if (movies.itemCount == 0) {
                EmptySection("${stringResource(R.string.empty_section)} «$title»")
                return
            }

            // Horizontal layout hands off to the popular or the regular row; cardWidth and
            // cardHeight are used here only by the skeleton.
            if (layout == MoviesLayout.Horizontal) {
                if (popular) {
                    PopularMoviesSectionPaging(movies, onMovieClick)
                } else {
                    MoviesSectionPaging(movies, endPadding, startPadding, onMovieClick)
                }
            } else {
                // Vertical layout uses a fixed column count, so the default of 2 gives two equal
                // columns inside 18dp side padding.
                LazyVerticalGrid(
                    modifier = Modifier.fillMaxSize(),
                    columns = GridCells.Fixed(columns),
                    contentPadding = PaddingValues(horizontal = 18.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Reading movies[index] lets paging track the accessed position and load
                    // further pages; null placeholders leave their cell empty.
                    items(count = movies.itemCount) { index ->
                        movies[index]?.let { release ->
                            MovieCard(release = release, onMovieClick = onMovieClick)
                        }
                    }
                }
            }
        }
    }
}
