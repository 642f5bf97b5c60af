/*
 * Exposes the latest releases as a paged flow, cached for the life of the view model.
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

class NewSeriesModel @Inject constructor(movieRepository: IMovieRepository): ViewModel() {
    /**
     * Caching in viewModelScope lets a recreated screen resume from pages already loaded.
     */
    val newSeriesFlow: Flow<PagingData<Release>> =
        movieRepository.getLatestReleases().cachedIn(viewModelScope)
}
