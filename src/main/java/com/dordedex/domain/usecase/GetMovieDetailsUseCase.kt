/*
 * Fetches one release by its id through the injected repository, adding no logic of its own.
 */
package com.dordedex.domain.usecase

import com.dordedex.data.model.Release
import com.dordedex.data.repository.MovieRepository
import javax.inject.Inject

class GetMovieDetailsUseCase @Inject constructor(
    private val repository: MovieRepository
) {
    suspend fun execute(movieId: Int): Release = repository.getReleaseById(movieId)
}
