/*
 * Shows a Sibnet web player full-screen in landscape. onCreate reads the "sibnetUrl" extra and,
 * when it is present, passes it to SibnetPlayerWeb inside a black Compose surface. finish drops
 * the exit animation.
 */
package com.dordedex.presentation.ui.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.Color
import com.dordedex.presentation.ui.components.SibnetPlayerWeb

/**
 * Activité permettant de lire le player de Sibnet sur une nouvelle activité
 */
class SibnetPlayerActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lance la webView en plein-écran
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // The no-title feature is requested before super.onCreate and setContent, because window
        // features cannot be requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        super.onCreate(savedInstanceState)

        actionBar?.hide()

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        val sibnetUrl = intent.getStringExtra("sibnetUrl")

        setContent {
            Surface(
                color = Color.Black
            ) {
                // When the extra is missing, the activity stays open and shows only a black
                // screen.
                if (sibnetUrl != null) {
                    SibnetPlayerWeb(
                        sibnetUrl = sibnetUrl
                    )
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations turns off the closing transition.
        overridePendingTransition(0, 0)
    }
}
