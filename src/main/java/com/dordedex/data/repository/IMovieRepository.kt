/*
 * Declares paged streams for the catalog, popular, latest and announced release lists. It also
 * declares a one-shot suspend lookup of a single release by id.
 */
package com.dordedex.data.repository

import androidx.paging.PagingData

import com.dordedex.data.model.Release

import kotlinx.coroutines.flow.Flow

interface IMovieRepository {
    fun getCatalogReleases(search: String? = null): Flow<PagingData<Release>>
    fun getPopularReleases(): Flow<PagingData<Release>>
    fun getLatestReleases(): Flow<PagingData<Release>>
    fun getAnnouncementReleases(): Flow<PagingData<Release>>
    suspend fun getReleaseById(id: Int): Release
}
