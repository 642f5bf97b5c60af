/*
 * Shows a fixed-height horizontal row of episode cards for one movie, each carrying its saved
 * playback progress. Progress comes from the view model's flow for the movie id and starts as an
 * empty list. It is folded into two maps that are rebuilt only when that list changes, and each
 * card looks up its values by episode id, defaulting to zero.
 */
package com.dordedex.presentation.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dordedex.data.model.Episode
import com.dordedex.presentation.viewmodel.MovieViewModel

@Composable
fun EpisodesRow(
    movieId: Int,
    episodes: List<Episode>,
    posterUrl: String?,
    modifier: Modifier = Modifier,
    model: MovieViewModel = hiltViewModel()
) {
    val episodeProgress by model.getAllEpisodeProgress(movieId).collectAsState(initial = emptyList())

    // Per-episode watched fraction and last position, keyed by episode id
    val (episodeFractionMap, episodePositionMap) = remember(episodeProgress) {
        val fractions = mutableMapOf<Int, Float>()
        val positions = mutableMapOf<Int, Long>()
        for (p in episodeProgress) {
            val dur = p.durationMs ?: 0L
            // Position over duration, clamped to 0..1: 30000 of 60000 ms gives 0.5, and 90000
            // gives 1. A null or zero duration yields 0 instead of dividing.
            val fraction = if (dur > 0L) (p.positionMs.toFloat() / dur).coerceIn(0f, 1f) else 0f
            // If the progress list has duplicate episode ids, the later entry wins.
            fractions[p.episodeId] = fraction
            positions[p.episodeId] = p.positionMs
        }
        Pair(fractions, positions)
    }

    LazyRow(modifier = modifier.height(140.dp)) {
        items(episodes) { episode ->
            EpisodeCard(
                episode = episode,
                contentId = movieId,
                posterUrl = episode.poster ?: posterUrl ?: "",
                episodes = episodes.toTypedArray(),
                modifier = Modifier.height(140.dp),
                positionMs = episodePositionMap[episode.id] ?: 0L,
                fraction = episodeFractionMap[episode.id] ?: 0f
            )
        }
    }
}
