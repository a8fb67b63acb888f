/*
 * Generic suspending save, multi-save and delete contract that every repository here extends.
 */
package me.co.pririvex.udg.data.repository

import me.co.pririvex.udg.data.entity.BaseEntity

interface BaseRepository<T : BaseEntity> {
    suspend fun save(model: T)
    suspend fun save(vararg models: T)
    suspend fun delete(model: T)
}
