/*
 * Lists the groups of one type so the user can open a joined group, join one they are not in,
 * delete one they own, create a new one, or pull to refresh. GroupsListScreen keeps the screen
 * state: the collected group list, the group waiting for deletion and a refreshing flag. It passes
 * navigation and delete callbacks down to InternalIdeaGroupsList, which only draws rows. Deleting
 * is two steps: a tap stores the group, and the confirm dialog's Yes hands it to the view model.
 * Refresh and delete both set refreshing before calling the view model and clear it in the view
 * model's completion callback.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.model.GroupType
import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.ProgressWrapper
import me.co.pririvex.udg.ui.component.UdgButton
import me.co.pririvex.udg.ui.component.UdgDialogConfirm
import me.co.pririvex.udg.ui.component.UdgSwipeRefresh
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.ui.theme.textSecondary
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.util.nav
import me.co.pririvex.udg.util.toast
import me.co.pririvex.udg.view_model.GroupsViewModel

/**
 * Renders the screen in the preview for the IdeasAndCharacter type, with a new nav controller and
 * the default hiltViewModel() for the model.
 */
@Preview
@Composable
fun PreviewGroupIdeasScreen() {
    PreviewSurface {
        GroupsListScreen(
            rememberNavController(),
            type = GroupType.IdeasAndCharacter
        )
    }
}

@Composable
fun GroupsListScreen(
    navHostController: NavHostController,
    model: GroupsViewModel = hiltViewModel(),
    type: GroupType
) {
    val context = LocalContext.current
    // listOf() is passed as the starting value, so until the flow yields, the list is empty and
    // the empty-state layout with its create button is drawn.
    val groups by model.getGroups(type).lifecycleFlowToState(listOf())
    // A non-null value does two jobs: it shows the confirm dialog and it names the group that Yes
    // will remove.
    var groupToDelete by remember {
        mutableStateOf<Group?>(null)
    }
    // One flag drives both the progress overlay and the swipe indicator. It is set true before
    // each view model call and set false only inside that call's callback.
    var refreshing by remember {
        mutableStateOf(false)
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        ProgressWrapper(isLoading = refreshing) {
            UdgSwipeRefresh(
                refreshing = refreshing,
                onRefresh = {
                    refreshing = true
                    model.refreshGroups(type) {
                        // The callback only clears the flag and does not touch the list. Fresh
                        // data reaches the screen only through the groups state above.
                        refreshing = false
                    }
                }
            ) {
                // Opening and joining build routes from the group id; for id 7 these are
                // "/groups/view/7" and "/groups/invite/7". Delete only stages the group, so
                // nothing is removed until the dialog is confirmed.
                InternalIdeaGroupsList(
                    navHostController,
                    groups,
                    onSelected = {
                        navHostController.nav("/groups/view/${it.id}")
                    },
                    onDelete = {
                        groupToDelete = it
                    },
                    onJoin = {
                        navHostController.nav("/groups/invite/${it.id}")
                    },
                    type = type
                )
            }
            // The dialog is visible exactly while groupToDelete is set. Both buttons end by
            // setting it back to null, which hides the dialog.
            UdgDialogConfirm(
                showDialog = groupToDelete != null,
                title = "Obriši grupu?",
                text = "Da li ste sigurni da želite da obrišete ${groupToDelete?.name}",
                iconId = R.drawable.ic_delete,
                onYesClick = {
                    groupToDelete?.let { group ->
                        refreshing = true
                        // The group captured by let is used for the toast, because groupToDelete
                        // is already null when the toast runs. The pending group is cleared
                        // whatever the status, so the dialog also closes on failure, and only a
                        // success shows a toast.
                        model.removeGroup(group) { status ->
                            refreshing = false
                            groupToDelete = null
                            if (status.isSuccess) {
                                context.toast("Grupa ${group.name} uspješno obrisana")
                            }
                        }
                    }
                },
                onNoClick = {
                    groupToDelete = null
                })
        }

    }
}

/**
 * Stateless list body: opening, deleting and joining are reported through callbacks. Back and
 * create navigate directly through the controller.
 */
@Composable
fun InternalIdeaGroupsList(
    navHostController: NavHostController,
    groups: List<Group>,
    onSelected: (Group) -> Unit,
    onDelete: (Group) -> Unit,
    onJoin: (Group) -> Unit,
    type: GroupType
) {
    Column {
        NavHeader(
            title = "Nazad",
            onBack = {
                navHostController.navigateUp()
            })

        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            // The heading text comes from the group type, so one screen serves every GroupType.
            Text(
                type.title,
                modifier = Modifier.padding(6.dp),
                color = MaterialTheme.colors.textHeading,
                fontSize = UDGTheme.dimens.sp22,
                fontWeight = FontWeight.Bold
            )
            Text(
                "Aktivne grupe:",
                modifier = Modifier.padding(
                    start = 6.dp, end = 6.dp, top = 20.dp, bottom = 6.dp
                ),
                color = MaterialTheme.colors.textHeading,
                fontSize = UDGTheme.dimens.sp18,
                fontWeight = FontWeight.Bold
            )
            // With no groups, a message, the create button and an illustration are shown instead
            // of the list; the scrollable hands a pull on to the swipe refresh, as the list does.
            when {
                // weight(1f) makes this column take the height left under the headings. That gives
                // the spacer below room to push the button and the illustration to the bottom. The
                // scroll state returns 0f, so it consumes no drag itself.
                groups.isEmpty() -> Column(Modifier.weight(1f).scrollable(rememberScrollableState { 0f }, Orientation.Vertical)) {
                    Text(
                        "Nema aktivnih grupa",
                        modifier = Modifier.padding(6.dp),
                        color = MaterialTheme.colors.textSecondary,
                        fontSize = UDGTheme.dimens.sp18
                    )
                    // Takes all free space between the message and the button, pinning the button
                    // and image to the lower edge.
                    Spacer(Modifier.weight(1f))
                    // The create route is built from the type key, so each group type opens its
                    // own create form.
                    UdgButton(
                        Modifier
                            .fillMaxWidth()
                            .padding(10.dp),
                        text = "Kreirajte grupu",
                        onClick = {
                            navHostController.nav("/groups/${type.key}/create")
                        },
                    )
                    Image(
                        painter = painterResource(id = R.drawable.il_coming_soon_groups),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                else -> {
                    // weight(1f) bounds the list to the remaining height so it scrolls inside the
                    // column instead of growing past the screen.
                    LazyColumn(modifier = Modifier.weight(1f)) {
                        items(groups) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween,
                            ) {
                                // The name only opens the group when the user has joined it. An
                                // unjoined group is drawn in the secondary text colour, and a tap
                                // on it does nothing.
                                TextButton(
                                    onClick = {
                                        if (it.joined) {
                                            onSelected(it)
                                        }
                                    },
                                    Modifier
                                        .weight(1f),
                                    colors = ButtonDefaults.textButtonColors(
                                        contentColor = if (it.joined)
                                            MaterialTheme.colors.secondary
                                        else
                                            MaterialTheme.colors.textSecondary
                                    )
                                ) {
                                    Text(
                                        it.name,
                                        modifier = Modifier
                                            .fillMaxWidth(),
                                        fontSize = UDGTheme.dimens.sp18,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Start
                                    )
                                }
                                // The delete icon is shown only for the user's own groups. Tapping
                                // it only stages the group for the confirm dialog.
                                if (it.myGroup) {
                                    IconButton(
                                        onClick = {
                                            onDelete(it)
                                        }
                                    ) {
                                        Icon(
                                            painterResource(
                                                id = R.drawable.ic_error_outline
                                            ), contentDescription = "Delete"
                                        )
                                    }
                                }

                                // The join button appears only for groups not yet joined. A group
                                // that is the user's own but not joined shows both the delete icon
                                // and the join button.
                                if (!it.joined) {
                                    TextButton(
                                        onClick = {
                                            onJoin(it)
                                        },
                                        colors = ButtonDefaults.textButtonColors(
                                            contentColor = MaterialTheme.colors.secondary
                                        )
                                    ) {
                                        Text(text = "Pridružite se")
                                    }
                                }
                            }
                        }

                        // The create button is the list's last item, so with many groups it
                        // scrolls into view only at the end.
                        item {
                            UdgButton(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(10.dp),
                                text = "Kreirajte grupu",
                                onClick = {
                                    navHostController.nav("/groups/${type.key}/create")
                                },
                            )
                        }
                        item {
                            Spacer(Modifier.fillMaxWidth())
                        }
                    }
                }
            }
        }
    }
}
