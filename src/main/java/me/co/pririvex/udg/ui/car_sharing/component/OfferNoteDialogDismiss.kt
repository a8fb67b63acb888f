package me.co.pririvex.udg.ui.car_sharing.component

/**
 * Dismiss handler; reports null so callers can tell dismissal from submission.
 */
internal class OfferNoteDialogDismiss(
    private val onSubmit: (String?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Dismissing the dialog submits no note
        onSubmit(null)
    }
}
