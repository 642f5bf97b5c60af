/*
 * Suspends while asking the content attached to the requester to scroll into view.
 */
package com.dordedex.presentation.ui.screens

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal suspend fun reveal(bringIntoViewRequester: BringIntoViewRequester) {
    bringIntoViewRequester.bringIntoView()
}
