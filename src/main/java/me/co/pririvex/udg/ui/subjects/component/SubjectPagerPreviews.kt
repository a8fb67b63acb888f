/*
 * Renders SubjectPager over a list of three demo subjects in the order listed, with a selection
 * callback that does nothing, so choosing a subject has no effect.
 */
package me.co.pririvex.udg.ui.subjects.component

import androidx.compose.runtime.Composable

import me.co.pririvex.udg.util.demoSubject
import me.co.pririvex.udg.util.demoSubject2
import me.co.pririvex.udg.util.demoSubject3

object SubjectPagerPreviews {

    val subjectPagerPreview = @Composable {
        SubjectPager(
            subjects = listOf(
                demoSubject,
                demoSubject2,
                demoSubject3
            ),
            onSubjectSelect = {}
        )
    }
}
