/*
 * Runs a login attempt as a no-argument callback. Without a selected faculty it stops early.
 * Otherwise it marks loading and passes the credentials to the view model, along with a result
 * handler that gets the same loading and error states.
 */
package me.co.pririvex.udg.ui.login.component

import android.content.Context
import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.model.Faculty
import me.co.pririvex.udg.view_model.AppViewModel

internal class LoginAction(
    private val appViewModel: AppViewModel,
    private val facultyState: MutableState<Faculty?>,
    private val isLoadingState: MutableState<Boolean>,
    private val usernameState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val context: Context,
    private val errorMessageState: MutableState<String?>,
) : () -> Unit {

    override operator fun invoke() {
        // With no faculty, only an auto-dismissing error is posted and loading is never switched
        // on, so there is nothing to reset.
        if (facultyState.value == null) {
            appViewModel.postAutoDismissErrorMessage("Fakultet nije odabran")
            return
        }
        // Loading is set before the request starts, and the same state object is handed to
        // LoginResultHandler.
        isLoadingState.value = true
        appViewModel.loginUsingCredentials(
            usernameState.value,
            passwordState.value,
            facultyState.value!!,
            LoginResultHandler(
                context = context,
                isLoading = isLoadingState,
                errorMessage = errorMessageState
            )
        )
    }
}
