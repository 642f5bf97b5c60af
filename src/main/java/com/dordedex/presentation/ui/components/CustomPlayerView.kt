package com.dordedex.presentation.ui.components

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView

/**
 * media3's PlayerView with the app's controller layout (R.layout.exo_player_control_view, which
 * replaces media3's) and two shorthands used by the player screen.
 */
@UnstableApi
class CustomPlayerView(context: Context) : PlayerView(context) {

    fun setOnControllerVisibilityChanged(listener: (Int) -> Unit) {
        setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { listener(it) })
    }

    /**
     * Shows the controller again, which restarts its hide timeout.
     */
    fun resetAutoHide() {
        showController()
    }
}
