package com.dordedex.presentation.ui.screens

import androidx.compose.foundation.relocation.BringIntoViewRequester

/**
 * Suspends until the requester finishes scrolling its target into view.
 */
internal suspend fun revealAt6(bringIntoViewRequester: BringIntoViewRequester) {
    bringIntoViewRequester.bringIntoView()
}
