/*
 * Declares the app's single Room database. The @Database list fixes which entity classes become
 * tables, and each abstract accessor tells Room to generate a DAO, so every DAO below runs against
 * this one schema. Callers get a database from createInstance, take DAOs from it and call their
 * queries. The converters on the class apply to every DAO. Any change to an entity's columns needs
 * a higher version number, because Room compares that number with the one stored in the file.
 */
package me.co.pririvex.udg.data

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import me.co.pririvex.udg.data.converters.DateTimeConverters
import me.co.pririvex.udg.data.converters.EntityFilesConverter
import me.co.pririvex.udg.data.converters.EnumConverters
import me.co.pririvex.udg.data.converters.NotificationDataConverter
import me.co.pririvex.udg.data.converters.StringListConverter
import me.co.pririvex.udg.data.converters.SubjectActivities
import me.co.pririvex.udg.data.converters.TeacherDtoConverter
import me.co.pririvex.udg.data.dao.AttendanceDao
import me.co.pririvex.udg.data.dao.CalendarEventDao
import me.co.pririvex.udg.data.dao.GradeDao
import me.co.pririvex.udg.data.dao.GroupDao
import me.co.pririvex.udg.data.dao.GroupMemberDao
import me.co.pririvex.udg.data.dao.NewsDao
import me.co.pririvex.udg.data.dao.NoteDao
import me.co.pririvex.udg.data.dao.NotificationDao
import me.co.pririvex.udg.data.dao.ScheduleTermDao
import me.co.pririvex.udg.data.dao.SubjectColorDao
import me.co.pririvex.udg.data.dao.SubjectDao
import me.co.pririvex.udg.data.dao.SubjectNewsDao
import me.co.pririvex.udg.data.dao.UserDao
import me.co.pririvex.udg.data.entity.Attendance
import me.co.pririvex.udg.data.entity.CalendarEvent
import me.co.pririvex.udg.data.entity.Grade
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.data.entity.GroupMember
import me.co.pririvex.udg.data.entity.News
import me.co.pririvex.udg.data.entity.Note
import me.co.pririvex.udg.data.entity.Notification
import me.co.pririvex.udg.data.entity.ScheduleTerm
import me.co.pririvex.udg.data.entity.Subject
import me.co.pririvex.udg.data.entity.SubjectColor
import me.co.pririvex.udg.data.entity.SubjectNews
import me.co.pririvex.udg.data.entity.User

/**
 * With exportSchema false, Room writes no schema file at build time, so there is no saved record
 * of earlier versions to compare against.
 */
@Database(
    entities = [
        Group::class,
        GroupMember::class,
        News::class,
        Notification::class,
        Note::class,
        Attendance::class,
        Grade::class,
        Subject::class,
        SubjectNews::class,
        SubjectColor::class,
        CalendarEvent::class,
        User::class,
        ScheduleTerm::class
    ],
    version = 16,
    exportSchema = false
)
/**
 * These converters let DAO queries take and return DateTime and the group enums directly. Dates
 * are stored as epoch milliseconds and enums as strings; lists and the notification payload as JSON.
 */
@TypeConverters(
    DateTimeConverters::class, EnumConverters::class, SubjectActivities::class, TeacherDtoConverter::class,
    EntityFilesConverter::class, StringListConverter::class, NotificationDataConverter::class
)
abstract class UdgDatabase : RoomDatabase() {
    abstract fun groupDao(): GroupDao
    abstract fun groupMemberDao(): GroupMemberDao
    abstract fun newsDao(): NewsDao
    abstract fun notificationDao(): NotificationDao
    abstract fun noteDao(): NoteDao
    abstract fun attendanceDao(): AttendanceDao
    abstract fun gradeDao(): GradeDao
    abstract fun subjectDao(): SubjectDao
    abstract fun calendarEventDao(): CalendarEventDao
    abstract fun userDao(): UserDao
    abstract fun scheduleTermDao(): ScheduleTermDao
    abstract fun subjectNewsDao(): SubjectNewsDao
    abstract fun subjectColorDao(): SubjectColorDao

    companion object {
        /**
         * Each call builds a new database object over the file udg_db.
         * fallbackToDestructiveMigration makes Room drop and recreate every table, losing its
         * rows, when it finds an older stored version with no migration path, instead of failing
         * to open. Rows kept only on the device, such as notes or events not yet given an
         * externalId, are lost too.
         */
        fun createInstance(applicationContext: Context) =
            Room.databaseBuilder(applicationContext, UdgDatabase::class.java, "udg_db")
                .fallbackToDestructiveMigration()
                .build()
    }
}
