package com.dordedex.presentation.ui.activities

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import com.dordedex.R
import com.dordedex.data.funcs.hideSystemUI
import com.dordedex.data.model.Episode
import com.dordedex.presentation.ui.components.CustomPlayerView
import com.dordedex.presentation.ui.components.LandscapeExoPlayerView
import com.dordedex.presentation.viewmodel.PlayerViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * [AndroidEntryPoint] PlayerActivity est l'activité servant à afficher et lire la vidéo
 * Elle tire parti de JetPack Compose pour afficher son interface utilisateur
 * et Android Jetpack Media3 Player (ExoPlayer) pour jouer la vidéo.
 *
 * Cette activité prend en compte le cycle de vie de l'Activité pour gérer la lecture de la vidéo
 * et gérer le Picture-in-Picture (PiP) lorsque l'utilisateur quitte l'activité
 * pour continuer à regarder dans une petite fenêtre d'écran.
 */
@AndroidEntryPoint
class PlayerActivity : Hilt_PlayerActivity() {

    // Instancier notre ViewModel, à savoir le PlayerViewModel qui gère les états de notre contenu.
    private val viewModel: PlayerViewModel by viewModels()
    /**
     * Kept in sync through onEpisodeChange so onStop saves the position of the episode now
     * playing, not the one first launched.
     */
    private var currentEpisodeIndex = 0
    private var playerViewRef: CustomPlayerView? = null
    private val pipRatio = Rational(16, 9)
    /**
     * Compose state, so the player view recomposes when PiP mode toggles.
     */
    private var isInPip: Boolean by mutableStateOf(false)
        private set

    /**
     * onCreate()
     * Cette méthode est appelée lorsque l'activité est créée (entrée dans le cycle de vie d'Android).
     * Ici on initialise le composant Player (ViewModel),
     * puis on initialise l'interface utilisateur avec JetPack Compose.
     * Le Composant est représenté par le [LandscapeExoPlayerView] qui est notre Vue ExoPlayer.
     */
    @OptIn(UnstableApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val episodeId: Int = intent?.getIntExtra("episodeId", 0) ?: 0
        val initialPositionMs: Long = intent?.getLongExtra("positionMs", 0L) ?: 0L
        val episodes: List<Episode>? = intent.getParcelableArrayExtra("episodes")
            ?.mapNotNull { it as? Episode }
        // An episodeId that matches no episode, or a missing extra, falls back to the first
        // episode (index 0) instead of failing.
        val initialIndex: Int = episodes?.indexOfFirst { it.id == episodeId }?.takeIf { it >= 0 } ?: 0
        currentEpisodeIndex = initialIndex

        // A missing episode list, an index past its end, or an episode with no video all finish
        // the activity and return before the player is touched.
        val videoLink = episodes?.getOrNull(initialIndex)?.videos?.firstOrNull()?.url
            ?: run {
                finish()
                return
            }

        val player = viewModel.player
        player.setMediaItem(MediaItem.fromUri(videoLink))
        player.prepare()
        player.seekTo(initialPositionMs)
        player.playWhenReady = true

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.BLACK))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        hideSystemUI(window)

        setContent {
            Surface(
                color = Color.Black
            ) {
                // A blank URL shows a message instead of the player.
                if (videoLink.isNotBlank()) {
                    LandscapeExoPlayerView(
                        exoPlayer = player,
                        episodes = episodes,
                        initialEpisodeIndex = currentEpisodeIndex,
                        initialPosition = initialPositionMs,
                        hideControls = isInPip,
                        onEpisodeChange = { currentEpisodeIndex = it },
                        onPlayerViewCreated = { playerViewRef = it }
                    )
                } else {
                    Text(text = stringResource(R.string.no_video_for_playing))
                }
            }
        }

    }

    /**
     * onStop()
     * Cette méthode est appelée lorsque l'activité s'arrête (sortie dans le cycle de vie d'Android).
     * Ici on sauvegarde la position de la vidéo par l'intermédiaire du ViewModel,
     * avec la méthode [PlayerViewModel.savePosition].
     */
    override fun onStop() {
        super.onStop()
        intent?.let {
            val contentId = it.getIntExtra("contentId", 0)
            // Re-read from the intent so currentEpisodeIndex indexes the same list built in
            // onCreate. An index outside the list skips saving.
            val episodes = intent.getParcelableArrayExtra("episodes")?.mapNotNull { parcelable -> parcelable as? Episode }
            val episodeId = episodes?.getOrNull(currentEpisodeIndex)?.id
            if (episodeId != null) {
                viewModel.savePosition(contentId, episodeId)
            }
        }
    }

    override fun onUserLeaveHint() {
        // Controls are hidden before entering PiP so they do not appear in the small window.
        playerViewRef?.hideController()
        super.onUserLeaveHint()
        enterPipIfPossible()
    }

    private fun enterPipIfPossible() {
        // The PiP API needs API 26. Calling it again while already in PiP is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode) {
            val params = PictureInPictureParams.Builder().setAspectRatio(pipRatio).build()
            enterPictureInPictureMode(params)
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean, newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        isInPip = isInPictureInPictureMode
        playerViewRef?.useController = !isInPictureInPictureMode
        if (!isInPictureInPictureMode) {
            // Leaving PiP while only CREATED means the activity was stopped, so playback stops and
            // the task is removed. While STARTED it came back to full screen, so system bars and
            // controls are hidden again.
            when (lifecycle.currentState) {
                Lifecycle.State.CREATED -> {
                    viewModel.player.stop()
                    finishAndRemoveTask()
                }
                Lifecycle.State.STARTED -> {
                    hideSystemUI(window)
                    playerViewRef?.requestApplyInsets()
                    playerViewRef?.hideController()
                }
                else -> {}
            }

        }
    }

    override fun finish() {
        // A full-screen black view is laid over the decor before finishing, so the exit shows
        // black rather than the last video frame.
        val blackView = View(this@PlayerActivity)
        blackView.setBackgroundColor(android.graphics.Color.BLACK)
        blackView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val rootView = window.decorView as ViewGroup
        rootView.addView(blackView)
        super.finish()
    }
}
