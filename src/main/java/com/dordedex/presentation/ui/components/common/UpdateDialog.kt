/*
 * Renders an app-update dialog whose content follows UpdateViewModel's state through three phases:
 * offer a download, show progress while downloading, then offer to install. The state flow is
 * collected on each recomposition and the isDownloading and downloadDone flags pick the text and
 * buttons; startDownload is the only call made back into the view model. Cancel, Install and an
 * outside dismiss all go to the caller's onDismiss.
 */
package com.dordedex.presentation.ui.components.common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.dordedex.R
import com.dordedex.presentation.theme.Black
import com.dordedex.presentation.theme.White
import com.dordedex.presentation.viewmodel.UpdateViewModel

@Composable
fun UpdateDialog(
    updateViewModel: UpdateViewModel,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // collectAsState recomposes the dialog on every emitted state, so the phase switches without
    // the caller doing anything.
    val updateState by updateViewModel.container.stateFlow.collectAsState()
    val progress = updateState.progress
    val isDownloading = updateState.isDownloading
    val downloadDone = updateState.downloadDone

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.new_version_available)) },
        text = {
            when {
                // Idle phase, before any download has started. Branch order matters: if both flags
                // were true, the isDownloading branch below would never be reached here.
                !isDownloading && !downloadDone -> {
                    Text(stringResource(R.string.download_install_new_version), color = White)
                }
                // While downloading, neither button branch matches, so only onDismissRequest can
                // close the dialog.
                isDownloading -> {
                    // With progress 42 this shows the download label followed by ": 42%".
                    Text(stringResource(R.string.download) + ": $progress%", color = White)
                }
                downloadDone -> {
                    Text(stringResource(R.string.install_new_version_confirm), color = White)
                }
            }
        },
        confirmButton = {
            when {
                !isDownloading && !downloadDone -> {
                    // The composition's context is handed to the view model to start the download.
                    Button(onClick = {
                        updateViewModel.startDownload(context)
                    }) { Text(stringResource(R.string.download)) }
                }
                downloadDone -> {
                    Button(onClick = onDismiss) { Text(stringResource(R.string.install)) }
                }
            }
        },
        dismissButton = {
            if (!isDownloading && !downloadDone) {
                OutlinedButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
            }
        },
        containerColor = Black,
        titleContentColor = White,
        textContentColor = White
    )
}
