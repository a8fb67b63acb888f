/*
 * Room entity in the attendance table storing per-subject terms and attended counts.
 */
package me.co.pririvex.udg.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id 0 lets Room autogenerate a key on insert.
 */
@Entity(tableName = "attendance")
data class Attendance(
    @PrimaryKey(autoGenerate = true)
    override var id: Long = 0,

    val subjectId: Long,
    val subjectName: String,
    val terms: Int,
    val attended: Int,
): BaseEntity
