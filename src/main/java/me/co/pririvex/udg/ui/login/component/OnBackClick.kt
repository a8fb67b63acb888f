/*
 * Function object that calls the wrapped onBack each time it is invoked.
 */
package me.co.pririvex.udg.ui.login.component

class OnBackClick(
    private val onBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onBack()
    }
}
