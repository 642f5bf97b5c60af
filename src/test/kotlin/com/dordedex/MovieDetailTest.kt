package com.dordedex

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dordedex.data.local.entities.EpisodeProgress
import com.dordedex.presentation.ui.activities.PlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class MovieDetailTest : AppTest() {
    private fun openFromHome(name: String) {
        compose.waitForText(name)
        compose.onAllNodesWithText(name)[0].performClick()
    }

    @Test
    fun detailsShowTheReleaseAndWatchContinuesTheSavedEpisode() {
        val db = progressDatabase()
        runBlocking {
            db.episodeProgressDao().upsert(EpisodeProgress(2, 201, 30_000, 300_000, 500))
            db.episodeProgressDao().upsert(EpisodeProgress(2, 202, 90_000, 300_000, 1_000))
        }
        db.close()
        val scenario = launchMain()
        openFromHome("Северный ветер")

        compose.waitForText("Экспедиция идёт через тундру к заброшенной станции.")
        for (text in listOf("1 ${string(R.string.season)}", "2023", "3 серии ${string(R.string.out_of)} 8",
                "Приключения, Драма", "${string(R.string.roles)}:", "Олег Снегов, Мария Льдова",
                "${string(R.string.director)}:", "Глеб Полярный", "Выход", "Перевал", "Станция")) {
            compose.onNodeWithText(text).assertExists()
        }
        compose.waitForText(string(R.string.continue_watching))
        compose.onNodeWithText("Серия 2, 1 мин").performClick()

        scenario.onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(PlayerActivity::class.java.name, started.component?.className)
            assertEquals(202, started.getIntExtra("episodeId", 0))
            assertEquals(90_000L, started.getLongExtra("positionMs", 0))
        }
        // An episode's card starts it where that episode was left.
        compose.onNodeWithText("Выход").performClick()
        scenario.onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(201, started.getIntExtra("episodeId", 0))
            assertEquals(30_000L, started.getLongExtra("positionMs", 0))
        }
    }

    @Test
    fun aFilmStartsFromItsFirstEpisodeShowsNoEpisodesRowAndBackReturnsHome() {
        val scenario = launchMain()
        openFromHome("Тихая гавань")
        compose.waitForText(string(R.string.look))
        compose.onNodeWithText("1 ${string(R.string.series_singular)}").assertExists()
        assertEquals(1, compose.onAllNodesWithText("Тихая гавань").fetchSemanticsNodes().size)

        compose.onNodeWithText(string(R.string.look)).performClick()
        scenario.onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(101, started.getIntExtra("episodeId", 0))
            assertEquals(0L, started.getLongExtra("positionMs", -1))
        }
        compose.onNodeWithContentDescription(string(R.string.back)).performClick()
        compose.waitForText(string(R.string.popular))
    }

    @Test
    fun aReleaseThatCannotBeLoadedShowsTheErrorAndAToast() {
        launchMain()
        compose.waitForText("Северный ветер")
        val releases = stub.data().getAsJsonArray("releases")
        val removed = releases.remove(1)
        try {
            compose.onAllNodesWithText("Северный ветер")[0].performClick()
            compose.waitForText("HTTP 404", substring = true)
            compose.waitUntil(10_000) { ShadowToast.showedToast(string(R.string.movie_details_error)) }
        } finally {
            releases.asList().add(1, removed)
        }
    }
}
