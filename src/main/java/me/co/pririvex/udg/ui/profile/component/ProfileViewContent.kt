package me.co.pririvex.udg.ui.profile.component

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import me.co.pririvex.udg.data.entity.User
import me.co.pririvex.udg.model.ActiveTheme
import me.co.pririvex.udg.view_model.AppViewModel

/**
 * Profile screen, with the selected-photo preview laid over it. The upload sets
 * photoUploading to true first and always resets it to false, whatever the outcome.
 */
@Composable
fun ProfileViewContent(
    user: State<User?>,
    theme: State<ActiveTheme>,
    navHostController: NavHostController,
    appViewModel: AppViewModel,
    photoUploading: MutableState<Boolean>,
    refreshUser: () -> Unit,
    photoBitmap: MutableState<Bitmap?>
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        InternalProfileView(
            user = user.value,
            theme = theme.value,
            onBack = { navHostController.popBackStack() },
            // The header's picker hands on the chosen photo; it is uploaded from the preview below.
            onNewPhotoSelected = { photoBitmap.value = it })

        AnimatedVisibility(photoBitmap.value != null) {
            // The exit animation may recompose after photoBitmap becomes null, so the preview is
            // only drawn while a photo is present.
            val selectedPhoto = photoBitmap.value ?: return@AnimatedVisibility
            PhotoAdjustmentView(selectedPhoto) { croppedPhoto ->
                photoUploading.value = true
                appViewModel.updatePhoto(croppedPhoto) { result ->
                    if (result.isFailure) {
                        photoUploading.value = false
                    } else {
                        photoBitmap.value = null
                        refreshUser() // Refresh user data after successful upload
                        photoUploading.value = false
                    }
                }
            }
        }
    }
}
