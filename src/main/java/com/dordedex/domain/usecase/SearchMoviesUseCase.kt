/*
 * Turns a search query into a paged flow of catalog releases by handing it to the repository as
 * the search filter.
 */
package com.dordedex.domain.usecase

import androidx.paging.PagingData
import com.dordedex.data.model.Release
import com.dordedex.data.repository.MovieRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SearchMoviesUseCase @Inject constructor(
    private val movieRepository: MovieRepository
) {
    /**
     * Defines invoke, so callers write searchMoviesUseCase(query).
     */
    operator fun invoke(query: String): Flow<PagingData<Release>> =
        movieRepository.getCatalogReleases(search = query)
}
