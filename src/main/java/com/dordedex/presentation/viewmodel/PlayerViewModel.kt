/*
 * Owns one ExoPlayer for the player screen and saves its position to the playback repository. The
 * player is built lazily on first use and released when the view model is cleared.
 */
package com.dordedex.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import com.dordedex.data.repository.PlaybackRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class PlayerViewModel @Inject constructor(app: Application, private val playbackRepo: PlaybackRepository) : AndroidViewModel(app) {

    val player: ExoPlayer by lazy {
        ExoPlayer.Builder(app).build()
    }

    fun savePosition(contentId: Int, episodeId: Int, durationMs: Long? = null) {
        viewModelScope.launch {
            val currentPosition = player.currentPosition
            // A given durationMs takes precedence over the duration the player reports.
            val duration = durationMs ?: player.duration
            playbackRepo.saveEpisodeProgress(contentId, episodeId, currentPosition, duration)
        }
    }

    override fun onCleared() {
        super.onCleared()
        player.release()
    }
}
