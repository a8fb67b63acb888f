/*
 * Renders InternalGroupViewScreen with a navigation controller remembered across recompositions, a
 * GroupsViewModel from the current ViewModelStoreOwner, and one hard-coded group. Every callback
 * passed here is an empty object.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.model.GroupType
import me.co.pririvex.udg.view_model.GroupsViewModel

internal object GroupViewScreenPreviewNav {
  @Composable
  operator fun invoke() {

      // Only the nav controller is remembered, so the owned, joined Group with id 1 is built again
      // on every recomposition.
      InternalGroupViewScreen(
        navHostController =
        rememberNavController(),
        model =
        viewModel(
            GroupsViewModel::class.java,
        ),
        group =
        Group(
            id = 1L,
            name = "Grupa 3",
            type = GroupType.IdeasAndCharacter,
            myGroup = true,
            joined = true
        ),
        onUpdateGroup =
        GroupViewScreenPreviewGroup,
        onAddMoreMembers =
        GroupViewScreenPreviewNoop,
        onDeleteMember =
        GroupViewScreenPreviewMember
      )

  }
}
