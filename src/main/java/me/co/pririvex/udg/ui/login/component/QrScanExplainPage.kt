/*
 * Builds the two login screens that explain QR sign-in before the camera is used, plus the overlay
 * dialogs and the settings intent they rely on. QrScanExplainPage shows an illustration and a
 * description with a link, and its next action routes to /login/qr_next. There,
 * QrScanExplainNextPage checks the camera permission status when its button is pressed. A grant
 * goes straight to /login/qr; otherwise it either launches the system prompt or raises a dialog
 * whose settings action calls openSystemSettings. Both dialogs are driven by two remembered
 * boolean states owned by QrScanExplainNextPage, and each dialog callback clears its flag before
 * navigating.
 */
package me.co.pririvex.udg.ui.login.component

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.UdgButton
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.getOverlay
import me.co.pririvex.udg.ui.theme.getTextHeading
import me.co.pririvex.udg.util.RemoteTranslations
import me.co.pririvex.udg.util.nav

/**
 * First explanation screen. It shows an illustration and a styled description, with a link to
 * username login, inside WelcomeWrapper. The wrapper's next action moves on to the permission
 * screen.
 */
@Composable
fun QrScanExplainPage(navHostController: NavHostController) {
    // The header's back action pops this screen, while onNext pushes /login/qr_next, which is
    // where the camera permission is handled.
    WelcomeWrapper(
        onNext = { navHostController.nav("/login/qr_next") },
        header = {
            NavHeader(
                title = stringResource(R.string.back),
                onBack = { navHostController.navigateUp() }
            )
        }
    ) {
        Image(
            painter = painterResource(R.drawable.ic_il_login_1),
            contentDescription = "logo"
        )
        // The description is two spans in one annotated string, so the heading text and the
        // smaller link text wrap together as a single paragraph.
        val text = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = getTextHeading(MaterialTheme.colors),
                    fontSize = UDGTheme.dimens.sp26,
                    fontWeight = FontWeight.SemiBold
                )
            ) {
                append(RemoteTranslations.get("intro_two_description"))
                // The trailing space is appended inside the heading style, so it separates the
                // heading from the link text that follows.
                append(" ")
            }
            // Tags the link span with the tag "username" and the route as its value; the pop
            // further down closes this annotation after the link text.
            pushStringAnnotation("username", "/login/username")
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colors.secondary,
                    fontSize = UDGTheme.dimens.sp19
                )
            ) {
                append(RemoteTranslations.get("intro_two_description_link"))
            }
            pop()
        }
        // The click handler ignores the tapped offset and does not read the annotation, so a tap
        // anywhere on this text navigates to /login/username.
        ClickableText(
            text = text,
            modifier = Modifier.padding(20.dp),
            onClick = { navHostController.nav("/login/username") }
        )
    }
}

/**
 * Second explanation screen. Its button decides between navigating to the scanner, asking for the
 * camera permission, or showing an overlay dialog. The dialogs are stacked above the page content
 * in one Box.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun QrScanExplainNextPage(navHostController: NavHostController) {
    // Remembered across recompositions; while true, the overlay that offers username login instead
    // of scanning is shown.
    val permissionDeniedDialog = remember { mutableStateOf(false) }
    // While true, the overlay that offers to open the app's system settings is shown. It is set
    // both by the permission result callback and by the button when a rationale is due.
    val permissionDeniedForeverDialog = remember { mutableStateOf(false) }
    // Navigation to the scanner happens only when the result is a grant. A denial from the system
    // prompt opens the settings dialog.
    val cameraPermissionState = rememberPermissionState(
        permission = Manifest.permission.CAMERA,
        onPermissionResult = { isGranted ->
            if (isGranted) {
                navHostController.nav("/login/qr")
            } else {
                permissionDeniedForeverDialog.value = true
            }
        }
    )
    // Read here during composition because the dialog's onOpenSettings lambda runs later, outside
    // composition, where LocalContext.current cannot be read.
    val context = LocalContext.current
    // The Box stacks children in declaration order, so the two AnimatedVisibility overlays
    // declared after the Column draw on top of the page.
    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.surface),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                NavHeader(
                    title = RemoteTranslations.get(
                        "onboarding_qr_m_back_button",
                        stringResource(R.string.back)
                    ),
                    onBack = { navHostController.navigateUp() }
                )
            }
            // weight(1f) gives this column all the height left between the header row and the
            // bottom button column, and centers the illustration in it.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Alignment.CenterEnd places the hand image against the end edge, over the text
                // column. The 100dp end padding on the description text reserves that side of the
                // layout.
                Box(contentAlignment = Alignment.CenterEnd) {
                    Column(
                        modifier = Modifier.padding(30.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_il_login_1),
                            contentDescription = "logo"
                        )
                        Text(
                            text = RemoteTranslations.get("onboarding_qr_description"),
                            modifier = Modifier.padding(top = 20.dp, end = 100.dp),
                            color = getTextHeading(MaterialTheme.colors),
                            fontSize = UDGTheme.dimens.sp26,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    Image(
                        painter = painterResource(id = R.drawable.ic_il_qr_code_hand),
                        contentDescription = null
                    )
                }
            }
            Column(
                modifier = Modifier.padding(30.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The status is read on each click rather than captured at composition, so a
                // permission granted from settings is picked up on the next tap.
                UdgButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        when (cameraPermissionState.status) {
                            PermissionStatus.Granted -> navHostController.nav("/login/qr")
                            is PermissionStatus.Denied -> {
                                // shouldShowRationale is true after the user has declined once. In
                                // that case the settings dialog opens instead of another prompt.
                                // Otherwise a request is launched, and its result arrives in
                                // onPermissionResult.
                                if (cameraPermissionState.status.shouldShowRationale) {
                                    permissionDeniedForeverDialog.value = true
                                } else {
                                    cameraPermissionState.launchPermissionRequest()
                                }
                            }
                        }
                    },
                    text = RemoteTranslations.get("onboarding_qr_button")
                )
            }
        }
        // Fades the overlay in and out as the flag flips. Its content stays composed only while
        // visible or still animating out.
        AnimatedVisibility(
            visible = permissionDeniedDialog.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            PermissionDeniedDialog(
                onBack = {
                    permissionDeniedDialog.value = false
                    navHostController.navigateUp()
                },
                onLogin = {
                    permissionDeniedDialog.value = false
                    navHostController.nav("/login/username")
                }
            )
        }
        AnimatedVisibility(
            visible = permissionDeniedForeverDialog.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Each callback clears its flag before acting, so the overlay fades out while
            // navigation or the settings activity starts.
            PermissionDeniedForeverDialog(
                onBack = {
                    permissionDeniedForeverDialog.value = false
                    navHostController.navigateUp()
                },
                onOpenSettings = {
                    permissionDeniedForeverDialog.value = false
                    openSystemSettings(context)
                }
            )
        }
    }
}

/**
 * Full-screen overlay with a centered card that reports the refused camera permission. It offers
 * username login or going back; both actions are supplied by the caller and default to doing
 * nothing.
 */
@Composable
private fun PermissionDeniedDialog(
    onBack: () -> Unit = {},
    onLogin: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(getOverlay(MaterialTheme.colors))
            // Consumes clicks so they don't reach the page underneath
            .clickable(onClick = {}),
        contentAlignment = Alignment.Center
    ) {
        // Modifier order matters here. The first 20dp padding is a margin outside the card, clip
        // and background then shape the card, and the last padding insets the content inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(MaterialTheme.colors.primaryVariant)
                .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // RemoteTranslations.get receives a built-in fallback text alongside each key.
            Text(
                text = RemoteTranslations.get(
                    translationKey = "onboarding_qr_m_request_camera_rejected",
                    fallback = "Dozvola za kameru je odbijena."
                ),
                modifier = Modifier.padding(bottom = 10.dp),
                color = getTextHeading(MaterialTheme.colors),
                fontSize = UDGTheme.dimens.sp25,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                text = RemoteTranslations.get(
                    translationKey = "onboarding_qr_m_button_help_text",
                    fallback = "Ulogujte se uz pomoć korisničkog imena"
                ),
                modifier = Modifier.padding(bottom = 10.dp),
                color = getTextHeading(MaterialTheme.colors),
                fontSize = UDGTheme.dimens.sp22,
                textAlign = TextAlign.Center
            )
            UdgButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                onClick = { onLogin() },
                text = RemoteTranslations.get(
                    translationKey = "onboarding_qr_m_login_button",
                    fallback = "Ulogujte se"
                )
            )
            // NavHeader serves as the card's back row. Its title uses the remote back-button key,
            // with the app's back string resource passed as the fallback.
            NavHeader(
                title = RemoteTranslations.get(
                    "onboarding_qr_m_back_button",
                    stringResource(R.string.back)
                ),
                onBack = { onBack() }
            )
        }
    }
}

/**
 * Same overlay and card layout as PermissionDeniedDialog, but its main action leads to the app's
 * system settings so the permission can be changed there. The back row uses only the string
 * resource title.
 */
@Composable
private fun PermissionDeniedForeverDialog(
    onBack: () -> Unit = {},
    onOpenSettings: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(getOverlay(MaterialTheme.colors))
            // Consumes clicks so they don't reach the page underneath
            .clickable(onClick = {}),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(MaterialTheme.colors.primaryVariant)
                .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = RemoteTranslations.get(
                    translationKey = "onboarding_qr_m_request_camera_rejected",
                    fallback = "Dozvola za kameru je odbijena."
                ),
                modifier = Modifier.padding(bottom = 10.dp),
                color = getTextHeading(MaterialTheme.colors),
                fontSize = UDGTheme.dimens.sp25,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                text = RemoteTranslations.get(
                    translationKey = "onboarding_qr_m_button_help_text",
                    fallback = "Nije moguće pristupiti kameri jer je odbijena dozvola."
                ),
                modifier = Modifier.padding(bottom = 10.dp),
                color = getTextHeading(MaterialTheme.colors),
                fontSize = UDGTheme.dimens.sp22,
                textAlign = TextAlign.Center
            )
            // Unlike the other card texts, this button label is a fixed literal and does not go
            // through RemoteTranslations.
            UdgButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                onClick = { onOpenSettings() },
                text = "Otvori podešavanja"
            )
            NavHeader(
                title = stringResource(R.string.back),
                onBack = { onBack() }
            )
        }
    }
}

/**
 * Opens the system app-details screen for the package named in the URI, where the user can change
 * the app's permissions.
 */
fun openSystemSettings(context: Context) {
    // ACTION_APPLICATION_DETAILS_SETTINGS expects a package: scheme URI identifying which app's
    // details screen to open.
    Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse("package:me.co.pririvex.udg")
    ).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity;
        // Android requires this flag when startActivity is called from such a context.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(context, this, null)
    }
}

/**
 * Design-time preview only. It renders the first page inside PreviewSurface with a fresh
 * NavController, so any navigation it triggers has no routes to resolve.
 */
@ExperimentalComposeUiApi
@Composable
@Preview
private fun PreviewQrScanExplainPage() {
    PreviewSurface {
        QrScanExplainPage(rememberNavController())
    }
}
