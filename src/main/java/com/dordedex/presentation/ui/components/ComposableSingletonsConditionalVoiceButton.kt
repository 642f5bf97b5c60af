/*
 * Holds one shared composable lambda, micIcon, which draws the microphone icon in white and labels
 * it with the localized voice-search string for accessibility.
 */
package com.dordedex.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dordedex.R
import com.dordedex.presentation.ui.components.common.SvgIcon

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsConditionalVoiceButtonKt {
    @JvmField
    val micIcon: @Composable (() -> Unit) = @Composable {
        SvgIcon(
            iconRes = R.drawable.ic_mic,
            contentDescription = stringResource(R.string.voice_search),
            tint = Color.White
        )
    }
}
