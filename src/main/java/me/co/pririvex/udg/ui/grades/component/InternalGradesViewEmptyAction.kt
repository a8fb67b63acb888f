/*
 * Zero-argument callback that does nothing when invoked.
 */
package me.co.pririvex.udg.ui.grades.component

private object InternalGradesViewEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
