package com.dordedex

import android.os.Bundle
import androidx.activity.compose.setContent
import com.dordedex.presentation.theme.DordeDexTheme
import com.dordedex.presentation.ui.screens.App
import dagger.hilt.android.AndroidEntryPoint

/**
 * The launcher activity: the whole UI is the App composable in the app's theme.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DordeDexTheme { App() }
        }
    }
}
