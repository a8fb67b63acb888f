package me.co.pririvex.udg.model

import me.co.pririvex.udg.data.entity.Subject
import me.co.pririvex.udg.util.isBetween
import org.joda.time.DateTime

data class SubjectSchedule(
    val subject: Subject,
    val location: ClassLocation?,
    val teachers: List<Person>,
    val classStart: DateTime,
    val classEnd: DateTime
) {
    val isCurrent: Boolean
        get() {
            // Reads the clock on every access, so the value changes over time and is never cached.
            val time = DateTime.now()
            return time.isBetween(classStart, classEnd)
        }
    val isPast: Boolean
        get() = DateTime.now().isAfter(classEnd)

    // Fraction of the class that has elapsed so far, 0 when the class is not running
    fun getCurrentPercentage(): Float {
        if (!isCurrent) return 0F
        // Equal start and end divide by zero; halfway through a 10:00–11:00 class gives 0.5.
        return (DateTime.now().millis - classStart.millis).toFloat() / (classEnd.millis - classStart.millis)
    }
}
