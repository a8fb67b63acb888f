/*
 * Completion for the crop-then-upload path, with the same logic as ProfileViewPhotoUploadFinished.
 * The uploading flag resets on any result, and only success triggers refreshUser.
 */
package me.co.pririvex.udg.ui.profile.component

import androidx.compose.runtime.MutableState

internal class ProfileViewPhotoUploadFinishedNested(
    private val refreshUser: () -> Unit,
    private val photoUploading: MutableState<Boolean>,
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        photoUploading.value = false
        if (result.isSuccess) {
            refreshUser()
        }
    }
}
