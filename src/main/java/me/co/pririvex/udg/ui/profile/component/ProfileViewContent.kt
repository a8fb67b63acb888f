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
 * Profile screen, with the selected-photo preview laid over it. Both upload paths set
 * photoUploading to true first and always reset it to false, whatever the outcome.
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
            onNavigateBack = { navHostController.popBackStack() },
            onSelectImage = { appViewModel.selectImage() },
            onTakePhoto = { appViewModel.takePhoto() },
            onUploadPhoto = {
                photoUploading.value = true
                appViewModel.uploadSelectedPhoto { success ->
                    if (!success) {
                        // A failed upload keeps the selected photo, so the preview stays open and
                        // the user can retry.
                        photoUploading.value = false
                    } else {
                        // Clearing the selection hides the preview, because its visibility follows
                        // photoBitmap.
                        appViewModel.clearSelectedPhoto()
                        refreshUser() // Refresh user data after successful upload
                        // Set last, so the flag stays true until the selection is cleared and a
                        // refresh has been requested.
                        photoUploading.value = false
                    }
                }
            })

        AnimatedVisibility(photoBitmap.value != null) {
            // The !! relies on the visibility check above. An exit animation that recomposes after
            // photoBitmap becomes null would throw here.
            SelectedPhotoView(selectedPhoto = photoBitmap.value!!, onCloseRequest = {appViewModel.clearSelectedPhoto() }, onSubmitPhoto = {
                photoUploading.value = true
                appViewModel.uploadSelectedPhoto { success ->
                    if (!success) {
                        photoUploading.value = false
                    } else {
                        appViewModel.clearSelectedPhoto()
                        refreshUser() // Refresh user data after successful upload
                        photoUploading.value = false
                    }
                }
            })
        }
    }
}
