/*
 * Turns ShowToast side effects from a flow into short Android toasts. Every other kind of
 * MovieSideEffect passes through without any visible result.
 */
package com.dordedex.presentation.ui.screens

import android.content.Context
import android.widget.Toast

import com.dordedex.presentation.viewmodel.MovieSideEffect

import kotlinx.coroutines.flow.FlowCollector

private class ShowToastCollector(
    private val context: Context,
) : FlowCollector<MovieSideEffect> {
    override suspend fun emit(effect: MovieSideEffect) {
        if (effect is MovieSideEffect.ShowToast) {
            Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
        }
    }
}
