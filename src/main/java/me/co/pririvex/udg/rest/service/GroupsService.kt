/*
 * Retrofit endpoints for groups and their members. They list, create, edit and delete groups,
 * invite users, remove members and accept invites. Calls that return a DTO throw HttpException on
 * a non-2xx status. The deletes return Response<Unit> so the caller reads the status instead.
 */
package me.co.pririvex.udg.rest.service

import me.co.pririvex.udg.rest.dto.groups.GroupCreateDto
import me.co.pririvex.udg.rest.dto.groups.GroupMemberDto
import me.co.pririvex.udg.rest.dto.groups.GroupOutputDto
import me.co.pririvex.udg.rest.dto.groups.GroupUpdateDto
import me.co.pririvex.udg.rest.dto.groups.InviteToGroupDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface GroupsService {
    /**
     * Groups of one type ([type] is a GroupType key) that the user leads, joined or is invited to.
     */
    @GET("/api/groups")
    suspend fun listGroups(@Query("type") type: String): List<GroupOutputDto>

    @POST("/api/groups")
    suspend fun createGroup(@Body group: GroupCreateDto): GroupOutputDto

    @PUT("/api/groups/{id}")
    suspend fun updateGroup(@Path("id") id: Long, @Body group: GroupUpdateDto): GroupOutputDto

    /**
     * A refused delete comes back as a status code, not an exception.
     */
    @DELETE("/api/groups/{id}")
    suspend fun deleteGroup(@Path("id") id: Long): Response<Unit>

    @POST("/api/groups/{id}/members")
    suspend fun inviteToGroup(@Path("id") id: Long, @Body invite: InviteToGroupDto): GroupMemberDto

    /**
     * The group id comes first and the member id second, both in the path.
     */
    @DELETE("/api/groups/{groupId}/members/{memberId}")
    suspend fun deleteMember(@Path("groupId") groupId: Long, @Path("memberId") memberId: Long): Response<Unit>

    /**
     * The path names differ from deleteMember, but the order is the same: group id, then member
     * id.
     */
    @POST("/api/groups/{id}/members/{memberId}/accept")
    suspend fun acceptInvite(@Path("id") id: Long, @Path("memberId") memberId: Long): GroupMemberDto
}
