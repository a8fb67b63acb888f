/*
 * Fixed composable lambdas for showing OverlaySelector: one draws each faculty as its name, the
 * other supplies two faculties.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import me.co.pririvex.udg.model.Faculty

/*
 * Sample OverlaySelector that renders each faculty by its name.
 */
internal val overlaySelectorItemLambda: @Composable (Faculty) -> Unit = {
    Text(it.name)
}

/**
 * Passes true first, and the item lambda above renders each listed faculty.
 */
internal val overlaySelectorLambda: @Composable () -> Unit = {
    OverlaySelector(true, listOf(Faculty.fist, Faculty("demo", "Demo Fakultet", "")), itemContent = overlaySelectorItemLambda)
}
