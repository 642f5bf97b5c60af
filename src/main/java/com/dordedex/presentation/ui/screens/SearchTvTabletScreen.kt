/*
 * Builds a search screen for TV and tablet layouts: a header row with a voice-input button and a
 * text field, above a scrolling list of movie sections. Typed and spoken queries follow the same
 * path: they set the submitted text, call searchMovies on the search view model and switch on the
 * results section, whose paged items come from that model's flow. The popular, new series and
 * coming soon rows come from the home view model and show whatever the search state. Every card
 * tap navigates to a detail route built from the movie id.
 */
package com.dordedex.presentation.ui.screens

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems
import com.dordedex.R
import com.dordedex.data.model.MoviesLayout
import com.dordedex.presentation.ui.components.ConditionalVoiceButton
import com.dordedex.presentation.ui.components.MoviesSection
import com.dordedex.presentation.ui.components.common.CustomTextField
import com.dordedex.presentation.ui.components.common.EmptySection
import com.dordedex.presentation.viewmodel.HomeViewModel
import com.dordedex.presentation.viewmodel.SearchViewModel

@Composable
fun SearchTvTabletScreen(
    navController: NavController,
    searchModel: SearchViewModel = hiltViewModel(),
    homeModel: HomeViewModel = hiltViewModel()
) {
    // These values are kept with rememberSaveable so they survive configuration changes;
    // showResults stays false until the first non-blank search, so the results section is hidden
    // at first.
    var showResults by rememberSaveable { mutableStateOf(false) }
    var query by rememberSaveable { mutableStateOf("") }
    // submittedQuery is kept apart from query so the results header names what was actually
    // searched, not what has been typed since; for example, after searching "dune" and then typing
    // "du", the header still says "dune".
    var submittedQuery by rememberSaveable { mutableStateOf("") }
    val context = LocalContext.current

    val searchMovies = searchModel.searchMoviesFlow.collectAsLazyPagingItems()
    val popularMovies = homeModel.popularMoviesFlow.collectAsLazyPagingItems()
    val newMovies = homeModel.newEpisodesFlow.collectAsLazyPagingItems()
    val comingSoon = homeModel.comingSoonFlow.collectAsLazyPagingItems()

    val keyboardController = LocalSoftwareKeyboardController.current
    // The prompt is read here, in composable scope, because stringResource cannot be called inside
    // the click lambda that builds the intent.
    val speechPrompt = stringResource(R.string.your_request)
    val speechLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only the first recognition candidate is used; a null intent, a missing extra or an
            // empty list all become an empty string, which the blank check below ignores.
            val spokenText = result.data
                ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                ?.firstOrNull().orEmpty()

            // A blank or cancelled recognition leaves the typed text, the submitted query and the
            // visible results as they were.
            if (spokenText.isNotBlank()) {
                query = spokenText
                submittedQuery = spokenText
                searchModel.searchMovies(spokenText)
                showResults = true
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ConditionalVoiceButton {
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    putExtra(RecognizerIntent.EXTRA_PROMPT, speechPrompt)
                }
                speechLauncher.launch(intent)
            }

            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                CustomTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = stringResource(R.string.search_placeholder),
                    onSearch = {
                        if (query.isNotBlank()) {
                            submittedQuery = query
                            searchModel.searchMovies(submittedQuery)
                            showResults = true
                            // The keyboard is hidden only after a real submit; the safe call
                            // covers the case where no keyboard controller is available.
                            keyboardController?.hide()
                        }
                    }
                )
            }
        }

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            if (showResults) {
                // itemCount counts only the items loaded so far, so this branch is also taken
                // before the first page of results has arrived.
                if (searchMovies.itemCount == 0) {
                    item {
                        EmptySection("${stringResource(R.string.nothing_found_on_request)} " +
                                "\"$submittedQuery\"")
                    }
                } else {
                    item {
                        MoviesSection(
                            "${stringResource(R.string.found_on_request)}: \"$submittedQuery\"",
                            searchMovies,
                            { id -> navController.navigate("movie_detail/$id"){
                                // launchSingleTop keeps repeated taps from stacking a second copy
                                // of the destination when it is already on top, and restoreState
                                // brings back that destination's saved state if any was saved.
                                launchSingleTop = true
                                restoreState = true
                            }},
                            cardWidth = 300.dp,
                            layout = MoviesLayout.Horizontal
                        )
                    }
                }
            }

            item {
                // The browse sections below do not pass a layout, so they use MoviesSection's
                // default, unlike the horizontal search results above.
                MoviesSection(
                    stringResource(R.string.popular),
                    popularMovies,
                    { id -> navController.navigate("movie_detail/$id"){
                        launchSingleTop = true
                        restoreState = true
                    }},
                    cardWidth = 300.dp
                )
            }

            item {
                // New series and coming soon use smaller 200 by 135 dp cards, while the popular
                // row sets only a 300 dp width.
                MoviesSection(
                    stringResource(R.string.new_series),
                    newMovies,
                    { id -> navController.navigate("movie_detail/$id"){
                        launchSingleTop = true
                        restoreState = true
                    }},
                    cardWidth = 200.dp,
                    cardHeight = 135.dp
                )
            }

            item {
                MoviesSection(
                    stringResource(R.string.coming_soon),
                    comingSoon,
                    { id -> navController.navigate("movie_detail/$id"){
                        launchSingleTop = true
                        restoreState = true
                    }},
                    cardWidth = 200.dp,
                    cardHeight = 135.dp
                )
            }
        }
    }
}
