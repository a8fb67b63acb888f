/*
 * Opens the form by setting the shared flag to true, then logs a debug message.
 */
package me.co.pririvex.udg.ui.car_sharing

import android.util.Log
import androidx.compose.runtime.MutableState

class ShowFormAction(private val formOpened: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        formOpened.value = true
        Log.d("Form", "Form to true!")
    }
}
