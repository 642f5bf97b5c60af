/*
 * Shows a splash screen while an auth token is fetched and an update check runs, then shows the
 * main screen with the device type supplied through LocalDeviceType. App starts checkForUpdates on
 * UpdateViewModel. MainContent reads that model's state and side effects, picks a layout by device
 * type, and opens UpdateDialog while updateInfo is set. A failed token fetch or update check only
 * shows a toast.
 */
package com.dordedex.presentation.ui.screens

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.dordedex.R
import com.dordedex.data.api.AuthManager
import com.dordedex.data.funcs.rememberDeviceType
import com.dordedex.data.model.DeviceType
import com.dordedex.data.model.UpdateSideEffect
import com.dordedex.presentation.ui.components.common.UpdateDialog
import com.dordedex.presentation.ui.utils.LocalDeviceType
import com.dordedex.presentation.viewmodel.UpdateViewModel

@Composable
fun App(model: UpdateViewModel = viewModel()) {
    val isSplashFinished = rememberSaveable { mutableStateOf(false) }
    val isTokenFetched = rememberSaveable { mutableStateOf(false) }
    val type = rememberDeviceType()
    val context = LocalContext.current

    // Keyed on Unit, so the fetch and the check start once when App enters composition, with the
    // token step first and the update check after it.
    LaunchedEffect(Unit) {
        try {
            AuthManager.fetchTokenIfNeeded()
        } catch (e: Exception) {
            Toast.makeText(context, R.string.cant_get_token, Toast.LENGTH_SHORT).show()
        }
        // This is set even when the fetch threw, so the splash is not left waiting on a failed
        // fetch. It is set before the update check, so that check never holds the splash.
        isTokenFetched.value = true
        try {
            model.checkForUpdates(context)
        } catch (e: Exception) {
            Toast.makeText(context, R.string.cant_get_update, Toast.LENGTH_SHORT).show()
        }
    }

    if (!isSplashFinished.value) {
        SplashScreenContent(
            onSplashFinished = { isSplashFinished.value = true },
            isTokensFetched = isTokenFetched.value
        )
    } else {
        CompositionLocalProvider(LocalDeviceType provides type) {
            MainContent()
        }
    }
}

@Composable
fun MainContent(model: UpdateViewModel = viewModel()) {
    val controller = rememberNavController()

    val updateInfo = model.container.stateFlow.collectAsState().value.updateInfo
    val sideEffectFlow = model.container.sideEffectFlow
    val context = LocalContext.current


    // Keyed on the flow, so the collector restarts only if the view model hands out a different
    // flow instance.
    LaunchedEffect(sideEffectFlow) {
        sideEffectFlow.collect { effect ->
            when (effect) {
                is UpdateSideEffect.ShowToast -> {
                    Toast.makeText(context, effect.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    when (LocalDeviceType.current) {
        DeviceType.TV, DeviceType.TabletLandscape -> TvTabletLandscapeScreen(controller)
        DeviceType.TabletPortrait, DeviceType.Phone -> PhoneTabletPortraitScreen(controller)
    }

    val showUpdateDialog = remember { mutableStateOf(false) }
    // The flag turns on during composition whenever updateInfo is non-null. Dismissing clears both
    // the flag and the info, so the dialog does not reopen, and the let skips the dialog if the
    // info is already null.
    if (updateInfo != null) {
        showUpdateDialog.value = true
    }
    if (showUpdateDialog.value) {
        updateInfo?.let {
            UpdateDialog(
                updateViewModel = model,
                onDismiss = {
                    showUpdateDialog.value = false
                    model.clearUpdateInfo()
                }
            )
        }
    }
}
