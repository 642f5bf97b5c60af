package com.dordedex

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import com.dordedex.data.model.Episode
import com.dordedex.data.repository.PlaybackRepository
import com.dordedex.presentation.ui.activities.PlayerActivity
import com.dordedex.presentation.viewmodel.PlayerViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerTest : AppTest() {
    private val series = listOf(episode(201, "Выход"), episode(202, "Перевал"), episode(203, "Станция"))
    private val since = TestStub.stub.requests().size

    /** Whether the player asked the stand-in for this episode's master playlist in this test. */
    private fun played(id: Int) = stub.requests().drop(since).any { it.path == "/video/vid.php" && it.query == "id=$id" }

    private fun start(intent: Intent) = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()

    @Test
    fun playsTheChosenEpisodeWithItsQualitiesAndEpisodesAndSavesThePositionOnStop() {
        val controller = start(playerIntent(2, 202, series, positionMs = 2_000))
        val activity = controller.get()
        val player = ViewModelProvider(activity)[PlayerViewModel::class.java].player
        compose.advance(10_000) { player.playbackState == Player.STATE_READY }
        // The episode's index.php link is played as vid.php, without its &playlist part.
        assertTrue(played(202))
        assertTrue(player.currentPosition >= 2_000)

        activity.findViewById<View>(R.id.custom_settings_button)!!.performClick()
        compose.waitForText("1080p")
        compose.onNodeWithText("360p").assertExists()
        compose.onNodeWithText("720p").performClick()
        // The stand-in's variants are relative to the master playlist, as is usual.
        compose.advance(5_000) { player.playbackState == Player.STATE_READY }
        assertEquals("${TestStub.base}video/media.m3u8?id=202&h=720", player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(stub.requests().drop(since).none { it.path == "/video/media.m3u8" && it.query == "id=202&h=1080" })

        activity.findViewById<View>(R.id.custom_episodes_button)!!.performClick()
        compose.waitForText("Выход")
        compose.onNodeWithText("Станция").performClick()
        compose.advance(5_000) { played(203) }
        assertTrue(played(203))

        compose.advance(1_000)
        controller.pause().stop()
        val dao = progressDatabase().episodeProgressDao()
        compose.advance(5_000) { runBlocking { dao.getProgress(2, 203) } != null }
        val saved = runBlocking { dao.getProgress(2, 203) }!!
        assertTrue(saved.positionMs > 0)
        assertEquals(6_000L, saved.durationMs)
    }

    @Test
    fun theStartingEpisodeChosenAgainStartsFromTheBeginning() {
        val activity = start(playerIntent(2, 202, series, positionMs = 4_000)).get()
        val player = ViewModelProvider(activity)[PlayerViewModel::class.java].player
        fun choose(name: String, id: Int) {
            activity.findViewById<View>(R.id.custom_episodes_button)!!.performClick()
            compose.waitForText(name)
            compose.onNodeWithText(name).performClick()
            compose.advance(10_000) {
                player.playbackState == Player.STATE_READY && "id=$id" in player.currentMediaItem?.localConfiguration?.uri.toString()
            }
        }
        compose.advance(10_000) { player.playbackState == Player.STATE_READY }
        choose("Станция", 203)
        choose("Перевал", 202)
        assertTrue(player.currentPosition < 4_000)
    }

    @Test
    fun aDurationPassedInIsSavedWhileThePlayersDurationIsUnknown() {
        val dao = progressDatabase().episodeProgressDao()
        val viewModel = PlayerViewModel(app, PlaybackRepository(dao))
        viewModel.savePosition(4, 401, durationMs = 9_000)
        compose.advance(5_000) { runBlocking { dao.getProgress(4, 401) } != null }
        assertEquals(9_000L, runBlocking { dao.getProgress(4, 401) }!!.durationMs)
        viewModel.player.release()
    }

    @Test
    fun theNextEpisodeStartsAtTheEndAndThePlayerClosesAfterTheLast() {
        val activity = start(playerIntent(2, 202, series)).get()
        compose.advance(30_000) { played(203) }
        assertTrue(played(203))
        compose.advance(30_000) { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingTheAppEntersPictureInPicture() {
        val controller = start(playerIntent(2, 201, series))
        controller.userLeaving()
        assertTrue(controller.get().isInPictureInPictureMode)
    }

    @Test
    fun unknownEpisodeFallsBackToTheFirstAndNoVideoOrNoListClosesThePlayer() {
        start(playerIntent(2, 999, series))
        compose.advance(10_000) { played(201) }
        assertTrue(played(201))

        val noVideo = start(playerIntent(3, 301, listOf(Episode(301, "Первая ночь", null, emptyList()))))
        assertTrue(noVideo.get().isFinishing)
        assertTrue(start(Intent(app, PlayerActivity::class.java)).get().isFinishing)
    }
}
