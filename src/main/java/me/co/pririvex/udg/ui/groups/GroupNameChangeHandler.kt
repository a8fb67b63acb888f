/*
 * Writes each edited name straight into the shared group name state.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.runtime.MutableState

class GroupNameChangeHandler(
    private val groupName: MutableState<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        groupName.value = it
    }
}
