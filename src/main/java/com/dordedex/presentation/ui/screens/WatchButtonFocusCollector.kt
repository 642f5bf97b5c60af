/*
 * Moves focus to the watch button each time the collected flow emits true, and ignores emissions
 * of false.
 */
package com.dordedex.presentation.ui.screens

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.flow.FlowCollector

private class WatchButtonFocusCollector(
    private val watchButtonFocusRequester: FocusRequester,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            watchButtonFocusRequester.requestFocus()
        }
    }
}
