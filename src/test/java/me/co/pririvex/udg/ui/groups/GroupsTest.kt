/*
 * Drives the group screens of an already logged-in app and checks each outcome in up to three
 * places: the visible text, the backend's own list read through the groups service, and the rows
 * in the local database. Setup calls the same service directly. It often logs in as "ana" to
 * create a group that invites the current student, then logs back in so the app's session is the
 * student's again. Every test starts from a route or a deep link and waits on visible text before
 * each step, because loads, pulls and sends finish asynchronously.
 */
package me.co.pririvex.udg.ui.groups

import android.app.NotificationManager
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.co.pririvex.udg.AppModule
import me.co.pririvex.udg.firebase.UdgFirebaseMessagingService
import me.co.pririvex.udg.model.GroupMemberState
import me.co.pririvex.udg.model.GroupType
import me.co.pririvex.udg.rest.dto.groups.GroupCreateDto
import me.co.pririvex.udg.ui.study.LoggedInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

class GroupsTest : LoggedInApp() {
    /**
     * Built lazily on first use inside a test. Its calls go straight to the backend as whichever
     * user rest last logged in, bypassing the UI.
     */
    private val groups by lazy { AppModule.provideGroupsService(rest.dynamicApi) }
    private val ideas = GroupType.IdeasAndCharacter
    /**
     * Takes only the first emission of the DAO flow, which is a snapshot of the local groups of
     * that type at call time.
     */
    private fun stored(type: GroupType) = runBlocking { rest.db.groupDao().getGroups(type).first() }
    /**
     * Reads the backend rather than the database, so it shows what the app's actions actually
     * sent. The type defaults to the ideas list.
     */
    private fun atStandIn(type: GroupType = ideas) = runBlocking { groups.listGroups(type.key) }

    /** A group of ideas [title] that ana leads, with the student (and [others]) invited; the student is logged in again. */
    private fun invitedByAna(title: String, vararg others: Long) = runBlocking {
        rest.login("ana")
        // Member ids put 1 first and then the extras. For example, invitedByAna("Robotika tim", 3)
        // invites ids 1 and 3. The default login is restored only after the create returns, and
        // the created group is passed back unchanged.
        groups.createGroup(GroupCreateDto(title, ideas.key, listOf(1L, *others.toTypedArray()))).also { rest.login() }
    }

    // The hub opens both lists.
    @Test
    fun hubOpensBothLists() {
        open("/groups")
        waitFor("Ideje i karakter")
        compose.onNodeWithText("Ideje i karakter").performClick()
        // This header differs in case from the hub tile's text, so finding it shows the list
        // opened.
        waitFor("Ideje i Karakter")
        compose.onNodeWithText("Nazad").performClick()
        // Waiting until the list's header is gone makes sure the hub is back before the next tile
        // is clicked.
        waitGone("Ideje i Karakter")
        compose.onNodeWithText("Priprema za ispit").performClick()
        // Nothing of the exam type exists yet, so the second list opens empty.
        waitFor("Nema aktivnih grupa")
    }

    // A pull brings the stand-in's groups of the list's type; one's own group is deleted there after the
    // confirmation, and leaves the list.
    @Test
    fun listPullsFromStandInAndOwnGroupIsDeleted() {
        invitedByAna("Robotika")
        // This creates a group of the other type, owned by the student, so the pull below can be
        // checked for filtering by type.
        runBlocking { groups.createGroup(GroupCreateDto("Baze podataka", GroupType.ExamPreparation.key, listOf())) }
        open("/groups/exam_prep")
        // The list first shows as empty because both groups exist only at the backend until a pull
        // fetches them.
        waitFor("Nema aktivnih grupa")
        pull("Nema aktivnih grupa")
        waitFor("Baze podataka")
        // The ideas group is left out, which shows the pull asks only for the list's own type.
        compose.onNodeWithText("Robotika").assertDoesNotExist()
        // Only the student's own group offers Delete; the invited group in the join test has none.
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.onNodeWithText("Da").performClick()
        waitFor("Nema aktivnih grupa")
        assertEquals("Grupa Baze podataka uspješno obrisana", ShadowToast.getTextOfLatestToast())
        // An empty list at the backend shows the delete was sent, not just removed locally.
        assertTrue(atStandIn(GroupType.ExamPreparation).isEmpty())
    }

    // A title, then a student found at the stand-in's registry is chosen; the group is created there with
    // the student invited, and stored.
    @Test
    fun groupIsCreatedWithInviteeFoundAtStandIn() {
        open("/groups/ideas")
        waitFor("Kreirajte grupu")
        compose.onNodeWithText("Kreirajte grupu").performClick()
        waitFor("Nastavite")
        // Only the title field exists at this step.
        compose.onNode(hasSetTextAction()).performTextInput("Robotika")
        compose.onNodeWithText("Nastavite").performClick()
        // After Nastavite a search field is added; onLast picks it because the title field can
        // still be in the tree.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("ana")
        // The IME action runs the registry search for "ana".
        compose.onAllNodes(hasSetTextAction()).onLast().performImeAction()
        waitFor("Ana Anić 7/23")
        compose.onNodeWithText("Dodaj").performClick()
        compose.onNodeWithText("Završeno").performClick()
        waitGone("Završeno")
        val group = atStandIn().single()
        // The creator comes first and the chosen invitee follows, both as the backend returns
        // them.
        assertEquals("Robotika" to listOf("Marko Marković", "Ana Anić"), group.title to group.members.map { it.name })
        // The invitee stays PENDING until they accept.
        assertEquals(GroupMemberState.PENDING, group.members[1].state)
        assertEquals(listOf("Robotika"), stored(ideas).map { it.name })
    }

    // The title field's Go sends an empty title although the button stays disabled: the stand-in's message is
    // posted, nothing is stored and the chooser stays open.
    @Test
    fun emptyTitleGivesTheStandInsMessage() {
        open("/groups/exam_prep")
        waitFor("Kreirajte grupu")
        compose.onNodeWithText("Kreirajte grupu").performClick()
        waitFor("Nastavite")
        compose.onNodeWithText("Nastavite").assertIsNotEnabled()
        // Go on the empty field still moves on, even though the Nastavite button is disabled.
        compose.onNode(hasSetTextAction()).performClick().performImeAction()
        compose.onNodeWithText("Završeno").performClick()
        // The backend's validation message is found only in what the app logged under the "Posting
        // message" tag, so the wait polls ShadowLog.
        waitMain { ShadowLog.getLogsForTag("Posting message").any { "Naziv grupe je obavezan" in it.msg } }
        assertTrue(atStandIn(GroupType.ExamPreparation).isEmpty() && stored(GroupType.ExamPreparation).isEmpty())
        // The chooser stays open after the failed create.
        compose.onNodeWithText("Završeno").assertExists()
    }

    // In one's own group the title is renamed, a student from the registry is invited and a member is
    // removed after the confirmation, each at the stand-in.
    @Test
    fun ownGroupIsRenamedGetsAnInviteeAndLosesAMember() {
        // Member 3 is invited at creation. The group exists only at the backend, so the list needs
        // the pull below to show it.
        val id = runBlocking { groups.createGroup(GroupCreateDto("Robotika", ideas.key, listOf(3L))) }.id
        open("/groups/ideas")
        waitFor("Nema aktivnih grupa")
        pull("Nema aktivnih grupa")
        waitFor("Robotika")
        compose.onNodeWithText("Robotika").performClick()
        waitFor("Jovan Jovanović 3/22")
        compose.onNodeWithContentDescription("edit group").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Robotika tim")
        compose.onNodeWithText("Sačuvaj").performClick()
        // Both sides must carry the new title: the stored row and the backend's group.
        waitMain { stored(ideas).single().name == "Robotika tim" && atStandIn().single().title == "Robotika tim" }
        compose.onNodeWithText("Dodajte još članova").performClick()
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("ana")
        compose.onAllNodes(hasSetTextAction()).onLast().performImeAction()
        waitFor("Ana Anić 7/23")
        compose.onNodeWithText("Dodaj").performClick()
        // Three member rows (creator, member 3 and the new invitee) must be stored before the
        // chooser is closed.
        waitMain { runBlocking { rest.db.groupMemberDao().getGroupMembers(id).first() }.size == 3 }
        compose.onNodeWithText("Završeno").performClick()
        waitGone("Završeno")
        // The confirmation text checked next shows that the first remove button belongs to the new
        // invitee.
        compose.onAllNodesWithContentDescription("Obriši").onFirst().performClick()
        waitFor("Da li ste sigurni da želite da uklonite Ana Anić iz grupe?")
        compose.onNodeWithText("Da").performClick()
        waitGone("Ana Anić 7/23")
        val group = atStandIn().single()
        // Only the creator and member 3 remain at the backend.
        assertEquals(listOf("Marko Marković", "Jovan Jovanović"), group.members.map { it.name })
    }

    // A group one is invited to is joined from the list: the invite names the lead and the group, accepting
    // needs the consent, joins at the stand-in, stores the group as joined and opens it.
    @Test
    fun inviteFromTheListIsAcceptedAfterConsent() {
        invitedByAna("Robotika")
        open("/groups/ideas")
        waitFor("Nema aktivnih grupa")
        pull("Nema aktivnih grupa")
        waitFor("Pridružite se")
        // An invited group shows Pridružite se instead of a Delete button.
        compose.onNodeWithContentDescription("Delete").assertDoesNotExist()
        compose.onNodeWithText("Pridružite se").performClick()
        waitFor("Ana Anić Vam je poslao zahtjev za učlanjenje u grupu: Robotika")
        // Accepting stays disabled until the consent toggle is checked.
        compose.onNodeWithText("Prihvati zahtjev").assertIsNotEnabled()
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Prihvati zahtjev").performClick()
        // The group's page has opened, with its member list.
        waitFor("Aktivni članovi:")
        // members.single { it.me } picks the student's own entry, which must now be JOINED.
        assertEquals(GroupMemberState.JOINED, atStandIn().single().members.single { it.me }.state)
        // The stored row is marked joined as well as the backend entry.
        assertTrue(stored(ideas).single().joined)
    }

    // The invite comes as a push (the group's json as the stand-in sends it); its notification's deep link
    // opens the invite, and accepting joins at the stand-in and opens the group, stored by the refresh.
    @Test
    fun inviteFromPushIsAccepted() {
        invitedByAna("Robotika tim", 3)
        // The notifications are fetched as the student, since invitedByAna has logged back in. The
        // group json is taken exactly as the backend sends it, to feed the push below.
        val json = runBlocking { AppModule.provideNotificationService(rest.dynamicApi).getNotifications() }
            .single().data!!.studentGroups!!
        // The messaging service is built and given a message whose data carries the group json
        // under student_groups.
        Robolectric.setupService(UdgFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("udg@fcm").setMessageId("5").addData("student_groups", json).build())
        // The test expects the notification under id 5, the same number as the message id.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(5)
        // The notification's content intent holds the deep link, which is opened as a route.
        open(shadowOf(shown.contentIntent).savedIntent.dataString!!)
        waitFor("Ana Anić Vam je poslao zahtjev za učlanjenje u grupu: Robotika tim")
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Prihvati zahtjev").performClick()
        // Member 3's row shows that the group's page opened after the refresh.
        waitFor("Jovan Jovanović 3/22")
        assertEquals(GroupMemberState.JOINED, atStandIn().single().members.single { it.me }.state)
    }
}
