/*
 * A login screen that reads a QR code and passes it to the view model to sign in. QrLoginView
 * keeps the progress and result state, and InternalQrLoginView draws the scanner and a back
 * header, reporting each scan through onScanned. A scan is forwarded only while no request is
 * running and no result is held. On success the scanner is removed and a notification token upload
 * is enqueued; on failure an error dialog appears, and dismissing it clears the result so scanning
 * starts again.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.camera.core.ExperimentalGetImage
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.User
import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.PreviewDark
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.ProgressWrapper
import me.co.pririvex.udg.ui.component.QrScannerWithWatermark
import me.co.pririvex.udg.util.RemoteTranslations
import me.co.pririvex.udg.util.readErrorMessage
import me.co.pririvex.udg.view_model.AppViewModel
import me.co.pririvex.udg.worker.UploadNotificationTokenWorker

@ExperimentalGetImage
@Composable
fun QrLoginView(mainNavController: NavHostController, model: AppViewModel = hiltViewModel()) {

    val context = LocalContext.current
    // While true, this blocks further scans and shows the loading overlay through ProgressWrapper.
    var inProgress by remember { mutableStateOf(false) }
    // This stays null until a login attempt finishes. Any non-null value turns scanning off, a
    // success removes the scanner, and a failure shows the dialog.
    var result by remember { mutableStateOf<Result<User>?>(null) }
    val scope = rememberCoroutineScope()

    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        ProgressWrapper(isLoading = inProgress) {
            Box(contentAlignment = Alignment.TopStart) {
                InternalQrLoginView(
                    mainNavController,
                    scanningEnabled = !inProgress && result == null,
                    scanRemoved = result != null && result!!.isSuccess,
                    onScanned = {
                        if (!inProgress && result == null) {
                            // The scanner can report codes again and again, so the guard above is
                            // checked once more here. Setting the flag before the call makes later
                            // reports ignored until the callback clears it.
                            inProgress = true
                            model.loginUsingQrCode(
                                qrCode = it,
                            ) { r ->
                                inProgress = false
                                result = r
                                if (r.isSuccess) {
                                    // Upload the notification token for the newly logged-in user.
                                    scope.launch(Dispatchers.Default) {
                                        // The coroutine is launched on Dispatchers.Default, but
                                        // the enqueue call itself runs after switching to the Main
                                        // dispatcher.
                                        withContext(Dispatchers.Main) {
                                            UploadNotificationTokenWorker.enqueueUnique(context)
                                        }
                                    }
                                } else {
                                    result = r
                                }
                            }

                        }
                    })

                // When result is null, or readErrorMessage gives null, the remote translation with
                // its built-in default text is used.
                val errorMessage = result?.readErrorMessage() ?: RemoteTranslations.get("onboarding_qr_error_msg", "QR kod je istekao ili nije validan")
                LoginErrorDialog(
                    errorMessage,
                    isVisible = (result != null && result!!.isFailure),
                ) {
                    // Clearing result on dismiss turns scanning back on, because scanningEnabled
                    // needs result to be null.
                    result = null
                }
            }
        }
    }
}

@Composable
internal fun InternalQrLoginView(
    mainNavController: NavHostController,
    scanningEnabled: Boolean,
    scanRemoved: Boolean,
    onScanned: (String) -> Unit
) {
    Box (Modifier.fillMaxSize().background(MaterialTheme.colors.surface), contentAlignment = Alignment.TopStart){
        // When scanRemoved is true, the scanner is left out of the composition completely. The
        // header below stays, so the user can still go back.
        if (!scanRemoved) QrScannerWithWatermark(
            onScanned = onScanned,
            scanningEnabled = scanningEnabled
        )
        NavHeader(
            title = stringResource(id = R.string.back),
            onBack = { mainNavController.navigateUp() }
        )
    }

}

//region Previews

@Preview("Normal")
@PreviewDark("Dark")
@Composable
private fun PreviewQrLoginView() {
    // The scanner gets scanningEnabled set to false here, so the preview only shows the layout.
    PreviewSurface {
        // This is internal preview so QR Code scan with device camera is not supported in this preview mode.
        InternalQrLoginView(rememberNavController(), scanningEnabled = false, scanRemoved = false, onScanned = { })
    }
}
//endregion
