package me.co.pririvex.udg.ui.groups

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.serialization.json.Json
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.data.entity.GroupMember
import me.co.pririvex.udg.model.GroupMemberRole
import me.co.pririvex.udg.model.GroupType
import me.co.pririvex.udg.rest.dto.groups.GroupOutputDto
import me.co.pririvex.udg.rest.dto.groups.toEntity
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.ProgressWrapper
import me.co.pririvex.udg.ui.component.UdgButton
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.util.nav
import me.co.pririvex.udg.view_model.GroupsViewModel

/**
 * Renders the stateless screen with fixed names and a no-op accept callback, so the preview needs
 * no view model or navigation.
 */
@Preview(showBackground = true)
@Composable
fun PreviewGroupInviteRequestScreen() {
    PreviewSurface {
        GroupInviteRequestScreen("Test Korisnik", "Test grupa") { }
    }
}

/**
 * Entry point when the group arrives as a JSON-encoded GroupOutputDto string rather than an id.
 * The group and its members come entirely from that string, and nothing is read from the view
 * model before accept.
 */
@Composable
fun GroupInviteByNotificationRequestScreen(
    model: GroupsViewModel = hiltViewModel(),
    navHostController: NavHostController,
    groupJson: String
) {

    // This flag is shared between the accept callback and its completion lambda. It is set just
    // before acceptMembership starts and cleared when its result arrives, whether the call
    // succeeded or failed.
    var inProgress by remember { mutableStateOf(false) }
    // The DTO is decoded once when this composable enters composition and is kept across
    // recompositions. Malformed JSON makes Json.decodeFromString throw here.
    val dto = remember {
        Json.decodeFromString<GroupOutputDto>(groupJson)
    }

    ProgressWrapper(isLoading = inProgress) {
        Surface(
            modifier = Modifier
                .fillMaxSize(),
            color = MaterialTheme.colors.background
        ) {
            // The requester shown is the first member with the LEAD role, and the accepting user
            // is the first member flagged me. For example, with members [X as LEAD, the user with
            // me = true], the text names X and acceptance is sent for the user's own member. With
            // no LEAD member, the requester name is empty.
            val lead = dto.members.firstOrNull { it.role == GroupMemberRole.LEAD }
            val me = dto.members.firstOrNull { it.me }
            // If no member is flagged me, tapping accept does nothing at all: no progress is shown
            // and no request is made.
            GroupInviteRequestScreen(
                requesterName = lead?.name ?: "",
                groupName = dto.title,
                onAccept = {
                    if (me != null) {
                        inProgress = true
                        // The member DTO is passed to toEntity together with the DTO's group id
                        // before reaching acceptMembership. On failure only the progress flag is
                        // reset and the screen stays where it is.
                        model.acceptMembership(me.toEntity(dto.id)) { result ->
                            inProgress = false
                            if (result.isSuccess) {
                                // The group list is refreshed for the type that
                                // GroupType.findByKey resolves from the DTO key. Navigation waits
                                // for that refresh: clearing the back stack ends this view model.
                                model.refreshGroups(GroupType.findByKey(dto.groupType)) {
                                navHostController.nav("/groups/view/" + dto.id, true) }
                            }
                        }
                    }
                },
            )
        }
    }
}

/**
 * Entry point for a group that is already known by id. Here the group and its members are observed
 * from the view model instead of being decoded.
 */
@Composable
fun GroupInviteRequestScreen(
    model: GroupsViewModel = hiltViewModel(),
    navHostController: NavHostController,
    groupId: Long
) {

    var inProgress by remember { mutableStateOf(false) }
    // Both states start from placeholder values. The null group keeps the screen content hidden
    // until the first emission, and the empty member list leaves lead and me null until members
    // arrive.
    val groupState: State<Group?> = model.getGroup(groupId).lifecycleFlowToState(initialValue = null)
    val groupMembersState: State<List<GroupMember>> = model.getGroupMembers(groupId).lifecycleFlowToState(initialValue = emptyList())

    ProgressWrapper(isLoading = inProgress) {
        Surface(
            modifier = Modifier
                .fillMaxSize(),
            color = MaterialTheme.colors.background
        ) {
            val group = groupState.value
            // While the group is still null, only the empty background surface is shown.
            if (group != null) {
                val members = groupMembersState.value
                // Members are selected the same way as in the JSON variant. If members load after
                // the group, the text briefly shows an empty requester name, and accept taps are
                // ignored because me is still null.
                val lead = members.firstOrNull { it.role == GroupMemberRole.LEAD }
                val me = members.firstOrNull { it.me }
                GroupInviteRequestScreen(
                    requesterName = lead?.name ?: "",
                    groupName = group.name,
                    onAccept = {
                        if (me != null) {
                            inProgress = true
                            // The member entity comes straight from the observed list, so no
                            // conversion is needed. The refresh uses the group's own type rather
                            // than a key lookup.
                            model.acceptMembership(me) { result ->
                                inProgress = false
                                if (result.isSuccess) {
                                    model.refreshGroups(group.type) {
                                    navHostController.nav("/groups/view/" + group.id, true) }
                                }
                            }
                        }
                    },
                )
            }
        }
    }
}


/**
 * Stateless layout shared by both entry points. It only reports the accept tap to its caller and
 * keeps the consent checkbox state itself.
 */
@Composable
fun GroupInviteRequestScreen(
    requesterName: String,
    groupName: String,
    onAccept: () -> Unit
) {

    // The consent flag lives only in this composable and gates the accept button. It starts false
    // again whenever the composable re-enters composition.
    var accepted by remember { mutableStateOf(false) }

    // Vertical scrolling keeps the button and checkbox reachable on short screens, while spacedBy
    // centres the content vertically when it fits.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically)
    ) {

        Image(
            painter = painterResource(R.drawable.il_coming_soon_groups),
            contentDescription = null
        )

        Text(
            "Zahtjev za učlanjenje",
            modifier = Modifier.padding(horizontal = 30.dp, vertical = 10.dp),
            fontSize = UDGTheme.dimens.sp22,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center
        )

        // Only the group name is bold; the requester name and the fixed phrase are normal weight.
        // An empty requesterName makes the text begin with the fixed phrase's leading space.
        Text(
            buildAnnotatedString {
                append(requesterName)
                append(" Vam je poslao zahtjev za učlanjenje u grupu: ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(groupName)
                }
            },
            modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 16.dp),
            fontSize = UDGTheme.dimens.sp16,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )

        // The button stays disabled until the checkbox is ticked, so onAccept can only fire after
        // consent is given.
        UdgButton(
            Modifier.fillMaxWidth(0.8f),
            onClick = onAccept,
            "Prihvati zahtjev",
            enabled = accepted
        )

        Row(
            modifier = Modifier.padding(horizontal = 40.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Each toggle writes straight into accepted, which recomposes the button above with
            // the new enabled state.
            Checkbox(
                checked = accepted,
                onCheckedChange = { accepted = it },
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colors.secondary,
                    checkmarkColor = Color.White
                )
            )
            Text(
                "Slažem se da prihvatanjem ovog zahtjeva omogućavam lideru grupe da vidi moj broj telefona.",
                color = MaterialTheme.colors.textHeading,
                fontSize = UDGTheme.dimens.sp12,
                fontWeight = FontWeight.W400
            )
        }
    }
}
