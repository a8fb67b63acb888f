/*
 * Zero-argument callback that does nothing when invoked.
 */
package me.co.pririvex.udg.ui.grades.component

private object InternalGradesViewNoOp : () -> Unit {
    override fun invoke() = Unit
}
