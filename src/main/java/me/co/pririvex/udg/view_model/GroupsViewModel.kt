/*
 * Wraps GroupsManager for the groups screens: read calls return its flows unchanged, and write
 * calls run in coroutines started by launch from BaseViewModel. Every write call except
 * refreshGroups turns the manager call into a Result with runCatching, hands that Result to the
 * caller's callback on the main thread, and only then passes a failure to handleWithSnack.
 * Creating a group, deleting a group and deleting a member by entity run under NonCancellable, so
 * the manager call runs to its end even if the launching scope is cancelled. Student search is a
 * cold flow that emits at most one list.
 */
package me.co.pririvex.udg.view_model

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.data.entity.GroupMember
import me.co.pririvex.udg.manager.GroupsManager
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.UserManager
import me.co.pririvex.udg.model.GroupType
import me.co.pririvex.udg.rest.dto.student_registry.StudentDto

class GroupsViewModel @Inject constructor(
    userManager: UserManager,
    preferenceManager: PreferenceManager,
    private val groupsManager: GroupsManager
) : BaseViewModel(userManager, preferenceManager) {

    /**
     * Each collection runs one search; a failed search emits nothing and the flow completes
     * normally, so collectors simply see no list.
     */
    fun findStudents(filter: String): Flow<List<StudentDto>> {
        // An empty filter yields a flow that completes at once without calling the manager.
        if (filter.isEmpty()) return emptyFlow()
        return flow {
            val studentsResult = runCatching { groupsManager.searchStudents(filter) }
            studentsResult.getOrNull()?.also { foundStudents ->
                if (currentCoroutineContext().isActive) {
                    emit(foundStudents)
                }
            }
            // The error is printed and sent to Crashlytics instead of being thrown to the
            // collector.
            studentsResult.exceptionOrNull()?.also { e ->
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getGroups(type: GroupType): Flow<List<Group>> = groupsManager.getGroups(type)

    fun getGroupMembers(groupId: Long): Flow<List<GroupMember>> = groupsManager.getGroupMembers(groupId)

    fun getGroup(groupId: Long): Flow<Group?> = groupsManager.getGroup(groupId)

    fun addGroup(
        group: Group,
        members: List<Long>,
        callback: (Result<Unit>) -> Unit
    ) {
        launch {
            // NonCancellable keeps the create call running to completion even when the scope is
            // cancelled partway through it.
            val result = runCatching { withContext(NonCancellable) {
                groupsManager.createGroup(group, members)
            } }
            // sends the result to the caller on the main thread,
            // ignoring any exception thrown by the callback
            withContext(Dispatchers.Main) { runCatching { callback(result) } }
            if (result.isFailure) {
                // runs this outside the Main scope
                handleWithSnack(result)
            }
        }
    }

    fun removeGroup(group: Group, callback: (Result<Unit>) -> Unit) {
        launch {
            val result = runCatching { withContext(NonCancellable) {
                groupsManager.deleteGroup(group)
            } }
            withContext(Dispatchers.Main) { runCatching { callback(result) } }
            if (result.isFailure) {
                handleWithSnack(result)
            }
        }
    }

    fun removeGroupMember(groupMember: GroupMember, callback: (Result<Unit>) -> Unit) {
        launch {
            val result = runCatching { withContext(NonCancellable) {
                groupsManager.deleteMember(groupMember)
            } }
            withContext(Dispatchers.Main) { runCatching { callback(result) } }
            if (result.isFailure) {
                handleWithSnack(result)
            }
        }
    }

    /**
     * Looks the member up by id first; an id with no match is not treated as an error: it only
     * logs a warning, and the callback gets a success result.
     */
    fun removeGroupMember(groupMemberId: Long, callback: (Result<Unit>) -> Unit) {
        launch {
            // Unlike the overload that takes a GroupMember, this lookup and delete are not wrapped
            // in NonCancellable.
            val result = runCatching<Unit> {
                // firstOrNull takes only the first value the flow emits, or null if the flow
                // completes without emitting.
                val originalMember = groupsManager.getGroupMember(groupMemberId).firstOrNull()
                if (originalMember != null) {
                    groupsManager.deleteMember(originalMember)
                } else {
                    Log.w(
                        "GroupsUIState",
                        "Group Member $groupMemberId not found!"
                    )
                }
            }
            withContext(Dispatchers.Main) { runCatching { callback(result) } }
            if (result.isFailure) {
                handleWithSnack(result)
            }
        }
    }

    fun inviteGroupMember(
        groupId: Long,
        studentId: Long,
        callback: (Result<Unit>) -> Unit
    ) {
        launch {
            // No NonCancellable here, so cancelling the scope can stop the invite before it
            // completes; the same holds for acceptMembership and updateGroup.
            val result = runCatching { groupsManager.inviteStudent(groupId, studentId) }
            withContext(Dispatchers.Main) { runCatching { callback(result) } }
            if (result.isFailure) {
                handleWithSnack(result)
            }
        }
    }

    fun acceptMembership(groupMember: GroupMember, callback: (Result<Unit>) -> Unit) {
        launch {
            val result = runCatching { groupsManager.acceptMembership(groupMember) }
            withContext(Dispatchers.Main) { runCatching { callback(result) } }
            if (result.isFailure) {
                handleWithSnack(result)
            }
        }
    }

    fun updateGroup(group: Group, callback: (Result<Unit>) -> Unit) {
        launch {
            val result = runCatching { groupsManager.updateGroup(group) }
            withContext(Dispatchers.Main) { runCatching { callback(result) } }
            if (result.isFailure) {
                handleWithSnack(result)
            }
        }
    }

    /**
     * The callback gets no result; every result, success included, goes to handleWithSnack before
     * the callback runs on the main thread.
     */
    fun refreshGroups(type: GroupType, callback: () -> Unit) {
        launch {
            val result = runCatching { groupsManager.refreshGroups(type) }
            handleWithSnack(result)
            withContext(Dispatchers.Main) {
                // exceptions thrown by the callback are ignored
                runCatching { callback() }
            }
        }
    }
}
