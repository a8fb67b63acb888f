/*
 * Room entity for the "user" table holding one account's profile, token and faculty fields; it
 * implements BaseEntity so the generic repositories can save and delete it.
 */
package me.co.pririvex.udg.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

@Entity(tableName = "user")
data class User(
    @PrimaryKey(autoGenerate = true)
    override var id: Long = 0,
    val username: String,
    var email: String? = null,
    var displayName: String? = null,
    var displayPhoto: String? = null,
    var phoneNumber: String? = null,
    var accessToken: String?,
    var refreshToken: String?,
    var govId: String? = null,
    var loggedIn: DateTime? = null,
    val tokenIssued: DateTime? = null,
    val tokenExpires: DateTime? = null,
    var faculty: String? = null,
    val facultyHost: String? = null,
    var indexNumber: String? = null,
    var semester: Int? = null
) : BaseEntity
