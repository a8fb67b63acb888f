/*
 * Wraps one GroupOutputDto whose serialized field name is student_groups rather than
 * studentGroups.
 */
package me.co.pririvex.udg.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.co.pririvex.udg.rest.dto.groups.GroupOutputDto

@Serializable
data class StudentGroups(
    @SerialName(value = "student_groups")
    val studentGroups: GroupOutputDto
)
