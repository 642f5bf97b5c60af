package com.dordedex.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dordedex.data.model.Release
import com.dordedex.data.repository.IMovieRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest

/**
 * ViewModel for both search screens: catalogue releases matching the last submitted query.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    movieRepository: IMovieRepository
) : ViewModel() {

    /**
     * Kept in the SavedStateHandle under the key of the search_results route's argument, so it
     * outlives recreation. Nothing is searched until a query is set; a new query replaces the
     * pages of the previous one.
     */
    val searchMoviesFlow: Flow<PagingData<Release>> =
        savedStateHandle.getStateFlow(QUERY_KEY, "")
            .filter { it.isNotEmpty() }
            .flatMapLatest { movieRepository.getCatalogReleases(it) }
            .cachedIn(viewModelScope)

    fun searchMovies(query: String) {
        savedStateHandle[QUERY_KEY] = query
    }

    private companion object {
        const val QUERY_KEY = "query"
    }
}
