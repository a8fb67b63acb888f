/*
 * Builds the navigation route for a subject notice from its id; for example, 7 gives
 * "/subject-notification/7".
 */
package me.co.pririvex.udg.ui.subjects.component

/**
 * Routes of the subject screens.
 */
object SubjectComposition {
    fun MessageView(id: Long) = "/subject-notification/$id"
}
