/*
 * Plays an HLS episode list full-screen in Compose, hosting a CustomPlayerView around a
 * caller-supplied ExoPlayer. The selected episode index drives everything. It picks that episode's
 * first video URL, which is rewritten into a stream URL. One effect loads that URL into the
 * player, and a second effect reads it as a master playlist to build the quality list. A player
 * listener moves to the next episode when playback ends, or finishes the Activity after the last
 * one. Buttons in the player layout, found by resource name, open Compose dropdowns for quality
 * and episodes, and those dropdowns close when the controller hides.
 */
package com.dordedex.presentation.ui.components

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import com.dordedex.R
import com.dordedex.data.model.Episode
import com.dordedex.data.model.QualityOption
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(UnstableApi::class)
@androidx.annotation.OptIn(UnstableApi::class)
@Composable
fun LandscapeExoPlayerView(
    exoPlayer: ExoPlayer,
    episodes: List<Episode>? = null,
    initialEpisodeIndex: Int = 0,
    initialPosition: Long = 0L,
    hideControls: Boolean,
    onEpisodeChange: (Int) -> Unit,
    onPlayerViewCreated: (CustomPlayerView) -> Unit
) {
    val context = LocalContext.current

    var selectedEpisodeIndex by rememberSaveable {
        // Clamps the start index into 0..lastIndex, so 7 with five episodes gives 4 and -1 gives
        // 0; with null episodes the upper bound is 0. Being saveable, the index survives
        // recreation.
        mutableIntStateOf(initialEpisodeIndex.coerceAtLeast(0).coerceAtMost(episodes?.lastIndex ?: 0))
    }

    // Находим нужную ссылку (URL)
    val currentVideoUrl = remember(selectedEpisodeIndex, episodes) {
        // Only the episode's first video entry is used; null when the list is null or empty or the
        // episode has no videos, which makes both loading effects return early.
        if (!episodes.isNullOrEmpty()) episodes[selectedEpisodeIndex].videos.firstOrNull()?.url else null
    }

    // With a videoid query parameter the URL is rebuilt around that id; otherwise everything from
    // "&playlist" on is dropped and "/index.php" becomes "/vid.php", e.g.
    // ".../index.php?a=1&playlist=x" becomes ".../vid.php?a=1".
    val adjustedUrl = remember(currentVideoUrl) {
        currentVideoUrl?.let { videoUrl ->
            val uri = Uri.parse(videoUrl)
            val videoId = uri.getQueryParameter("videoid")
            if (videoId != null) {
                "https://player.media-host.example/vid.php?v=/$videoId"
            } else {
                videoUrl.substringBefore("&playlist").replace("/index.php", "/vid.php")
            }
        }
    }

    // One factory for the composition's lifetime, shared by episode loads and every quality
    // switch.
    val dataSourceFactory = remember {
        DefaultHttpDataSource.Factory()

    }

    // Состояние для списка качеств + авто
    val qualityOptions = remember { mutableStateOf<List<QualityOption>>(emptyList()) }
    // Starts as the localized default label and is replaced by the first parsed variant once the
    // playlist loads.
    var selectedQuality by rememberSaveable { mutableStateOf(context.getString(R.string.by_default)) }
    var showQualityMenu by remember { mutableStateOf(false) }
    var showEpisodesMenu by remember { mutableStateOf(false) }

    // Флаг для отслеживания первого запроса
    var isFirstLoad by rememberSaveable { mutableStateOf(true) }


    // 1. ЗАГРУЗКА И ПОЗИЦИОНИРОВАНИЕ ПЛЕЕРА
    LaunchedEffect(adjustedUrl, selectedEpisodeIndex) {
        if (adjustedUrl == null) return@LaunchedEffect

        // Every change of URL or episode replaces the whole source, so the previous stream stops.
        val mediaSource = HlsMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(adjustedUrl))
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()

        // При первом запросе позиция восстановится, а при последующих - нет
        if (isFirstLoad && selectedEpisodeIndex == initialEpisodeIndex) {
            // Only the first load of the initially requested episode resumes at initialPosition,
            // clamped to at least 0 and, when the duration is already known, to at most the
            // duration; with an unknown duration initialPosition itself is the upper bound, so
            // -500 becomes 0.
            exoPlayer.seekTo(initialPosition.coerceAtLeast(0L).coerceAtMost(exoPlayer.duration.takeIf { it > 0 } ?: initialPosition))
        } else {
            // Any other episode, reached from the menu or by auto-advance, starts from the
            // beginning.
            exoPlayer.seekTo(0L)
        }

        exoPlayer.playWhenReady = true
        exoPlayer.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
        // Cleared after the first run so that returning to the initial episode later does not seek
        // again; it also stays false after recreation.
        isFirstLoad = false
    }

    // 2. ЗАГРУЗКА ВАРИАНТОВ КАЧЕСТВА
    LaunchedEffect(adjustedUrl) {
        if (adjustedUrl == null) return@LaunchedEffect
        // Any network or parse failure gives an empty list, leaving the quality menu empty and
        // selectedQuality unchanged.
        qualityOptions.value = runCatching {
            withContext(Dispatchers.IO) {
                // Reads the playlist on the IO dispatcher and pairs each line with the next. Each
                // "#EXT-X-STREAM-INF:" line yields an option whose URL is the following line,
                // resolved against the playlist URL. The label comes from the RESOLUTION height,
                // so 1280x720 gives "720p", or it is "Auto" when RESOLUTION is absent.
                URL(adjustedUrl).readText()
                    .lineSequence()
                    .windowed(2)
                    .filter { it[0].startsWith("#EXT-X-STREAM-INF:") }
                    .map { (line, url) ->
                        QualityOption(
                            label = Regex("RESOLUTION=(\\d+)x(\\d+)").find(line)?.groupValues?.get(2)
                                ?.toInt()?.let { "${it}p" } ?: "Auto",
                            url = URL(URL(adjustedUrl), url.trim()).toString()
                        )
                    }
                    .toList()
            }
        }.getOrDefault(emptyList())

        if (qualityOptions.value.isNotEmpty()) {
            // The first variant is marked as selected, although the player keeps playing the
            // adjusted URL until one is picked.
            selectedQuality = qualityOptions.value.first().label
        }
    }

    // 3. СЛУШАТЕЛЬ ЗАВЕРШЕНИЯ ВИДЕО (переходит к следующей серии или закрывает плеер)
    DisposableEffect(exoPlayer) {
        val listener = object : androidx.media3.common.Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == androidx.media3.common.Player.STATE_ENDED) {

                    // Advances only while a later episode exists; changing the saved index re-keys
                    // the loading effect, which seeks to 0. Otherwise the host Activity is closed
                    // if the context is one.
                    if (!episodes.isNullOrEmpty() && selectedEpisodeIndex < episodes.lastIndex) {
                        selectedEpisodeIndex++
                        onEpisodeChange(selectedEpisodeIndex)
                    } else {
                        (context as? Activity)?.finish()
                    }
                }
            }
        }
        // Registered per player instance and removed on dispose, so a discarded composition stops
        // reacting to playback end.
        exoPlayer.addListener(listener)
        onDispose {
            exoPlayer.removeListener(listener)
        }
    }

    // 4. ОТОБРАЖЕНИЕ UI
    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = { ctx ->
                CustomPlayerView(ctx).apply {
                    // The factory runs once per view; the button lookups below use ?. so a layout
                    // missing one of these ids just leaves that button without a listener.
                    player = exoPlayer

                    // 1. ПОДПИСКА НА ВИДИМОСТЬ ПАНЕЛИ -
                    // Если панель скрылась, скрываем и Compose-меню
                    setOnControllerVisibilityChanged { visibility ->
                        if (visibility == View.GONE) {
                            // Keeps the Compose menus in step with the native controller: both are
                            // dismissed whenever it is hidden.
                            showQualityMenu = false
                            showEpisodesMenu = false
                        }
                    }

                    // Hands the view to the caller before the button listeners are attached.
                    onPlayerViewCreated(this)

                    // 2. КНОПКА ЗАКРЫТИЯ
                    // Получаем ресурс ID программно, а не через R-класс
                    findViewById<View>(ctx.resources.getIdentifier("custom_close_button", "id", ctx.packageName))?.setOnClickListener {
                        (ctx as? Activity)?.finish()
                        this.resetAutoHide()
                    }

                    // 3. КНОПКА ВЫБОРА СЕРИЙ
                    findViewById<View>(ctx.resources.getIdentifier("custom_episodes_button", "id", ctx.packageName))?.setOnClickListener {
                        // показываем меню серий
                        showEpisodesMenu = true
                        this.resetAutoHide()
                    }

                    // 4. КНОПКА НАСТРОЕК
                    findViewById<View>(ctx.resources.getIdentifier("custom_settings_button", "id", ctx.packageName))?.setOnClickListener {
                        // показываем меню качеств
                        showQualityMenu = true
                        this.resetAutoHide()
                    }
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { playerView ->
                playerView.useController = !hideControls
                if (!hideControls) {
                    // update runs on recomposition; the controller follows hideControls, and a
                    // relayout is requested when it is enabled.
                    playerView.requestLayout()
                    playerView.invalidate()
                }
            }
        )

        Box(modifier = Modifier.align(Alignment.BottomEnd)) {
            DropdownMenu(
                expanded = showQualityMenu,
                onDismissRequest = { showQualityMenu = false },
                modifier = Modifier.background(Color.Black)
            ) {
                // Keeps the current position when switching quality, so 95000 ms stays 95000 ms on
                // the new variant. This bypasses the loading effect, so the next episode change
                // loads from the adjusted URL, not from this variant.
                qualityOptions.value.forEach { option ->
                    FocusableDropdownMenuItem(
                        text = option.label,
                        selected = option.label == selectedQuality,
                        onClick = {
                            val position = exoPlayer.currentPosition.coerceAtLeast(0L)
                            val mediaSource = HlsMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(option.url))

                            exoPlayer.setMediaSource(mediaSource)
                            exoPlayer.prepare()
                            exoPlayer.seekTo(position)
                            exoPlayer.playWhenReady = true

                            selectedQuality = option.label
                            showQualityMenu = false
                        }
                    )
                }
            }
        }
        // ВЫБОР СЕРИЙ
        Box(modifier = Modifier.align(Alignment.BottomStart)) {
            DropdownMenu(
                expanded = showEpisodesMenu,
                onDismissRequest = { showEpisodesMenu = false },
                modifier = Modifier.background(Color.Black)
            ) {
                // Labels each episode by its name or by a 1-based "Эпизод n". Picking one changes
                // the saved index, which reloads the stream and its quality list, and reports the
                // new index to the caller; clearing isFirstLoad makes even the initial episode
                // start at 0.
                episodes?.forEachIndexed { index, episode ->
                    val seriesLabel = episode.name ?: "Эпизод ${index + 1}"
                    FocusableDropdownMenuItem(
                        text = seriesLabel,
                        selected = index == selectedEpisodeIndex,
                        onClick = {
                            selectedEpisodeIndex = index
                            // уведомляем родителя
                            onEpisodeChange(index)

                            isFirstLoad = false
                            showEpisodesMenu = false
                        }
                    )
                }
            }
        }
    }
}
