/*
 * Room entity for one scheduled slot, copying the subject's name and colour next to subjectId,
 * with helpers that compare the slot against the current time.
 */
package me.co.pririvex.udg.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import me.co.pririvex.udg.util.isBetween

import org.joda.time.DateTime

@Entity(tableName = "scheduleterm")
data class ScheduleTerm(
    @PrimaryKey(autoGenerate = true)
    override var id: Long = 0,
    val classroom: String?,
    val subjectId: Long,

    // Denormalization of subject details
    val subjectName: String,
    val subjectColorArgb: Int,
    @ColumnInfo(name = "startDate")
    val from: DateTime,
    @ColumnInfo(name = "endDate")
    val to: DateTime
): BaseEntity {

    fun isCurrent() = DateTime.now().isBetween(from, to)

    fun isPast() = DateTime.now().isAfter(to)

    /**
     * Returns the elapsed fraction of a current slot, or 0 otherwise; a slot from 10:00 to 11:00
     * checked at 10:15 gives 15/60 = 0.25.
     */
    fun getCurrentPercentage(): Float {
        if (!isCurrent()) return 0f

        val wholeTime = to.millis - from.millis
        val currentTime = DateTime.now().millis - from.millis

        // Converting to Float avoids integer division of the two Long spans.
        return currentTime / wholeTime.toFloat()
    }
}
