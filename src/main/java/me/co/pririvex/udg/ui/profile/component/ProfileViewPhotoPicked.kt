/*
 * Uploads a picked bitmap directly, with no crop step. It sets the uploading flag and hands the
 * bitmap to the view model with a completion that clears the flag and refreshes the user on
 * success.
 */
package me.co.pririvex.udg.ui.profile.component

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.view_model.AppViewModel

private class ProfileViewPhotoPicked(
    private val appViewModel: AppViewModel,
    private val photoUploading: MutableState<Boolean>,
    private val refreshUser: () -> Unit,
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        // A null bitmap returns here, so no upload starts and the uploading flag stays as it was.
        if (bitmap == null) {
            return
        }
        photoUploading.value = true
        appViewModel.updatePhoto(
            photo = bitmap,
            onCompletion = ProfileViewPhotoUploadFinished(
                refreshUser = refreshUser,
                photoUploading = photoUploading
            )
        )
    }
}
