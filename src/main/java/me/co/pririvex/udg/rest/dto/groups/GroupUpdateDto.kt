/*
 * Serializable request body for updating a group, carrying only the new title.
 */
package me.co.pririvex.udg.rest.dto.groups

import kotlinx.serialization.Serializable

@Serializable
data class GroupUpdateDto(val title: String)
