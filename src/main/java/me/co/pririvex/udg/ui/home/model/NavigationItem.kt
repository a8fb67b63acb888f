/*
 * Defines the app's navigation destinations as singleton objects of one sealed class. Each holds a
 * route string and, where given, a drawable icon, a string resource title and a remote translation
 * key. Routes with {id} are argument patterns. Screens call remoteTitle during composition to get
 * a label that prefers the remote translation and otherwise uses the bundled string.
 */
package me.co.pririvex.udg.ui.home.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import me.co.pririvex.udg.R
import me.co.pririvex.udg.util.RemoteTranslations

/**
 * icon and title default to -1, which marks an item that was given no icon or title resource.
 */
sealed class NavigationItem(val route: String, val icon: Int = -1, val title: Int = -1, private val titleKey: String? = null) {

    @Composable
    fun remoteTitle(): String =
        (titleKey?.let { key -> RemoteTranslations.get(key, stringResource(title)) })
            ?: stringResource(title)

    /* Main tabs */
    object Root : NavigationItem(route = "/", icon = R.drawable.ic_nav_home, title = R.string.nav_title_home, titleKey = "home_tab_title")
    /**
     * Root and Home share the same icon, title and key, so only their routes differ.
     */
    object Home : NavigationItem(route = "/home", icon = R.drawable.ic_nav_home, title = R.string.nav_title_home, titleKey = "home_tab_title")
    object Schedule : NavigationItem(route = "/schedule", icon = R.drawable.ic_nav_schedule, title = R.string.nav_title_schedule, titleKey = "schedule_tab_title")
    /**
     * Attendance uses the key presence_tab_title rather than a name matching its own.
     */
    object Attendance : NavigationItem(route = "/attendance", icon = R.drawable.ic_nav_attendance, title = R.string.nav_title_attendance, titleKey = "presence_tab_title")
    object Subjects : NavigationItem(route = "/subjects", icon = R.drawable.ic_nav_subjects, title = R.string.nav_title_subjects, titleKey = "subjects_tab_title")
    /**
     * SubjectDetails gives only a route, so it keeps the -1 icon and title and has no titleKey.
     */
    object SubjectDetails : NavigationItem(route = "/subjects/{id}")
    object Menu : NavigationItem(route = "/menu", icon = R.drawable.ic_nav_menu, title = R.string.nav_title_menu, titleKey = "menu_tab_title")

    /* Detail pages */

    object Notifications : NavigationItem(route = "/notifications")
    /**
     * The notification screens carry a path and nothing else.
     */
    object NotificationSettings : NavigationItem(route = "/notifications/settings")

    object CarSharing : NavigationItem(route = "/car_sharing", icon = R.drawable.ic_car_sharing, title = R.string.nav_title_car_sharing, titleKey = "menu_car_lbl")
    object Mail : NavigationItem(route = "/mail", icon = R.drawable.ic_email, title = R.string.nav_title_email, titleKey = "home_udg_mail_lbl")
    object Note : NavigationItem(route = "/notes", icon = R.drawable.ic_notes, title = R.string.nav_title_notes, titleKey = "menu_notes_lbl")
    /**
     * NoteAdd fixes the id at 0 in the same path shape NoteEditor declares as /notes/edit/{id}.
     */
    object NoteAdd : NavigationItem(route = "/notes/edit/0", icon = R.drawable.ic_round_add_24, title = R.string.nav_title_notes, titleKey = "menu_notes_lbl")
    object NoteViewer : NavigationItem(route = "/notes/view/{id}", icon = R.drawable.ic_round_add_24, title = R.string.nav_title_notes, titleKey = "menu_notes_lbl")
    object NoteEditor : NavigationItem(route = "/notes/edit/{id}", icon = R.drawable.ic_round_add_24, title = R.string.nav_title_notes, titleKey = "menu_notes_lbl")
    /**
     * Reminder and the three calendar event items all reuse the reminder title, key and add icon.
     */
    object Reminder : NavigationItem(route = "/reminder", icon = R.drawable.ic_round_add_24, title = R.string.nav_title_reminder, titleKey = "home_reminder_lbl")
    object Grades : NavigationItem(route = "/grades", icon = R.drawable.ic_grades, title = R.string.nav_title_grades, titleKey = "menu_grades_lbl")

    object Profile : NavigationItem(route = "/profile", icon = R.drawable.ic_profile, title = R.string.nav_title_profile, titleKey = "menu_profile_lbl")
    object Calendar : NavigationItem(route = "/calendar", icon = R.drawable.ic_calendar, title = R.string.nav_title_calendar, titleKey = "menu_calendar_lbl")
    /**
     * The literal segment "new" has the same shape as the {id} segment in CalendarEditEvent's
     * route.
     */
    object CalendarAddEvent : NavigationItem(route = "/calendar/event/new", icon = R.drawable.ic_round_add_24, title = R.string.nav_title_reminder, titleKey = "home_reminder_lbl")
    object CalendarEditEvent : NavigationItem(route = "/calendar/event/{id}", icon = R.drawable.ic_round_add_24, title = R.string.nav_title_reminder, titleKey = "home_reminder_lbl")
    object CalendarViewEvent : NavigationItem(route = "/calendar/event-view/{id}", icon = R.drawable.ic_round_add_24, title = R.string.nav_title_reminder, titleKey = "home_reminder_lbl")
    object Sites : NavigationItem(route = "/sites", icon = R.drawable.ic_sites, title = R.string.nav_title_sites, titleKey = "menu_sites_lbl")
    object Groups : NavigationItem(route = "/groups", icon = R.drawable.ic_groups, title = R.string.nav_title_groups, titleKey = "menu_groups_lbl")
    /**
     * "/subjects/register" has the same shape as SubjectDetails' "/subjects/{id}".
     */
    object ExamRegistration : NavigationItem(route = "/subjects/register", icon = R.drawable.ic_exam_registration, title = R.string.nav_title_exam_registration, titleKey = "menu_exam_reg_lbl")

    /* Auth and errors */
    object Login : NavigationItem(route = "/login")
    /**
     * The login and error destinations give only a route, with no icon, title or key.
     */
    object ErrorNoConnection : NavigationItem(route = "/error/no_connection")
}
