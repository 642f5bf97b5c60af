/*
 * Loads pages of releases for the Paging library from one of four API endpoints. The first flag
 * that is set chooses the endpoint, checked as latest, then announcement, then popular, otherwise
 * the catalog with an optional search string. Keys are page numbers starting at 1, and the
 * server's total page count decides when loading stops.
 */
package com.dordedex.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.dordedex.data.api.ApiService
import com.dordedex.data.model.Release

class ReleasesPagingSource(
    private val apiService: ApiService,
    private val isLatest: Boolean = false,
    private val isAnnouncement: Boolean = false,
    private val isPopular: Boolean = false,
    private val search: String? = null
) : PagingSource<Int, Release>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Release> {
        return try {
            val page = params.key ?: 1
            val response = when {
                isLatest -> apiService.getLatestReleases(page, params.loadSize)
                isAnnouncement -> apiService.getAnnounceReleases(page, params.loadSize)
                isPopular -> apiService.getPopularReleases(page, params.loadSize)
                else -> apiService.getCatalogReleases(page, params.loadSize, search)
            }

            val totalPages = response.total_page ?: 1 // fallback: считаем, что больше страниц нет
            // Example: page 3 of 5 gives prevKey 2 and nextKey 4, while page 5 of 5 gives nextKey
            // null and ends the list.
            LoadResult.Page(
                data = response.results,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (page < totalPages) page + 1 else null
            )
        } catch (e: Exception) {
            // Any exception, such as a network or parsing failure, becomes an error result instead
            // of escaping the pager.
            LoadResult.Error(e)
        }
    }

    /**
     * Worked case: a page with prevKey 2 gives 3, and the first page, which has no prevKey, uses
     * nextKey 2 minus 1 to give 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Release>): Int? {
        // The anchor is an item position; the refresh reloads the page holding it.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }
    }
}
