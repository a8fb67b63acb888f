/*
 * Shows a notification settings screen with three switches for university, faculty and subject
 * notifications, plus a prompt to open the system app settings when notification permission is
 * missing. NotificationSettingsView reads six flows from NotificationViewModel into Compose state
 * and passes plain values and callbacks to InternalNotificationSettingsView. That inner composable
 * holds no view model, so the preview can call it with fixed values. Each switch row is drawn by
 * SwitchText. A switch shows as on only if its flag and the permission are both true, and it
 * accepts taps only when its change is not in progress and permission is granted.
 */
package me.co.pririvex.udg.ui.notification.component

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.component.GradientDivider
import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.UdgButton
import me.co.pririvex.udg.ui.component.UdgSwitch
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.getTextHeading
import me.co.pririvex.udg.ui.theme.getTextPrimary
import me.co.pririvex.udg.util.RemoteTranslations
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.view_model.NotificationViewModel

/**
 * Passes fixed values and relies on the default no-op callbacks, so no view model or navigation is
 * needed.
 */
@Preview
@Composable
fun PreviewNotificationSettingsView() {
    PreviewSurface {
        InternalNotificationSettingsView(
            university = true,
            universityInProgress = false,
            faculty = false,
            facultyInProgress = false,
            subjects = true,
            subjectsInProgress = false,
        )
    }
}

/**
 * Stateful entry point. The view model comes from Hilt by default, so a caller can pass another
 * instance instead.
 */
@Composable
fun NotificationSettingsView(
    navHostController: NavHostController,
    notificationsUiState: NotificationViewModel = hiltViewModel(),
) {
    // Each flow is turned into Compose state through lifecycleFlowToState. The enabled flags are
    // given true and the in-progress flags are given false.
    val university by notificationsUiState.universityNotificationsEnabled.lifecycleFlowToState(true)
    val universityInProgress by notificationsUiState.universityNotificationSwitchState.lifecycleFlowToState(false)
    val faculty by notificationsUiState.facultyNotificationsEnabled.lifecycleFlowToState(true)
    val facultyInProgress by notificationsUiState.facultyNotificationSwitchState.lifecycleFlowToState(false)
    val subjects by notificationsUiState.subjectsNotificationsEnabled.lifecycleFlowToState(true)
    val subjectsInProgress by notificationsUiState.subjectNotificationSwitchState.lifecycleFlowToState(false)
    // The switch callbacks only forward the new value to the view model's setters. The screen
    // never flips a switch itself, so a toggle appears only after the matching flow emits the new
    // value.
    InternalNotificationSettingsView(
        university = university,
        universityInProgress = universityInProgress,
        faculty = faculty,
        facultyInProgress = facultyInProgress,
        subjects = subjects,
        subjectsInProgress = subjectsInProgress,
        onUniversitySwitch = { notificationsUiState.setUniversityNotificationsEnabled(it) },
        onFacultySwitch = { notificationsUiState.setFacultyNotificationsEnabled(it) },
        onSubjectSwitch = { notificationsUiState.setSubjectsNotificationsEnabled(it) },
        onBack = { navHostController.navigateUp() },
        onPrintFcmToken = { notificationsUiState.printCurrentFcmToken() },
    )
}

/**
 * Stateless composable. Every callback defaults to a no-op.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun InternalNotificationSettingsView(
    university: Boolean,
    universityInProgress: Boolean,
    faculty: Boolean,
    facultyInProgress: Boolean,
    subjects: Boolean,
    subjectsInProgress: Boolean,
    onUniversitySwitch: (Boolean) -> Unit = {},
    onFacultySwitch: (Boolean) -> Unit = {},
    onSubjectSwitch: (Boolean) -> Unit = {},
    onBack: () -> Unit = {},
    onPrintFcmToken: () -> Unit = {},
) {
    // The context is read here during composition because LocalContext is only available in
    // composable scope, while the button's click lambda runs outside it.
    val context = LocalContext.current
    // Below Android 13 notifications need no runtime permission
    val granted =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This branch is fixed for a given device, so rememberPermissionState is either always
            // called or never called, and the order of composable calls stays stable across
            // recompositions.
            rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS).status ==
                PermissionStatus.Granted
        } else true

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        NavHeader(
            stringResource(R.string.back),
            onBack = onBack,
            modifier = Modifier.padding(vertical = 16.dp),
        )
        // Tapping the heading also triggers onPrintFcmToken, with no visual hint that it can be
        // clicked.
        Text(
            text = RemoteTranslations.get("notifications_settings_title", "Podešavanje obavještenja"),
            color = MaterialTheme.colors.getTextHeading(),
            fontSize = UDGTheme.dimens.sp22,
            fontWeight = FontWeight.ExtraBold,
            modifier =
                Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 30.dp,
                    ).clickable { onPrintFcmToken() },
        )
        Column(
            modifier = Modifier.background(MaterialTheme.colors.primaryVariant),
        ) {
            // For example, with university = true and universityInProgress = false but granted =
            // false, checked and enabled are both false. The switch then shows as off and locked
            // even though the stored flag is on. The same rule applies to all three rows.
            SwitchText(
                text =
                    RemoteTranslations.get(
                        "notifications_settings_uni_lbl",
                        "Obavještenja sa univerziteta",
                    ),
                checked = university && granted,
                enabled = !universityInProgress && granted,
                onSwitch = onUniversitySwitch,
            )
            GradientDivider()
            SwitchText(
                text =
                    RemoteTranslations.get("notifications_settings_faculty_lbl", "Obavještenja sa fakulteta"),
                checked = faculty && granted,
                enabled = !facultyInProgress && granted,
                onSwitch = onFacultySwitch,
            )
            GradientDivider()
            SwitchText(
                text =
                    RemoteTranslations.get("notifications_settings_subject_lbl", "Predmetna obavještenja"),
                checked = subjects && granted,
                enabled = !subjectsInProgress && granted,
                onSwitch = onSubjectSwitch,
            )
        }
        // This block appears only while permission is missing. Below Android 13, granted is always
        // true, so it is never shown there.
        if (!granted) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(30.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "Obavještenja su isključena",
                    color = MaterialTheme.colors.getTextPrimary(),
                    modifier = Modifier.padding(bottom = 10.dp),
                )
                UdgButton(
                    text = "Otvori podešavanja",
                    onClick = { context.openAppSettings() },
                )
            }
        }
    }
}

/**
 * Builds and starts an intent for the system app-details page. The package name is a literal
 * string and is not read from the Context.
 */
private fun Context.openAppSettings() {
    Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", "me.co.pririvex.udg", null)
        putExtra(Settings.EXTRA_APP_PACKAGE, "me.co.pririvex.udg")

        addCategory(Intent.CATEGORY_DEFAULT)
        // The existing flags are kept by or-ing the new ones in. NEW_TASK allows the launch from a
        // Context that is not an Activity. NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings
        // screen out of the back stack and the recents list.
        flags =
            flags or
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_NO_HISTORY or
            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        // From API 26 on, the package extra is set again and a channel id extra is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            putExtra(Settings.EXTRA_APP_PACKAGE, "me.co.pririvex.udg")
            putExtra(Settings.EXTRA_CHANNEL_ID, 4)
        }
    }.also {
        // The intent is launched right after it is built, inside also.
        startActivity(it)
    }
}

/**
 * Draws one labelled switch row. The label takes all remaining width through weight(1f), so a long
 * label wraps instead of pushing the switch off screen.
 */
@Composable
fun SwitchText(
    text: String,
    checked: Boolean,
    enabled: Boolean,
    onSwitch: (Boolean) -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = MaterialTheme.colors.getTextPrimary(),
            fontSize = UDGTheme.dimens.sp17,
            fontWeight = FontWeight.W500,
            modifier =
                Modifier
                    .weight(1f),
        )
        // The start padding keeps a gap between a wrapped label and the switch. The enabled and
        // checked values come already combined with the permission state.
        UdgSwitch(
            modifier = Modifier.padding(start = 5.dp),
            checked = checked,
            enabled = enabled,
            onSwitch = onSwitch,
        )
    }
}
