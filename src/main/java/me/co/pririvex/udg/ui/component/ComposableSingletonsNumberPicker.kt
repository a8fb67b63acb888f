package me.co.pririvex.udg.ui.component

import androidx.compose.runtime.Composable

/*
 * Sample NumberPicker: fixed values, 15 preselected, no-op selection,
 * each value labelled in minutes.
 */
internal val numberPickerLambda: @Composable () -> Unit = {
    NumberPicker(items = listOf(15, 30, 60), selected = 15, onUpdate = {
    }) { "$it minuta" }
}
