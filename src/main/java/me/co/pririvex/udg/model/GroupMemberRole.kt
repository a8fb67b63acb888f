/*
 * The two roles a group member can hold: lead or ordinary member.
 */
package me.co.pririvex.udg.model

enum class GroupMemberRole {
    LEAD,
    MEMBER
}
