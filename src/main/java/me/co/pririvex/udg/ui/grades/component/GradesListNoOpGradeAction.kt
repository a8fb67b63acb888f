/*
 * Grade callback that ignores the grade it receives and does nothing.
 */
package me.co.pririvex.udg.ui.grades.component

import me.co.pririvex.udg.data.entity.Grade

private object GradesListNoOpGradeAction : (Grade) -> Unit {
    override fun invoke(it: Grade) = Unit
}
