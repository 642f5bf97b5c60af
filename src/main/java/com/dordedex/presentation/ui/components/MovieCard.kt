/*
 * Draws one focusable, clickable poster card for a release: a poster image with up to three badges
 * laid over it, then the release name and original name below. Focus changes flip a remembered
 * boolean, and that boolean drives an animated scale. A click passes the release id to the
 * caller's callback. Any optional field that is null drops its badge or text line; no placeholder
 * is shown.
 */
package com.dordedex.presentation.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.rememberAsyncImagePainter
import com.dordedex.R
import com.dordedex.data.funcs.getStringByCount
import com.dordedex.data.model.Release
import com.dordedex.presentation.theme.Black15
import com.dordedex.presentation.ui.components.common.Bubble
import com.dordedex.presentation.ui.components.common.BubblePattern

/**
 * Both sizes are nullable, and null falls back to the same 275.dp and 200.dp used when the
 * argument is left out. Width sizes the whole card, while height sizes only the poster image.
 */
@Composable
fun MovieCard(
    release: Release,
    height: Dp? = 275.dp,
    width: Dp? = 200.dp,
    onMovieClick: (Int) -> Unit,
) {
    // Held with remember, so the value lasts across recompositions but starts as false again when
    // the card re-enters composition.
    val isFocused = remember { mutableStateOf(false) }
    // A spring eases the scale toward 1.07 while focused and back to 1 otherwise. For example, a
    // 200.dp card draws at about 214.dp while focused, but its layout size stays 200.dp because
    // scale only affects drawing.
    val cardScale by animateFloatAsState(
        targetValue = if (isFocused.value) 1.07f else 1f,
        animationSpec = spring(),
        label = "card_scale"
    )

    // onFocusChanged comes before focusable so it sees the focus state of that focus target.
    Box(
        modifier = Modifier
            .width(width ?: 200.dp)
            .scale(cardScale)
            .onFocusChanged { isFocused.value = it.isFocused }
            .focusable()
            .clickable { onMovieClick(release.id) }
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // zIndex 2, above the image's 1, keeps the badges drawn on top of the poster in
                // the same Box. The padding keeps them 8.dp in from the top-left corner.
                Row(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .zIndex(2f)
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The episode count is worded with the singular, few and many string
                    // resources. No badge is shown when the call returns null.
                    getStringByCount(
                        release.episodes.size,
                        stringResource(R.string.series_singular),
                        stringResource(R.string.series_few),
                        stringResource(R.string.series_many),
                        withNumber = true
                    )?.let {
                        Bubble(
                            pattern = BubblePattern.Brand,
                            text = it
                        )
                    }

                    // The label puts the number before the localized word; season 2 yields "2 "
                    // followed by the season string.
                    release.season?.let { season ->
                        Bubble(
                            pattern = BubblePattern.Dark,
                            text = "$season ${stringResource(R.string.season)}"
                        )
                    }

                    release.aired_on?.let { airedOn ->
                        Bubble(
                            pattern = BubblePattern.Brand,
                            text = airedOn
                        )
                    }
                }

                // Coil loads the vertical poster asynchronously. Crop fills the full width and the
                // fixed height, trimming whatever overflows.
                Image(
                    painter = rememberAsyncImagePainter(release.poster.vertical),
                    contentDescription = release.name,
                    modifier = Modifier
                        .height(height ?: 275.dp)
                        .zIndex(1f)
                        .fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The fixed 84.dp height keeps this text block the same size on every card. Missing or
            // wrapped titles therefore don't change the card's height.
            Column(
                modifier = Modifier.height(84.dp),
                horizontalAlignment = Alignment.Start
            ) {
                release.name?.let { name ->
                    Text(
                        text = name,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        textAlign = TextAlign.Left,
                        maxLines = 2,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                // The original name uses the same style as the name above but in the dimmer
                // Black15 colour, and it is also capped at two lines.
                release.name_original?.let { name_original ->
                    Text(
                        text = name_original,
                        modifier = Modifier.fillMaxWidth(),
                        color = Black15,
                        textAlign = TextAlign.Left,
                        maxLines = 2,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    }
}
