/*
 * Holds movie screen state in an Orbit container, loads details through an intent and exposes
 * episode progress read from the playback repository. Each detail load sets isLoading, then either
 * stores the movie or stores the error message and posts a toast side effect.
 */
package com.dordedex.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.dordedex.R
import com.dordedex.data.local.entities.EpisodeProgress
import com.dordedex.data.repository.PlaybackRepository
import com.dordedex.domain.usecase.GetMovieDetailsUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class MovieViewModel @Inject constructor(
    private val getMovieDetailsUseCase: GetMovieDetailsUseCase,
    private val playbackRepo: PlaybackRepository
) : ViewModel(), ContainerHost<MovieState, MovieSideEffect> {

    override val container: Container<MovieState, MovieSideEffect> = container(MovieState())

    fun getMovieDetails(movieId: Int, context: Context) {
        intent {
            // Loading is set before the call, and both branches below clear it, so a caught
            // failure never leaves the flag set.
            reduce { state.copy(isLoading = true) }
            try {
                val movieDetails = getMovieDetailsUseCase.execute(movieId)
                reduce { state.copy(isLoading = false, selectedMovie = movieDetails) }
            } catch (throwable: Exception) {
                // throwable.message can be null, so errorMessage may remain null even after a
                // failure.
                reduce { state.copy(isLoading = false, errorMessage = throwable.message) }
                postSideEffect(MovieSideEffect.ShowToast(context.getString(R.string.movie_details_error)))
            }
        }
    }

    fun getAllEpisodeProgress(contentId: Int): Flow<List<EpisodeProgress>> =
        playbackRepo.getAllEpisodeProgress(contentId)

    // Emits the most recently updated progress, or null when there is none.
    fun lastProgressFlow(contentId: Int): Flow<EpisodeProgress?> =
        playbackRepo.getAllEpisodeProgress(contentId)
            .map { list -> list.maxByOrNull { it.lastUpdated } }

    /**
     * Runs the repository lookup on the IO dispatcher, so callers on the main thread are not
     * blocked.
     */
    suspend fun getLastWatchedEpisodeProgress(contentId: Int): EpisodeProgress? =
        withContext(Dispatchers.IO) {
            playbackRepo.getLastWatchedEpisode(contentId)
        }
}
