/*
 * Membership status of a group member, either joined or still pending.
 */
package me.co.pririvex.udg.model

enum class GroupMemberState {
    JOINED,
    PENDING
}
