/*
 * Builds the detail view for one release: a backdrop image with a back button, then a column with
 * title, season, year, episode count, genres, a watch button, an optional episode row, the
 * description and cast lists. The function does not draw anything itself. It returns a composable
 * lambda that must be invoked inside a BoxWithConstraintsScope, because the width constraint picks
 * the aspect ratio and so the column's top offset. The watch button reads the saved progress state
 * to choose the episode and start position it passes to PlayerActivity. On TV it also sets the
 * shared isReadyToFocus flag once laid out, and scrolls itself into view through the supplied
 * requester when focused.
 */
package com.dordedex.presentation.ui.screens

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.dordedex.R
import com.dordedex.data.funcs.getStringByCount
import com.dordedex.data.local.entities.EpisodeProgress
import com.dordedex.data.model.Release
import com.dordedex.presentation.theme.Black15
import com.dordedex.presentation.theme.Black40
import com.dordedex.presentation.theme.Black50
import com.dordedex.presentation.theme.BrandBase
import com.dordedex.presentation.theme.Shapes
import com.dordedex.presentation.theme.Typography
import com.dordedex.presentation.theme.White
import com.dordedex.presentation.ui.activities.PlayerActivity
import com.dordedex.presentation.ui.components.EpisodesRow
import com.dordedex.presentation.ui.components.common.ExpandableText
import com.dordedex.presentation.ui.components.common.SolidButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns a composable lambda rather than emitting UI, so the caller supplies the
 * BoxWithConstraintsScope whose maxWidth drives the layout. All focus, interaction and coroutine
 * objects are created by the caller and only read or written here.
 */
@Composable
internal fun MovieDetailScreenContent(
    movie: Release,
    navController: NavHostController,
    interactionSource: MutableInteractionSource,
    isFocused: State<Boolean>,
    bringIntoViewRequester: BringIntoViewRequester,
    watchButtonFocusRequester: FocusRequester,
    isTvDevice: Boolean,
    buttonInteraction: MutableInteractionSource,
    coroutineScope: CoroutineScope,
    context: Context,
    movieId: Int,
    lastProgEntity: State<EpisodeProgress?>,
    isReadyToFocus: MutableState<Boolean>,
    isButtonFocused: State<Boolean>,
) = @Composable { boxDetailWithConstraints: BoxWithConstraintsScope ->
    val maxDetailHeight = 200.dp
    // These sizes are reused for unrelated purposes: spacerHeight is also horizontal padding, and
    // spacer3Height is also the back button size and the label gap.
    val spacerHeight = 16.dp
    val spacer2Height = 10.dp
    val spacer3Height = 40.dp
    val spacer4Height = 12.dp

    // The ratio converts width into a backdrop height for the column's top padding. For example, a
    // 400dp width uses 9/16, which gives 400 / 0.5625 ≈ 711dp, later clamped to 200dp.
    val aspectRatio = when {
        boxDetailWithConstraints.maxWidth < 600.dp -> 9f / 16f // узкие экраны
        boxDetailWithConstraints.maxWidth < 1000.dp -> 16f / 9f // средние экраны
        else -> 21f / 9f // широкоэкранные мониторы
    }
    // Caps the backdrop box at the same 200dp that clamps the column's top padding, so the content
    // column starts where the image ends.
    val maxBackdropHeight = 200.dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = maxBackdropHeight),
        contentAlignment = Alignment.TopStart
    ) {
        // Falls back from background to horizontal to vertical poster, so any one of them is
        // enough to show an image.
        Image(
            painter = rememberAsyncImagePainter(
                model = movie.poster.background ?: movie.poster.horizontal
                ?: movie.poster.vertical
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Кнопка назад
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacerHeight)
                .align(Alignment.TopCenter)
                .padding(top = spacer2Height),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back button needs focusable() with the caller's interactionSource so D-pad users
            // can reach it. The border appears only while isFocused is true: 2dp in the brand
            // colour, otherwise 0dp and transparent.
            IconButton(
                onClick = { navController.popBackStack() },
                modifier = Modifier
                    .size(spacer3Height)
                    .background(Color.Black.copy(alpha = 0.4f), RoundedCornerShape(20.dp))
                    .border(
                        width = if (isFocused.value) 2.dp else 0.dp,
                        color = if (isFocused.value) BrandBase else Color.Transparent,
                        shape = RoundedCornerShape(20.dp)
                    )
                    .focusable(interactionSource = interactionSource)
            ) {
                // The content description is a hardcoded Russian string, not a string resource.
                Icon(
                    painterResource(R.drawable.ic_back),
                    "Назад",
                    tint = Color.White
                )
            }
        }
    }

    // БЛОК 2: Контент фильма
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = spacerHeight,
                top = minOf(maxDetailHeight, boxDetailWithConstraints.maxWidth / aspectRatio),
                end = spacerHeight,
                bottom = spacer2Height
            )
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Основная информация
        Spacer(modifier = Modifier.height(spacer4Height))
        // spacedBy inserts the 12dp gap only between children that are actually emitted, so
        // missing name or season leaves no empty slots.
        Column(
            verticalArrangement = Arrangement.spacedBy(spacer4Height)) {
            // Название
            movie.name?.let {
                Text(
                    text = it,
                    color = Color.White,
                    style = MaterialTheme.typography.headlineMedium
                )
            }
            // Shown only when the release has a season, e.g. season 2 renders as "2" followed by
            // the localized season word.
            movie.season?.let { season ->
                Text(
                    text = "$season ${stringResource(R.string.season)}",
                    color = White,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Год и серии
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(42.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = movie.year.toString(),
                    color = Color.White,
                    style = MaterialTheme.typography.labelLarge
                )
                // Picks the singular, few or many form from the episode count, and the Text is
                // skipped entirely when this returns null. If episodes_total is set it is appended
                // after the out_of string; otherwise only the counted form is shown.
                getStringByCount(
                    movie.episodes.size,
                    stringResource(R.string.series_singular),
                    stringResource(R.string.series_few),
                    stringResource(R.string.series_many),
                    true
                )?.let { name ->
                    val additionName = movie.episodes_total?.let {
                        "$name ${stringResource(R.string.out_of)} $it"
                    } ?: name

                    Text(
                        text = additionName,
                        color = Color.White,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }

            // Genres are joined by comma and space; an empty list yields an empty text line that
            // still takes a spacedBy gap.
            Text(
                text = movie.genres.joinToString(", ") { it.name },
                color = Black15,
                style = MaterialTheme.typography.labelLarge
            )
        }

        // Кнопка "Смотреть"
        // Выбираем что использовать: прогресс или первую серию
        val (episodeId: Int, position: Long) =
            if (lastProgEntity.value != null) {
                // Есть прогресс - используем его
                lastProgEntity.value!!.episodeId to lastProgEntity.value!!.positionMs
            } else {
                // Нет прогресса - используем первую серию/фильм
                val firstEpisodeId = movie.episodes.firstOrNull()?.id ?: 0
                // With no saved progress, the first episode is used from position 0. An empty
                // episode list gives id 0, which matches no episode.
                firstEpisodeId to 0L
            }
        // Находим индекс эпизода
        val episodeIndex = remember(episodeId) {
            // indexOfFirst returns -1 when the id is absent, and takeIf turns that into index 0,
            // so the label never shows episode 0.
            movie.episodes.indexOfFirst { it.id == episodeId }.takeIf { it >= 0 } ?: 0
        }
        // Whole minutes of the saved position, truncated. For example, 754000 ms gives 754 s and
        // then 12 minutes.
        val remainingMinutes = remember(position) { (position / 1000 / 60).toInt() }
        // Финальный текст кнопки
        val buttonText =
            if (lastProgEntity.value != null) {
                // Any progress entity, even one at position 0, switches the label to "continue
                // watching".
                stringResource(R.string.continue_watching)
            } else {
                stringResource(R.string.look)
            }
        // Текст прогресса (только при наличии прогресса)
        val additionText =
            if (lastProgEntity.value != null) {
                // Index is zero-based, so index 2 with 754000 ms renders "Серия 3, 12 мин". The
                // text is built in code rather than from resources.
                val episodeNumber = episodeIndex + 1
                "Серия $episodeNumber, $remainingMinutes мин"
            } else {
                ""
            }
        // The click handler is the same on phone and TV; only the modifier chain differs by
        // device.
        SolidButton(
            onClick = {
                // Один общий обработчик!
                val intent = Intent(context, PlayerActivity::class.java).apply {
                    // Intent extra keys are plain strings, so the receiving activity must read
                    // exactly these names.
                    putExtra("contentId", movieId)
                    putExtra("episodeId", episodeId)
                    // positionMs is a Long extra, matching the Long taken from the progress
                    // entity, or 0L when there is no progress.
                    putExtra("positionMs", position)
                    // Looks up the chosen episode again by id and takes its first video URL. It
                    // sends an empty string when the episode, its videos or the URL is missing.
                    val episodeVideo =
                        movie.episodes.firstOrNull { it.id == episodeId }?.videos?.firstOrNull()?.url
                            ?: ""
                    // The whole episode list goes along too, so the player receives the full set
                    // together with the chosen one.
                    putExtra("videoUrl", episodeVideo)

                    // ВАЖНО: передаём весь список эпизодов как Parcelable
                    putExtra(
                        "episodes",
                        movie.episodes.toTypedArray()
                    )
                }

                context.startActivity(intent)
            },
            text = buttonText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = spacerHeight)
                .bringIntoViewRequester(bringIntoViewRequester)
                .focusRequester(watchButtonFocusRequester)
                .then(
                    if (isTvDevice) {
                        // The TV-only chain adds focus handling and a focus border that phones and
                        // tablets do not get.
                        Modifier
                            .onGloballyPositioned {
                                // Runs on every global layout change, but it only ever sets the
                                // flag to true. This tells the caller the button has been placed
                                // and can take focus.
                                isReadyToFocus.value = true
                            }
                            .focusRequester(watchButtonFocusRequester)
                            .focusable(interactionSource = buttonInteraction)
                            .onFocusChanged { focusState ->
                                if (focusState.isFocused) {
                                    // bringIntoView is a suspend function, so it runs in the
                                    // caller's scope rather than inside the focus callback.
                                    coroutineScope.launch {
                                        bringIntoViewRequester.bringIntoView()
                                    }
                                }
                            }
                            .border(
                                width = if (isButtonFocused.value) 4.dp else 0.dp,
                                color = if (isButtonFocused.value) Black40 else Color.Transparent,
                                shape = Shapes.medium
                            )
                    } else Modifier
                ),
            description = additionText
        )

        // Эпизоды для сериалов
        if (movie.episodes.size > 1) {
            // The row is shown only for more than one episode, so a single-episode film shows just
            // the watch button. The poster uses the same fallback chain as the backdrop, ending in
            // an empty string.
            EpisodesRow(
                movieId = movieId,
                episodes = movie.episodes,
                posterUrl = movie.poster.background ?: movie.poster.horizontal
                ?: movie.poster.vertical ?: ""
            )
        }
        // Описание
        movie.description?.let { description ->
            val descriptionBringIntoViewRequester = remember { BringIntoViewRequester() }
            // The description is focusable on every device, not only on TV, because its modifiers
            // are not gated by isTvDevice.
            Text(
                text = description,
                modifier = Modifier
                    .bringIntoViewRequester(descriptionBringIntoViewRequester)
                    .focusable()
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            // The description is made focusable so D-pad navigation can land on it
                            // and scroll it into view. It has its own requester, so focusing the
                            // watch button does not scroll to it.
                            coroutineScope.launch {
                                descriptionBringIntoViewRequester.bringIntoView()
                            }
                        }
                    },
                color = Black15,
                style = MaterialTheme.typography.labelLarge
            )
        }

        // Separates the description, or the episode row when there is no description, from the
        // cast panel.
        Spacer(modifier = Modifier.height(spacerHeight))

        // Актеры
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Black50, shape = Shapes.medium)
                .padding(spacer4Height),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each cast row is emitted only when its list is non-empty. If both lists are empty,
            // only the padded background panel remains.
            if (movie.actors.isNotEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacer3Height),
                    verticalAlignment = Alignment.Top
                ) {
                    // The fixed 100dp label width keeps the "roles" and "director" values aligned
                    // in one column.
                    Text(
                        text = "${stringResource(R.string.roles)}:",
                        modifier = Modifier.width(100.dp),
                        color = Black15,
                        style = Typography.labelLarge
                    )
                    // Actor names are joined into one string and initially limited to two lines.
                    // Expansion is left to ExpandableText.
                    ExpandableText(
                        text = movie.actors.joinToString(", "),
                        maxLines = 2,
                        style = Typography.labelLarge
                    )
                }
                // This 8dp gap follows the actors row only, so it still appears when there are no
                // directors.
                Spacer(modifier = Modifier.height(8.dp))
            }

            if (movie.directors.isNotEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacer3Height),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "${stringResource(R.string.director)}:",
                        modifier = Modifier.width(100.dp),
                        color = Black15,
                        style = Typography.labelLarge
                    )
                    // Directors follow the same two-line collapsed pattern as actors, with no
                    // trailing spacer.
                    ExpandableText(
                        text = movie.directors.joinToString(", "),
                        maxLines = 2,
                        style = Typography.labelLarge
                    )
                }
            }
        }
    }
}
