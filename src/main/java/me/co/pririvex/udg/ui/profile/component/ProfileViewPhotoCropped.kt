/*
 * Handles a confirmed crop. It clears the pending bitmap, marks an upload as in progress and sends
 * the cropped bitmap to the view model. The upload's completion resets the flag and refreshes the
 * user on success.
 */
package me.co.pririvex.udg.ui.profile.component

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.view_model.AppViewModel

internal class ProfileViewPhotoCropped(
    private val appViewModel: AppViewModel,
    private val photoBitmap: MutableState<Bitmap?>,
    private val photoUploading: MutableState<Boolean>,
    private val refreshUser: () -> Unit,
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        // Clearing first removes the adjustment content, which renders only while this state is
        // non-null.
        photoBitmap.value = null
        photoUploading.value = true
        appViewModel.updatePhoto(
            photo = bitmap,
            onCompletion = ProfileViewPhotoUploadFinishedNested(
                refreshUser = refreshUser,
                photoUploading = photoUploading
            )
        )
    }
}
