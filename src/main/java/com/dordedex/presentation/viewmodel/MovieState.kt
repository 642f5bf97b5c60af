package com.dordedex.presentation.viewmodel

import androidx.paging.PagingData

import com.dordedex.data.model.Release

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

// The immutable state
data class MovieState(
    val isLoading: Boolean = false,
    val movies: Flow<PagingData<Release>> = flowOf(PagingData.empty()),
    val selectedMovie: Release? = null,
    val errorMessage: String? = null
)
