/*
 * Ends an upload by clearing the uploading flag whatever the result, then calls refreshUser only
 * when the result is a success.
 */
package me.co.pririvex.udg.ui.profile.component

import androidx.compose.runtime.MutableState

internal class ProfileViewPhotoUploadFinished(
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
