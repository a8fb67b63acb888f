/*
 * Contract for notifications: Flows of a single notification, the unread count and the full list,
 * plus a suspend refresh and mark-all-read. Three switches for university, faculty and subject
 * notifications each return a Result.
 */
package me.co.pririvex.udg.manager

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.Notification

interface NotificationManager {
    fun getNotification(id: Long): Flow<Notification?>
    fun unread(): Flow<Int>
    fun notifications(): Flow<List<Notification>>

    suspend fun refresh(): Result<List<Notification>>
    suspend fun markAsReadAll()

    suspend fun setUniversityNotificationsEnabled(enabled: Boolean): Result<*>
    suspend fun setFacultyNotificationsEnabled(enabled: Boolean): Result<*>
    suspend fun setSubjectsNotificationsEnabled(enabled: Boolean): Result<*>
}
