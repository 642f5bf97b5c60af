/*
 * Shows one movie's details, picking a loading, error, content or not-found view from the state
 * that MovieViewModel exposes. Opening the screen asks the view model to load the movie, and a
 * Toast is shown for each side effect it emits. The content view gets shared focus objects: an
 * isReadyToFocus flag that it sets, and a focus requester for the watch button that this screen
 * then focuses. The whole screen sits in one vertically scrolling Box.
 */
package com.dordedex.presentation.ui.screens

import android.content.pm.PackageManager
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dordedex.R
import com.dordedex.presentation.viewmodel.MovieViewModel
import com.dordedex.presentation.viewmodel.MovieSideEffect
import kotlinx.coroutines.delay

/**
 * Movie Details Screen
 *
 * Side effects this screen handles:
 * - Triggers loading the movie details when the screen is opened.
 * - Collects side effects emitted by the view model.
 */

@Composable
fun MovieDetailScreen(
    movieId: Int,
    navController: NavHostController,
    viewModel: MovieViewModel = hiltViewModel()
) {
    // Recomposes on every new state; the when below reads isLoading, errorMessage and
    // selectedMovie from it.
    val movieState by viewModel.container.stateFlow.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Computed once per composition entry; counts as a TV if the device reports either the
    // leanback or the television feature.
    val isTV = remember {
        val pm = context.packageManager
        pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK) ||
                pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION)
    }
    val interactionSource = remember { MutableInteractionSource() }
    val watchFocusRequester = remember { FocusRequester() }
    val watchInteractionSource = remember { MutableInteractionSource() }
    // Shared with the content, which flips it to true once its watch button can take focus; the
    // effect below reacts to that change.
    val isReadyToFocus = remember { mutableStateOf(false) }
    val isFocused = interactionSource.collectIsFocusedAsState()
    val isWatchFocused = watchInteractionSource.collectIsFocusedAsState()

    // Requests focus on the watch button once the content reports it is ready
    LaunchedEffect(Unit) {
        // snapshotFlow emits only when the value changes, so focus is requested once per
        // false-to-true switch and false values do nothing.
        snapshotFlow { isReadyToFocus.value }
            .collect { ready ->
                if (ready) {
                    // Waits 50 ms after the flag turns true, then sends focus to the watch button.
                    delay(50)
                    watchFocusRequester.requestFocus()
                }
            }

    }

    // Passed on as a State rather than a value, so it holds null until the flow emits its first
    // entry for this movieId.
    val lastProgress = viewModel
        .lastProgressFlow(movieId)
        .collectAsState(initial = null)

    // Keyed on movieId, so a new id cancels the running load and starts a fresh one.
    LaunchedEffect(movieId) {
        viewModel.getMovieDetails(movieId, context)
    }

    // Keyed on Unit, so the side effects are collected for as long as the screen stays composed.
    LaunchedEffect(Unit) {
        viewModel.container.sideEffectFlow.collect { effect ->
            when (effect) {
                is MovieSideEffect.ShowToast -> {
                    // ShowToast is the only case handled, and each one becomes a short Toast with
                    // its message.
                    Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        // Order matters: loading wins over an error, and an error wins over a loaded movie, so
        // stale data is hidden while a load runs.
        when {
            movieState.isLoading -> {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(color = MaterialTheme.colorScheme.background),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }

            movieState.errorMessage != null -> {
                Text(
                    text = movieState.errorMessage ?: stringResource(R.string.unknown_error),
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.error
                )
            }

            movieState.selectedMovie != null -> {
                val movie = movieState.selectedMovie!!
                BoxWithConstraints(Modifier.fillMaxSize()) {
                    // The call returns something invokable, which is then called with the
                    // BoxWithConstraints scope as its argument.
                    MovieDetailScreenContent(
                        movie = movie,
                        navController = navController,
                        buttonInteraction = watchInteractionSource,
                        isButtonFocused = isWatchFocused,
                        bringIntoViewRequester = bringIntoViewRequester,
                        watchButtonFocusRequester = watchFocusRequester,
                        isTvDevice = isTV,
                        interactionSource = interactionSource,
                        coroutineScope = scope,
                        context = context,
                        movieId = movieId,
                        lastProgEntity = lastProgress,
                        isReadyToFocus = isReadyToFocus,
                        isFocused = isFocused
                    )(this)
                }
            }

            else -> {
                // Reached only when the screen is not loading, has no error and has no selected
                // movie.
                Text(
                    text = stringResource(R.string.movie_not_found),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    style = MaterialTheme.typography.displayMedium
                )
            }
        }
    }
}
