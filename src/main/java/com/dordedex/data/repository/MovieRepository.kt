/*
 * Implements the release repository by wrapping ReleasesPagingSource in a Pager for each list,
 * each using 24-item pages with placeholders. Single-release lookups go straight to the API. Every
 * call builds a new Pager and returns a new flow.
 */
package com.dordedex.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.dordedex.data.api.ApiService
import com.dordedex.data.model.Release
import com.dordedex.data.paging.ReleasesPagingSource

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class MovieRepository @Inject constructor(
    private val apiService: ApiService
) : IMovieRepository {

    // Основной список каталога
    override fun getCatalogReleases(search: String?): Flow<PagingData<Release>> {
        // initialLoadSize is pinned to pageSize, so the first request asks for 24 items rather
        // than the default three pages. The source uses loadSize as the server page size, so a
        // larger first load would make later page numbers overlap it. The factory builds a new
        // source on each invalidation, capturing this call's search.
        return Pager(
            config = PagingConfig(pageSize = 24, enablePlaceholders = true, initialLoadSize = 24),
            pagingSourceFactory = { ReleasesPagingSource(apiService, search = search) }
        ).flow
    }

    // Популярное
    override fun getPopularReleases(): Flow<PagingData<Release>> {
        return Pager(
            config = PagingConfig(pageSize = 24, enablePlaceholders = true, initialLoadSize = 24),
            pagingSourceFactory = { ReleasesPagingSource(apiService, isPopular = true) }
        ).flow
    }

    // Свежие релизы
    override fun getLatestReleases(): Flow<PagingData<Release>> {
        return Pager(
            config = PagingConfig(pageSize = 24, enablePlaceholders = true, initialLoadSize = 24),
            pagingSourceFactory = { ReleasesPagingSource(apiService, isLatest = true) }
        ).flow
    }

    // Анонс
    override fun getAnnouncementReleases(): Flow<PagingData<Release>> {
        return Pager(
            config = PagingConfig(pageSize = 24, enablePlaceholders = true, initialLoadSize = 24),
            pagingSourceFactory = { ReleasesPagingSource(apiService, isAnnouncement = true) }
        ).flow
    }

    override suspend fun getReleaseById(id: Int): Release {
        // Nothing is cached or caught here, so API failures reach the caller.
        return apiService.getReleaseById(id)
    }
}
