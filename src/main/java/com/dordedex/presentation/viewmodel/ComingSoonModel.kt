/*
 * Gives the Coming Soon screen one paged stream of announced releases, requested from the
 * repository once when Hilt builds the view model.
 */
package com.dordedex.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.dordedex.data.model.Release
import com.dordedex.data.repository.IMovieRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * ViewModel for the Coming Soon screen.
 * 
 * Provides upcoming releases.
 */
@HiltViewModel
class ComingSoonModel @Inject constructor(
    movieRepository: IMovieRepository
): ViewModel() {
    /**
     * cachedIn keeps loaded pages in viewModelScope, so collectors that return after a
     * configuration change reuse them instead of reloading; the cache ends when the view model is
     * cleared.
     */
    val comingSoonFlow: Flow<PagingData<Release>> =
        movieRepository.getAnnouncementReleases()
            .cachedIn(viewModelScope)
}
