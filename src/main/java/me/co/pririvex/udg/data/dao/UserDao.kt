/*
 * Reads the stored user, either as the raw User row or as a UserInfo built from user data joined
 * with employee and role rows.
 */
package me.co.pririvex.udg.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.SkipQueryVerification

import kotlinx.coroutines.flow.Flow

import me.co.pririvex.udg.data.entity.User
import me.co.pririvex.udg.model.UserInfo

@Dao
abstract class UserDao : BaseDao<User> {

    /**
     * Emits null while the user table is empty.
     */
    @Query("SELECT * FROM user LIMIT 1")
    abstract fun getLoggedUser(): Flow<User?>

    /**
     * Both branches fill the same six columns. Students (type alumno) get a NULL role and type
     * 'student'. Employees get a NULL level, their employee email in lower case, and a role made
     * of title, a space and the role name; the role is NULL if either part is NULL. For employees,
     * type passes through as stored. Room does not check this SQL or its aliases against UserInfo
     * at build time, so a mismatch appears only when the query runs.
     */
    @SkipQueryVerification
    @Query(
        """
        SELECT
            name,
            email,
            govId,
            level,
            NULL as role,
            'student' as type
        FROM user
        WHERE type = 'alumno'
        UNION ALL
        SELECT 
            user.name,
            lower(employee.email) as email,
            user.govId,
            NULL as level,
            employee.title || ' ' || role.name as role,
            user.type
        FROM user
        INNER JOIN employee ON employee.govId = user.govId
        INNER JOIN role ON role.id = employee.role
        WHERE type = 'empleado'
    """
    )
    /**
     * A user whose type is neither alumno nor empleado matches neither branch, so the result is
     * null.
     */
    abstract suspend fun getLoggedUserInfo(): UserInfo?

    @Query("SELECT * FROM user WHERE id = :id LIMIT 1")
    abstract suspend fun findById(id: Long): User?

    @Query("SELECT * FROM user WHERE govId = :govId LIMIT 1")
    abstract suspend fun findByGovId(govId: String): User?

    @Query("SELECT * FROM user WHERE username = :username LIMIT 1")
    abstract suspend fun findByUsername(username: String): User?
}
