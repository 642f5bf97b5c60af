/*
 * Renders one episode as a fixed-width tile: a square poster cropped to fill, a thin progress bar
 * along its bottom edge, and the episode name underneath. Focus is kept in one boolean that drives
 * a 2 dp BrandBase border, which is zero-width and transparent while unfocused. Clicking the tile
 * starts PlayerActivity and hands it the content id, episode id, resume position, first video URL
 * and the full episode array as intent extras.
 */
package com.dordedex.presentation.ui.components

import android.content.Intent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.dordedex.data.model.Episode
import com.dordedex.presentation.theme.BrandBase
import com.dordedex.presentation.theme.Shapes
import com.dordedex.presentation.ui.activities.PlayerActivity

/**
 * contentId, positionMs and episodes are not drawn; they only travel into the player intent, while
 * fraction alone sets how much of the progress bar is filled.
 */
@Composable
fun EpisodeCard(
    episode: Episode,
    contentId: Int,
    posterUrl: String,
    episodes: Array<Episode>,
    modifier: Modifier = Modifier,
    positionMs: Long = 0L,
    fraction: Float = 0f
) {
    val context = LocalContext.current
    val interactionSource = remember { MutableInteractionSource() }
    // The flag is written from two places, the interaction collector below and onFocusChanged, so
    // whichever reports last decides the border.
    var isFocusedState by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    // Keyed on the remembered source, so the collector starts once when the card enters
    // composition and is cancelled when it leaves.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            if (interaction is FocusInteraction.Focus) {
                isFocusedState = true
            } else if (interaction is FocusInteraction.Unfocus) {
                isFocusedState = false
            }
        }
    }

    Box(
        modifier = modifier
            .width(120.dp)
            .wrapContentHeight()
            .focusRequester(focusRequester)
            .focusable(interactionSource = interactionSource)
            .onFocusChanged {
                // Sets the same flag directly from the focus state, in addition to the Focus and
                // Unfocus interactions collected above.
                isFocusedState = it.isFocused
            }
            .clip(Shapes.medium)
            .background(Color.Black)
            .border(if (isFocusedState) 2.dp else 0.dp, if (isFocusedState) BrandBase else Color.Transparent, Shapes.medium)
            .clickable {
                // The modifier order matters: clip comes before background and clickable, so the
                // black fill and click area follow Shapes.medium, and padding comes after
                // clickable, so the 4 dp inset still reacts to clicks.
                val intent = Intent(context, PlayerActivity::class.java).apply {
                    putExtra("contentId", contentId)
                    putExtra("episodeId", episode.id)
                    putExtra("positionMs", positionMs)
                    // With an empty video list the extra is an empty string rather than null, so
                    // "videoUrl" is always a String.
                    putExtra("videoUrl", episode.videos.firstOrNull()?.url ?: "")
                    // The whole array is sent so the player receives the list alongside the
                    // selected episodeId.
                    putExtra("episodes", episodes)
                }
                context.startActivity(intent)
            }
            .padding(4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxSize followed by wrapContentSize takes the card's space but measures the column
        // at its own size and centres it there.
        Column(
            modifier = Modifier.fillMaxSize().wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The card is 120 dp wide minus 4 dp padding per side, leaving 112 dp, so this 100 dp
            // poster has 6 dp free on each side.
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .clip(RoundedCornerShape(8.dp))
            ) {
                // When the episode has no name, the description falls back to an empty string.
                Image(
                    painter = rememberAsyncImagePainter(posterUrl),
                    contentDescription = episode.name ?: "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                // Прогресс канавой
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .background(Color.Gray.copy(alpha = 0.5f))
                        .align(Alignment.BottomStart)
                )
                // Drawn after the grey track, so it paints over it; with fraction 0.25 it fills 25
                // dp of the 100 dp width, and at the default 0 no fill shows.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fraction)
                        .height(4.dp)
                        .background(BrandBase)
                        .align(Alignment.BottomStart)
                )
            }

            // A null episode name shows the fixed label "Серия" instead.
            Text(
                text = episode.name ?: "Серия",
                color = Color.White,
                style = MaterialTheme.typography.labelSmall,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxSize().wrapContentSize()
            )
        }
    }
}
