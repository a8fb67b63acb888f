/*
 * A singleton (StudentMember) -> Unit that does nothing, for places that need a member-added
 * callback with no reaction.
 */
package me.co.pririvex.udg.ui.groups

import me.co.pririvex.udg.model.StudentMember

/**
 * Callback that ignores the student it receives; invoking it has no effect.
 */
internal object GroupMemberChooserNoOpMemberAdded : Function1<StudentMember, Unit> {
    override fun invoke(it: StudentMember) {
    }
}
