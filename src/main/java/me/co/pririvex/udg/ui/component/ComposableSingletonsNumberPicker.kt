package me.co.pririvex.udg.ui.component

import androidx.compose.runtime.Composable

/*
 * Sample NumberPicker: fixed values, 15 preselected, no-op selection,
 * each value labelled in minutes.
 */
internal val numberPickerLambda: @Composable () -> Unit = {
    NumberPicker(values = listOf(15, 30, 60), init = 15, onSelect = {
    }) { "$it minuta" }
}
