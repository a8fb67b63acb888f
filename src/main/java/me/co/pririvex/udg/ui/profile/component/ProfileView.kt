/*
 * Shows the logged-in user's profile (photo, name, detail rows and settings) and lets the user
 * pick a new photo from the device, crop it and send it to the view model. ProfileView owns the
 * screen state: while photoBitmap is null it shows InternalProfileView, whose callbacks report
 * navigation, logout, theme and photo choices upward. Picking an image fills photoBitmap, which
 * swaps the screen for PhotoAdjustmentView. PhotoCropView reports each gesture's zoom and pan to
 * PhotoAdjustmentView, and Bitmap.cropped turns those values into the pixels to keep when the user
 * confirms.
 */
package me.co.pririvex.udg.ui.profile.component

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.lyft.android.scissors.CropView
import kotlin.math.roundToInt
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.User
import me.co.pririvex.udg.model.ActiveTheme
import me.co.pririvex.udg.ui.app.MainNavHeader
import me.co.pririvex.udg.ui.component.GradientDivider
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.ProgressWrapper
import me.co.pririvex.udg.ui.component.UdgButton
import me.co.pririvex.udg.ui.component.UdgSwipeRefresh
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.UdgColor
import me.co.pririvex.udg.ui.theme.infoBackground
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.ui.theme.textSecondary
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.util.nav
import me.co.pririvex.udg.ui.home.model.NavigationItem
import me.co.pririvex.udg.view_model.AppViewModel

/**
 * Renders only an empty PreviewSurface, so none of the profile composables appear in this preview.
 */
@Composable
@Preview
fun PreviewProfileView() {
    PreviewSurface {
    }
}

@Composable
fun ProfileView(
    navHostController: NavHostController,
    model: AppViewModel = hiltViewModel()
) {
    // The user is null until the flow first emits, so every child below falls back to placeholder
    // text for missing fields.
    val user by model.loggedUserFlow.lifecycleFlowToState(null)
    // The theme starts as System until the stored theme arrives from the flow.
    val theme by model.currentTheme.lifecycleFlowToState(ActiveTheme.System)
    var photoUploading by remember { mutableStateOf(false) }
    // Plain remember keeps these values across recompositions but not across configuration
    // changes, so a half-adjusted photo is lost on rotation.
    var photoBitmap by remember { mutableStateOf<Bitmap?>(null) }
    var isRefreshing by remember { mutableStateOf(false) }

    // Back is intercepted only while a photo is being adjusted; it discards the photo and returns
    // to the profile without sending anything, and otherwise back is handled by normal navigation.
    BackHandler(photoBitmap != null) { photoBitmap = null }
    // Shared by swipe-to-refresh and the post-upload step; the flag is cleared only in the model's
    // completion callback, so the spinner lasts as long as the model's work.
    val refreshUser = {
        isRefreshing = true
        model.refreshUser {
            isRefreshing = false
        }
    }

    UdgSwipeRefresh(
        onRefresh = { refreshUser() },
        refreshing = isRefreshing,
    ) {
        // One overlay covers both pending operations, so the screen stays blocked from upload
        // start until the follow-up refresh completes.
        ProgressWrapper(isLoading = photoUploading || isRefreshing) {
            // Copied into a local because a delegated var cannot be smart cast, and
            // PhotoAdjustmentView needs a non-null Bitmap.
            val bitmap = photoBitmap
            if (bitmap == null) {
                InternalProfileView(
                    user,
                    theme,
                    onBack = { navHostController.popBackStack() },
                    onLogout = { model.logout { navHostController.nav(NavigationItem.Login.route, true) } },
                    onThemeChange = { model.setActiveTheme(it) },
                    onNewPhotoSelected = { photoBitmap = it },
                )
            } else {
                // Clearing photoBitmap first returns to the profile at once, while photoUploading
                // keeps the overlay up. On completion the upload flag drops, but refreshUser
                // raises isRefreshing in the same callback, so the overlay stays until the
                // refreshed user arrives.
                PhotoAdjustmentView(bitmap) { croppedPhoto ->
                    photoBitmap = null
                    photoUploading = true
                    model.updatePhoto(croppedPhoto) {
                        photoUploading = false
                        refreshUser()
                    }
                }
            }
        }
    }
}

/**
 * Stateless: it only reads the passed user and theme and reports every action through callbacks,
 * which default to no-ops so the view can be called without a view model.
 */
@Composable
internal fun InternalProfileView(
    user: User?,
    theme: ActiveTheme,
    onBack: () -> Unit = {},
    onLogout: () -> Unit = {},
    onThemeChange: (ActiveTheme) -> Unit = {},
    onNewPhotoSelected: (bitmap: Bitmap?) -> Unit = {},
) {
    // The scroll state wraps the whole column, so the header scrolls away together with the
    // content.
    val scrollState = rememberScrollState()
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MainNavHeader(
            title = "Profil",
            onBack = onBack,
            modifier = Modifier.fillMaxWidth()
        )
        ProfileHeader(Modifier.padding(16.dp), user, onNewPhotoSelected)
        ProfileInformation(user)
        Spacer(Modifier.size(20.dp))
        ProfileSettings(theme, onLogout, onThemeChange)
    }
}

@Composable
private fun ProfileHeader(
    modifier: Modifier = Modifier,
    user: User?,
    onNewPhotoSelected: (bitmap: Bitmap?) -> Unit,
) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        ProfilePhoto(user?.displayPhoto, onNewPhotoSelected)

        Spacer(Modifier.size(16.dp))

        // Falls back from display name to email to "-"; for example, a user with no display name
        // shows their email.
        val displayName = user?.displayName ?: user?.email ?: "-"
        Text(
            displayName,
            color = MaterialTheme.colors.textHeading,
            fontSize = UDGTheme.dimens.sp16,
            fontWeight = FontWeight.ExtraBold,
        )
        // An empty string keeps the second line's slot in place when there is no index number.
        Text(
            user?.indexNumber ?: "",
            color = MaterialTheme.colors.textSecondary,
            fontSize = UDGTheme.dimens.sp16,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
private fun ProfilePhoto(photoUrl: String?, onNewPhotoSelected: (bitmap: Bitmap?) -> Unit) {
    val context = LocalContext.current
    // GetContent hands back a content URI, or null when the user backs out of the picker without
    // choosing.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri == null) {
                onNewPhotoSelected(null)
                return@rememberLauncherForActivityResult
            }

            // MediaStore.getBitmap is used below API 28 because ImageDecoder only exists from API
            // 28 (Android P). Both decode the full image on the calling thread. Content that
            // cannot be read or decoded gives no photo.
            val bitmap: Bitmap? = try {
                when {
                    Build.VERSION.SDK_INT < 28 -> {
                        MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
                    }

                    else -> {
                        val source = ImageDecoder.createSource(context.contentResolver, uri)
                        ImageDecoder.decodeBitmap(source)
                    }
                }
            } catch (e: Exception) {
                null
            }
            // Decode failures and cancellations both reach the caller as null, so the caller
            // cannot tell them apart.
            onNewPhotoSelected(bitmap)
        }

    // BottomEnd alignment places the small action button over the lower right of the 120 dp
    // circle.
    Box(modifier = Modifier.size(120.dp), contentAlignment = Alignment.BottomEnd) {
        // Placeholder for current or uploaded photo
        Surface(
            modifier = Modifier.matchParentSize(),
            shape = CircleShape,
            color = MaterialTheme.colors.primaryVariant
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // The camera icon is always drawn, and any remote photo is stacked on top of it,
                // so the icon shows whenever there is no URL and sits under the image otherwise.
                Icon(
                    painterResource(R.drawable.ic_camera),
                    null,
                    modifier = Modifier.size(50.dp),
                    tint = UdgColor.gray
                )
                photoUrl?.let {
                    Image(
                        painter = rememberAsyncImagePainter(it),
                        contentDescription = "Profile photo",
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
        if(photoUrl == null) TakePhotoButton { launcher.launch("image/*") }
        else EditPhotoButton { launcher.launch("image/*") }
    }
}

@Composable
private fun TakePhotoButton(onClick: () -> Unit) {
    PhotoContextButton(Modifier.padding(8.dp), R.drawable.ic_camera, onClick)
}

@Composable
private fun EditPhotoButton(onClick: () -> Unit) {
    PhotoContextButton(Modifier.padding(10.dp), R.drawable.ic_edit_pen, onClick)
}

/**
 * The modifier parameter goes to the icon, not the surface, so padding shrinks the icon inside the
 * fixed 30 dp circle: 8 dp padding leaves a 14 dp icon, 10 dp leaves 10 dp.
 */
@Composable
private fun PhotoContextButton(modifier: Modifier = Modifier, iconRes: Int, onClick: () -> Unit) {
    // Clipping before clickable keeps the press ripple inside the circle instead of its square
    // bounds.
    Surface(
        modifier = Modifier
            .size(30.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colors.background)
            .clickable(onClick = onClick),
        shape = CircleShape,
        color = MaterialTheme.colors.background,
        border = BorderStroke(2.dp, MaterialTheme.colors.secondary)
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "take or edit a photo",
            modifier = modifier,
            tint = MaterialTheme.colors.secondary
        )
    }
}

@Composable
private fun ProfileInformation(user: User?) {
    // Each row shows an empty value when the user is null or the field is missing, so the rows
    // keep their layout before data loads.
    Column(modifier = Modifier, horizontalAlignment = Alignment.Start) {
        Text(
            "Informacije",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = MaterialTheme.colors.textHeading,
            fontSize = UDGTheme.dimens.sp15,
            fontWeight = FontWeight.Bold
        )
        Column(
            Modifier.background(MaterialTheme.colors.infoBackground),
            horizontalAlignment = Alignment.Start,
        ) {
            ProfileInfoRow("Fakultet:", user?.faculty ?: "")
            GradientDivider()
            // Semester is converted to text only when present; a missing semester shows an empty
            // string, not "null".
            ProfileInfoRow("Semestar:", user?.semester?.toString() ?: "")
            GradientDivider()
            ProfileInfoRow("JMBG:", user?.govId ?: "")
            GradientDivider()
            ProfileInfoRow("E-Mail:", user?.email ?: "")
            GradientDivider()
            ProfileInfoRow("Broj telefona:", user?.phoneNumber ?: "")
        }
    }
}

@Composable
private fun ProfileSettings(
    theme: ActiveTheme,
    onLogout: () -> Unit,
    onThemeChange: (ActiveTheme) -> Unit,
) {
    Column(modifier = Modifier, horizontalAlignment = Alignment.Start) {
        Text(
            "Podešavanja",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = MaterialTheme.colors.textHeading,
            fontSize = UDGTheme.dimens.sp15,
            fontWeight = FontWeight.Bold
        )
        Column(
            Modifier.background(MaterialTheme.colors.infoBackground),
            horizontalAlignment = Alignment.Start
        ) {
            // The row's text names the current theme in the UI language; it changes only when the
            // theme flow emits the new value, not when the row is tapped.
            ProfileActionRow(
                "Tema:",
                when (theme) {
                    ActiveTheme.System -> "Sistemska"
                    ActiveTheme.Dark -> "Tamna"
                    ActiveTheme.Light -> "Svijetla"
                }
            ) {
                // Each tap moves one step round the cycle System, Light, Dark and back to System,
                // so three taps return to the starting theme.
                val result = when (theme) {
                    ActiveTheme.System -> ActiveTheme.Light
                    ActiveTheme.Light -> ActiveTheme.Dark
                    ActiveTheme.Dark -> ActiveTheme.System
                }
                onThemeChange(result)
            }
            GradientDivider()
            // Logout goes straight to the callback with no confirmation step.
            ProfileActionRow("Nalog:", "Izloguj se", onLogout)
        }
    }
}

@Composable
private fun ProfileInfoRow(label: String, value: String) {
    // SpaceBetween pins the label to the left edge and the value to the right edge; Top alignment
    // keeps them level if the value wraps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            label,
            color = MaterialTheme.colors.textSecondary,
            fontSize = UDGTheme.dimens.sp15,
            fontWeight = FontWeight.Bold,
        )
        Text(
            value,
            color = MaterialTheme.colors.textHeading,
            fontSize = UDGTheme.dimens.sp15,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
private fun ProfileActionRow(label: String, actionTitle: String, onClick: () -> Unit) {
    // Vertical padding sits on the label rather than the row, so the row height comes from the
    // padded label or the TextButton, whichever is taller, and both are centred.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            label,
            modifier = Modifier.padding(vertical = 16.dp),
            color = MaterialTheme.colors.textSecondary,
            fontSize = UDGTheme.dimens.sp15,
            fontWeight = FontWeight.Bold,
        )
        TextButton(onClick = onClick) {
            Text(
                actionTitle,
                color = MaterialTheme.colors.secondary,
                fontSize = UDGTheme.dimens.sp15,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Keeps the latest zoom and pan that PhotoCropView reports, and cuts the bitmap only when the save
 * button is pressed.
 */
@Composable
internal fun PhotoAdjustmentView(bitmap: Bitmap, onConfirm: (croppedPhoto: Bitmap) -> Unit) {
    var zoom by remember { mutableStateOf(1F) }
    var offsetX by remember { mutableStateOf(0F) }
    var offsetY by remember { mutableStateOf(0F) }
    // The crop view's width in pixels (it fills the column's width), the unit of the offsets.
    var cropWidth by remember { mutableStateOf(0) }

    // Overwrites all three values at once with the totals PhotoCropView has already accumulated,
    // rather than adding deltas.
    val onUpdate = { z: Float, x: Float, y: Float ->
        zoom = z
        offsetX = x
        offsetY = y
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(20.dp)
            .onSizeChanged { cropWidth = it.width },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        PhotoCropView(bitmap, onUpdate)
        // The original full-size bitmap is cut, so the result keeps source resolution instead of
        // screen resolution.
        UdgButton(onClick = { onConfirm(bitmap.cropped(zoom, offsetX, offsetY, cropWidth)) }, text = "Sačuvaj")
    }
}

/**
 * The part of the bitmap that the crop view's square shows: the bitmap fitted to [viewWidth], zoomed about its
 * centre and moved by the offsets, cut to the bitmap's own bounds.
 */
private fun Bitmap.cropped(zoom: Float, offsetX: Float, offsetY: Float, viewWidth: Int): Bitmap {
    // Fit makes the longer side match the view width, then zoom scales further; for a 2000×1000
    // bitmap, a 500 px view and zoom 2, scale is 500 / 2000 × 2 = 0.5 screen pixels per bitmap
    // pixel.
    val scale = viewWidth.toFloat() / maxOf(width, height) * zoom
    // Bitmap pixels visible across the square; with scale 0.5 and a 500 px view this is 1000.
    val side = viewWidth / scale
    // Offsets are screen pixels, so they are divided by scale to give bitmap pixels; with offsetX
    // 100 this gives left = 1000 − 200 − 500 = 300, and with offsetY 0, top = 500 − 0 − 500 = 0.
    val left = width / 2f - offsetX / scale - side / 2
    val top = height / 2f - offsetY / scale - side / 2
    // Clamping keeps the start inside the bitmap even when the user pans past its edge.
    val x = left.roundToInt().coerceIn(0, width - 1)
    val y = top.roundToInt().coerceIn(0, height - 1)
    // Each end is clamped to at least one pixel past the start and at most the bitmap edge, so
    // createBitmap always gets a positive size. In the example the right edge 1300 stays below
    // 2000, giving a 1000×1000 result; where the square overhangs the bitmap, the result is
    // smaller and may not be square.
    return Bitmap.createBitmap(this, x, y, (left + side).roundToInt().coerceIn(x + 1, width) - x,
        (top + side).roundToInt().coerceIn(y + 1, height) - y)
}

/**
 * Holds its own running gesture totals and pushes them to onUpdate after every gesture event.
 */
@Composable
private fun PhotoCropView(bitmap: Bitmap, onUpdate: (zoom: Float, offsetX: Float, offsetY: Float) -> Unit) {
    var angle by remember { mutableStateOf(0F) }
    var zoom by remember { mutableStateOf(1F) }
    var offsetX by remember { mutableStateOf(0F) }
    var offsetY by remember { mutableStateOf(0F) }

    // A full-width square whose content is clipped to a circle, although Bitmap.cropped cuts the
    // whole square around it.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f),
        shape = CircleShape,
        border = BorderStroke(2.dp, MaterialTheme.colors.secondary)
    ) {
        Image(
            bitmap.asImageBitmap(),
            null,
            modifier = Modifier
                .offset { IntOffset(offsetX.roundToInt(), offsetY.roundToInt()) }
                .graphicsLayer(
                    scaleX = zoom,
                    scaleY = zoom
                )
                .pointerInput(Unit) {
                    // Each event multiplies zoom by the step's factor and adds the pan delta in
                    // pixels; neither is bounded here, and Bitmap.cropped clamps the resulting cut
                    // to the bitmap.
                    detectTransformGestures(
                        onGesture = { _, pan, gestureZoom, gestureRotation ->
                            // Update the zoom and rotation based on gesture
                            angle += gestureRotation
                            zoom *= gestureZoom
                            offsetX += pan.x
                            offsetY += pan.y
                            onUpdate(zoom, offsetX, offsetY)
                        }
                    )
                }
                .fillMaxSize()
                .background(MaterialTheme.colors.primaryVariant),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
private fun PhotoCropView2(bitmap: Bitmap) {
    AndroidView(
        factory = { context ->
            CropView(context).apply { extensions().load(bitmap) }
        }
    )
}
