/*
 * Checks several rules against the stub API and an in-memory store: the plural form chosen for
 * episode counts, the paging source's keys, search and list choice, the progress store's replace
 * and last-watched queries, and what a movie section draws in each paging load state. The paging
 * test needs the stub that AppTest starts, and it fetches its own token.
 */
package com.dordedex

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.room.Room
import com.dordedex.data.api.ApiService
import com.dordedex.data.api.AuthManager
import com.dordedex.data.api.RetrofitInstance
import com.dordedex.data.funcs.getStringByCount
import com.dordedex.data.local.AppDatabase
import com.dordedex.data.local.entities.EpisodeProgress
import com.dordedex.data.model.Release
import com.dordedex.data.paging.ReleasesPagingSource
import com.dordedex.presentation.theme.DordeDexTheme
import com.dordedex.presentation.ui.components.MoviesSection
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class RulesTest : AppTest() {
    @Test
    fun episodeCountsFollowTheRussianPluralRule() {
        // With false as the last argument, only the word is returned. With true, the count comes
        // first, as the final assertion shows.
        fun series(count: Int) = getStringByCount(count, "серия", "серии", "серий", false)
        // Zero has no form and gives null.
        assertNull(series(0))
        for (count in listOf(1, 21, 101)) assertEquals("серия", series(count))
        for (count in listOf(2, 4, 23, 104)) assertEquals("серии", series(count))
        // The counts 11 to 14 take the many form even though they end in 1 to 4, and so do 111 and
        // 112. The counts 21 and 104 follow their last digit.
        for (count in listOf(5, 11, 12, 14, 20, 111, 112)) assertEquals("серий", series(count))
        assertEquals("22 серии", getStringByCount(22, "серия", "серии", "серий", true))
    }

    @Test
    fun pagingKeysFollowThePagesAndTheFirstFlagSetChoosesTheList() = runBlocking {
        // Makes sure a token exists before the direct API calls below, since no activity start-up
        // has fetched one in this test.
        AuthManager.fetchTokenIfNeeded()
        val api = RetrofitInstance.api
        suspend fun load(source: ReleasesPagingSource, page: Int?) =
            source.load(PagingSource.LoadParams.Refresh(page, 2, false))

        // A null key is the first page. With a load size of 2 it holds ids 1 and 2, has no
        // previous key and points to page 2.
        val first = load(ReleasesPagingSource(api), null) as PagingSource.LoadResult.Page
        assertEquals(listOf(1, 2), first.data.map { it.id })
        assertEquals(null to 2, first.prevKey to first.nextKey)
        // Page 3 holds ids 5 and 6 and has no next key, so the stub's list ends there.
        val last = load(ReleasesPagingSource(api), 3) as PagingSource.LoadResult.Page
        assertEquals(listOf(5, 6), last.data.map { it.id })
        assertEquals(2 to null, last.prevKey to last.nextKey)
        // A refresh at the fourth item reloads the page that holds it, page 2.
        val second = load(ReleasesPagingSource(api), 2) as PagingSource.LoadResult.Page
        assertEquals(2, ReleasesPagingSource(api).getRefreshKey(PagingState(listOf(first, second), 3, PagingConfig(2), 0)))
        val found = load(ReleasesPagingSource(api, search = "ВЕТЕР"), null) as PagingSource.LoadResult.Page
        assertEquals(listOf(2) to null, found.data.map { it.id } to found.nextKey)

        fun firstId(result: PagingSource.LoadResult<Int, Release>) = (result as PagingSource.LoadResult.Page).data.first().id
        // When several flags are set, the earliest in the order isLatest, isAnnouncement,
        // isPopular decides the list. Each following line drops the flag that decided the line
        // before.
        assertEquals(3, firstId(load(ReleasesPagingSource(api, isLatest = true, isAnnouncement = true, isPopular = true), null)))
        assertEquals(5, firstId(load(ReleasesPagingSource(api, isAnnouncement = true, isPopular = true), null)))
        assertEquals(2, firstId(load(ReleasesPagingSource(api, isPopular = true), null)))

        // Nothing listens on loopback port 1, so the load fails, and the source must report this
        // as an Error result rather than throw.
        val unreachable = Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        assertTrue(load(ReleasesPagingSource(unreachable), null) is PagingSource.LoadResult.Error)
    }

    @Test
    fun progressIsReplacedOnTheSameEpisodeAndTheLastUpdatedIsTheLastWatched() = runBlocking {
        // In-memory and separate from the app's dordedex.db file, so rows don't carry between
        // tests.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.episodeProgressDao()
        assertNull(dao.getLastWatched(2))
        dao.upsert(EpisodeProgress(2, 201, 10_000, 60_000, 100))
        dao.upsert(EpisodeProgress(2, 202, 5_000, null, 300))
        // Same content and episode as the first upsert, so it replaces that row instead of adding
        // a third.
        dao.upsert(EpisodeProgress(2, 201, 40_000, 60_000, 200))
        dao.upsert(EpisodeProgress(3, 301, 1_000, 60_000, 900))

        assertEquals(EpisodeProgress(2, 201, 40_000, 60_000, 200), dao.getProgress(2, 201))
        assertEquals(2, dao.getAllForContent(2).first().size)
        // Episode 202's last field is 300, above 201's 200, so 202 is the last watched even though
        // 201 was written after it.
        assertEquals(202, dao.getLastWatched(2)!!.episodeId)
        dao.clearContent(2)
        assertEquals(emptyList<EpisodeProgress>(), dao.getAllForContent(2).first())
        assertEquals(301, dao.getLastWatched(3)!!.episodeId)
        db.close()
    }

    @Test
    fun aSectionShowsSkeletonsWhileLoadingAnErrorOnFailureAndNothingWhenEmpty() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        fun show(title: String, refresh: LoadState) {
            val states = LoadStates(refresh, LoadState.NotLoading(false), LoadState.NotLoading(false))
            activity.setContent {
                DordeDexTheme {
                    // An empty PagingData that carries the given load states, so only the state
                    // decides what the section draws.
                    val movies = flowOf(PagingData.empty<Release>(states)).collectAsLazyPagingItems()
                    MoviesSection(title = title, movies = movies, onMovieClick = {})
                }
            }
            compose.waitForIdle()
        }
        show("Загрузка", LoadState.Loading)
        compose.onNodeWithText("Загрузка").assertExists()
        compose.onNodeWithText(string(R.string.network_error)).assertDoesNotExist()

        show("Сбой", LoadState.Error(RuntimeException("offline")))
        compose.onNodeWithText("Сбой").assertExists()
        compose.onNodeWithText(string(R.string.network_error)).assertExists()

        show("Пусто", LoadState.NotLoading(true))
        // With the end reached and no items, the section draws nothing, not even its title.
        assertEquals(0, compose.onAllNodesWithText("Пусто", substring = true).fetchSemanticsNodes().size)
    }
}
