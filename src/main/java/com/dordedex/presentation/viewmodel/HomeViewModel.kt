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
 * ViewModel for the Home screen.
 * 
 * Provides Paging flows for popular, latest, and upcoming releases.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    movieRepository: IMovieRepository,
): ViewModel() {
    
    /** Popular releases flow with paging cached in viewModelScope */
    val popularMoviesFlow: Flow<PagingData<Release>> =
        movieRepository.getPopularReleases()
            .cachedIn(viewModelScope)
    
    /** Latest/newly-released episodes flow */
    val newEpisodesFlow: Flow<PagingData<Release>> =
        movieRepository.getLatestReleases()
            .cachedIn(viewModelScope)
    
    /** Upcoming releases flow */
    val comingSoonFlow: Flow<PagingData<Release>> =
        movieRepository.getAnnouncementReleases()
            .cachedIn(viewModelScope)
}
