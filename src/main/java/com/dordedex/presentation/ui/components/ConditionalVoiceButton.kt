/*
 * Shows a mic icon button that calls onClick, but only when the device reports a speech
 * recogniser. Otherwise nothing is drawn at all.
 */
package com.dordedex.presentation.ui.components

import android.speech.SpeechRecognizer
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * The mic button, shown only where a speech recogniser is available.
 */
@Composable
fun ConditionalVoiceButton(onClick: () -> Unit) {
    val context = LocalContext.current
    // remember has no keys, so the availability check runs once per entry into the composition and
    // is not repeated on recomposition.
    val isAvailable = remember { SpeechRecognizer.isRecognitionAvailable(context) }
    if (isAvailable) {
        IconButton(onClick = onClick, content = ComposableSingletonsConditionalVoiceButtonKt.micIcon)
    }
}
