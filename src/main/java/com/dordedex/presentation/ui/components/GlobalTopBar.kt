/*
 * Keeps the search text in saveable state and clears it whenever the route leaves the search
 * results. Submitting trims the text before handing it to onSearch.
 */
package com.dordedex.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dordedex.R
import com.dordedex.presentation.theme.Black
import com.dordedex.presentation.ui.components.common.CustomTextField

/**
 * The phone layout's search field. A non-blank submitted query goes to onSearch; the field is
 * cleared once the user leaves the search results.
 */
@Composable
fun GlobalTopBar(currentRoute: String?, onSearch: (String) -> Unit) {
    // rememberSaveable keeps the typed text across configuration changes such as rotation.
    var query by rememberSaveable { mutableStateOf("") }

    // Re-runs on every route change. A null route, or any route not starting with search_results/,
    // clears the field: going from search_results/dune to home empties it, while staying on
    // search_results/dune keeps it.
    LaunchedEffect(currentRoute) {
        if (currentRoute?.startsWith("search_results/") != true) query = ""
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Black)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        CustomTextField(
            value = query,
            onValueChange = { query = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = stringResource(R.string.search_placeholder),
            onSearch = { if (query.isNotBlank()) onSearch(query.trim()) },
            label = null
        )
    }
}
