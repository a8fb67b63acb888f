/*
 * Composable content for an animated visibility scope. While a picked bitmap is held, it shows
 * PhotoAdjustmentView for that bitmap. The view's confirmation goes to ProfileViewPhotoCropped,
 * which clears the bitmap, marks the upload as running and uploads the cropped result.
 */
package me.co.pririvex.udg.ui.profile.component

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.view_model.AppViewModel

private class ProfileViewAdjustmentContent(
    private val photoBitmap: MutableState<Bitmap?>,
    private val appViewModel: AppViewModel,
    private val photoUploading: MutableState<Boolean>,
    private val refreshUser: () -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // A null bitmap state draws nothing. Because the cropped handler sets this state to null
        // on confirm, the adjustment view goes away as soon as a crop is confirmed.
        photoBitmap.value?.let { bitmap ->
            PhotoAdjustmentView(
                bitmap = bitmap,
                onConfirm = ProfileViewPhotoCropped(
                    appViewModel = appViewModel,
                    photoBitmap = photoBitmap,
                    photoUploading = photoUploading,
                    refreshUser = refreshUser
                )
            )
        }
    }
}
