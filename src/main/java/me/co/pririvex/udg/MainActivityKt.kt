/*
 * Composable that requests the notification posting permission when it enters composition, but
 * only if the permission is not already granted. The JvmName annotation fixes this file's JVM
 * class name as MainActivityKt.
 */
@file:JvmName("MainActivityKt")

package me.co.pririvex.udg

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationPermissionCheck() {
    val notificationsPermissionState = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)

    // Keyed on the state object, so the check and request run again only when that object changes,
    // not on every recomposition.
    LaunchedEffect(notificationsPermissionState) {
        if (notificationsPermissionState.status != PermissionStatus.Granted) {
            notificationsPermissionState.launchPermissionRequest()
        }
    }
}
