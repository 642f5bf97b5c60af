/*
 * Exposes the catalogue releases as a paged flow for the movies screen.
 */
package com.dordedex.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dordedex.data.model.Release
import com.dordedex.data.repository.IMovieRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class MoviesViewModel @Inject constructor(movieRepository: IMovieRepository) : ViewModel() {

    /**
     * cachedIn keeps loaded pages in viewModelScope, so collectors after a configuration change
     * reuse them instead of reloading.
     */
    val catalogueMoviesFlow: Flow<PagingData<Release>> =
        movieRepository.getCatalogReleases()
            .cachedIn(viewModelScope)
}
