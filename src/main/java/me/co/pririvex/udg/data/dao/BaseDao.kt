/*
 * Gives every entity DAO the same insert-or-replace save and a delete that matches on primary key.
 */
package me.co.pririvex.udg.data.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy

import me.co.pririvex.udg.data.entity.BaseEntity

interface BaseDao<T: BaseEntity> {

    /**
     * With REPLACE, a conflicting row is deleted and the new one inserted. The result is the row
     * id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(model: T): Long

    @Delete
    suspend fun delete(model: T)

}
