/*
 * Turns loading off for every login result and then branches: on success it enqueues the
 * notification-token upload worker, and on failure it writes the message read from the result into
 * errorMessage, which success leaves unchanged.
 */
package me.co.pririvex.udg.ui.login.component

import android.content.Context
import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.util.readErrorMessage
import me.co.pririvex.udg.worker.UploadNotificationTokenWorker

class LoginResultHandler(
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>
) : (Result<Any>) -> Unit {

    override fun invoke(result: Result<Any>) {
        isLoading.value = false
        if (result.isSuccess) {
            UploadNotificationTokenWorker.enqueueUnique(context)
        } else {
            errorMessage.value = result.readErrorMessage()
        }
    }
}
