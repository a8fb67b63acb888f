/*
 * Compose screen for attendance. On first showing it asks for the camera permission, then shows
 * either the QR scanner or a prompt to open the app's system settings. A scanned code goes to the
 * view model, and the Result it returns sets one of two local flags, success or failure. Those
 * flags drive the dialogs and keep scanning off until the dialog is dismissed. Pull to refresh
 * reloads the per-subject list, which comes from the view model's flow and starts empty.
 */
package me.co.pririvex.udg.ui.attendance

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import me.co.pririvex.udg.ui.app.MainPageFrame
import me.co.pririvex.udg.ui.attendance.component.AttendanceMissingPermission
import me.co.pririvex.udg.ui.attendance.component.AttendanceSubjectPercentage
import me.co.pririvex.udg.ui.component.QrScannerWithWatermark
import me.co.pririvex.udg.ui.component.UdgDialogFailure
import me.co.pririvex.udg.ui.component.UdgDialogSuccess
import me.co.pririvex.udg.ui.component.UdgSwipeRefresh
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.view_model.AttendanceViewModel

/**
 * The attendance tab: the QR scanner that checks the student in to the class held in the scanned
 * classroom, and the attendance ratio of each subject. Scanning pauses while a code is submitted
 * and while its result is shown.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AttendanceView(navHostController: NavHostController, model: AttendanceViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val camera = rememberPermissionState(Manifest.permission.CAMERA)
    val attendances by model.attendances.lifecycleFlowToState(emptyList())
    var refreshing by remember { mutableStateOf(false) }
    // These flags live only in composition and are not saveable, so a configuration change resets
    // them.
    var submitting by remember { mutableStateOf(false) }
    var success by remember { mutableStateOf(false) }
    var failure by remember { mutableStateOf<String?>(null) }

    // The key null never changes, so the request runs once each time the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(null) {
        if (!camera.status.isGranted) camera.launchPermissionRequest()
    }

    MainPageFrame(navHostController, "Prisustvo") {
        // refreshing is set before the call and cleared only in the callback, so the indicator
        // stays up until the view model reports back.
        UdgSwipeRefresh(refreshing = refreshing, onRefresh = {
            refreshing = true
            model.refresh { refreshing = false }
        }) {
            LazyColumn(Modifier.fillMaxSize()) {
                item {
                    Box(Modifier.fillMaxWidth().height(300.dp)) {
                        // The permission status is read on each recomposition, so the box switches
                        // to the scanner once the state reports the grant. Scanning stays off
                        // while any of submitting, success or failure is set.
                        if (camera.status.isGranted) QrScannerWithWatermark(
                            onScanned = { code ->
                                submitting = true
                                model.submitQrCode(code) { result ->
                                    submitting = false
                                    // A success also reloads the list with an empty callback, so
                                    // the new check-in appears without showing the swipe
                                    // indicator. A failure with no message falls back to the
                                    // exception's toString.
                                    result.onSuccess { success = true; model.refresh {} }
                                        .onFailure { failure = it.message ?: it.toString() }
                                }
                            },
                            scanningEnabled = !submitting && !success && failure == null
                        ) else AttendanceMissingPermission("Otvori podešavanja") {
                            // Opens this app's page in system settings. FLAG_ACTIVITY_NEW_TASK is
                            // added because the Context from LocalContext need not be an Activity.
                            context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                    }
                }
                // No key is given, so rows are keyed by position.
                items(attendances) { AttendanceSubjectPercentage(it, model) }
            }
        }
    }

    // Both dialogs sit outside the frame and draw over the whole page. Dismissing one clears its
    // flag, which turns scanning back on.
    UdgDialogSuccess(success, "Prisustvo", "Prisustvo je uspješno prijavljeno", "U redu") { success = false }
    // orEmpty only matters while the dialog is hidden, because it is shown only for a non-null
    // failure.
    UdgDialogFailure(failure != null, "Prisustvo", failure.orEmpty(), "U redu") { failure = null }
}
