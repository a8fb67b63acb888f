/*
 * Tells Dagger which concrete class to supply whenever code asks for one of the app's repository
 * or manager interfaces. Each abstract @Binds method takes the implementation as its only
 * parameter and returns the interface. Dagger builds the implementation through its own injectable
 * constructor and hands it out under the interface type. Every binding here is marked @Singleton,
 * so all requests for the same interface within the scoped component share one instance. Managers
 * may depend on repositories, but the order of methods carries no meaning, because Dagger resolves
 * the graph as a whole.
 */
package me.co.pririvex.udg

import dagger.Binds
import dagger.Module
import javax.inject.Singleton
import me.co.pririvex.udg.data.repository.AttendanceRepository
import me.co.pririvex.udg.data.repository.CalendarEventRepository
import me.co.pririvex.udg.data.repository.GradeRepository
import me.co.pririvex.udg.data.repository.GroupRepository
import me.co.pririvex.udg.data.repository.NewsRepository
import me.co.pririvex.udg.data.repository.NoteRepository
import me.co.pririvex.udg.data.repository.NotificationRepository
import me.co.pririvex.udg.data.repository.ScheduleTermRepository
import me.co.pririvex.udg.data.repository.SubjectNewsRepository
import me.co.pririvex.udg.data.repository.SubjectRepository
import me.co.pririvex.udg.data.repository.UserRepository
import me.co.pririvex.udg.data.repository.impl.AttendanceRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.CalendarEventRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.GradeRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.GroupRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.NewsRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.NoteRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.NotificationRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.ScheduleTermRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.SubjectNewsRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.SubjectRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.UserRepositoryImpl
import me.co.pririvex.udg.manager.AttendanceManager
import me.co.pririvex.udg.manager.CalendarManager
import me.co.pririvex.udg.manager.CarSharingManager
import me.co.pririvex.udg.manager.ConfigManager
import me.co.pririvex.udg.manager.ExamRegistrationManager
import me.co.pririvex.udg.manager.GradesManager
import me.co.pririvex.udg.manager.GroupsManager
import me.co.pririvex.udg.manager.NewsManager
import me.co.pririvex.udg.manager.NoteManager
import me.co.pririvex.udg.manager.NotificationManager
import me.co.pririvex.udg.manager.ScheduleManager
import me.co.pririvex.udg.manager.SubjectManager
import me.co.pririvex.udg.manager.SystemNotificationManager
import me.co.pririvex.udg.manager.UserManager
import me.co.pririvex.udg.manager.impl.AttendanceManagerImpl
import me.co.pririvex.udg.manager.impl.CalendarManagerImpl
import me.co.pririvex.udg.manager.impl.CarSharingManagerImpl
import me.co.pririvex.udg.manager.impl.ConfigManagerImpl
import me.co.pririvex.udg.manager.impl.ExamRegistrationManagerImpl
import me.co.pririvex.udg.manager.impl.GradesManagerImpl
import me.co.pririvex.udg.manager.impl.GroupsManagerImpl
import me.co.pririvex.udg.manager.impl.NewsManagerImpl
import me.co.pririvex.udg.manager.impl.NoteManagerImpl
import me.co.pririvex.udg.manager.impl.NotificationManagerImpl
import me.co.pririvex.udg.manager.impl.ScheduleManagerImpl
import me.co.pririvex.udg.manager.impl.SubjectManagerImpl
import me.co.pririvex.udg.manager.impl.SystemNotificationManagerImpl
import me.co.pririvex.udg.manager.impl.UserManagerImpl

@Module
abstract class AppBinderModule {
    /**
     * Swapping the implementation means changing only the parameter type here; callers keep asking
     * for ConfigManager and need no edits.
     */
    @Binds
    @Singleton
    abstract fun bindConfigManager(configManagerImpl: ConfigManagerImpl): ConfigManager

    /**
     * Each interface may be bound only once per component; a second binding for UserRepository
     * would make Dagger fail the build with a duplicate binding error.
     */
    @Binds
    @Singleton
    abstract fun bindUserRepository(userRepositoryImpl: UserRepositoryImpl): UserRepository

    @Binds
    @Singleton
    abstract fun bindUserManager(userManagerImpl: UserManagerImpl): UserManager

    @Binds
    @Singleton
    abstract fun bindNotificationRepository(notificationRepositoryImpl: NotificationRepositoryImpl): NotificationRepository

    @Binds
    @Singleton
    abstract fun bindNotificationManager(notificationManagerImpl: NotificationManagerImpl): NotificationManager

    /**
     * The parameter name does not match its type, but Dagger reads only types, so the name has no
     * effect on what is bound.
     */
    @Binds
    @Singleton
    abstract fun bindSystemNotificationManager(notificationManagerImpl: SystemNotificationManagerImpl): SystemNotificationManager

    @Binds
    @Singleton
    abstract fun bindGradeRepository(gradeRepositoryImpl: GradeRepositoryImpl): GradeRepository

    @Binds
    @Singleton
    abstract fun bindGradesManager(gradesManagerImpl: GradesManagerImpl): GradesManager

    @Binds
    @Singleton
    abstract fun bindSubjectRepository(subjectRepositoryImpl: SubjectRepositoryImpl): SubjectRepository

    @Binds
    @Singleton
    abstract fun bindSubjectManager(subjectManagerImpl: SubjectManagerImpl): SubjectManager

    @Binds
    @Singleton
    abstract fun bindGroupRepository(groupRepositoryImpl: GroupRepositoryImpl): GroupRepository

    /**
     * Method names are free-form; GroupsManager is what gets bound here even though the method
     * name says Group.
     */
    @Binds
    @Singleton
    abstract fun bindGroupManager(groupsManagerImpl: GroupsManagerImpl): GroupsManager

    @Binds
    @Singleton
    abstract fun bindAttendanceRepository(attendanceRepositoryImpl: AttendanceRepositoryImpl): AttendanceRepository

    @Singleton
    @Binds
    abstract fun bindAttendanceManager(attendanceManagerImpl: AttendanceManagerImpl): AttendanceManager

    @Singleton
    @Binds
    abstract fun bindNoteManager(noteManagerImpl: NoteManagerImpl): NoteManager

    @Singleton
    @Binds
    abstract fun bindNoteRepository(noteRepositoryImpl: NoteRepositoryImpl): NoteRepository

    /**
     * The implementation's constructor dependencies must themselves be bound or injectable,
     * otherwise Dagger reports a missing binding at build time.
     */
    @Singleton
    @Binds
    abstract fun bindSubjectNewsRepository(subjectNewsRepositoryImpl: SubjectNewsRepositoryImpl): SubjectNewsRepository

    @Singleton
    @Binds
    abstract fun bindNewsRepository(newsRepositoryImpl: NewsRepositoryImpl): NewsRepository

    @Singleton
    @Binds
    abstract fun bindNewsManager(newsManagerImpl: NewsManagerImpl): NewsManager

    @Singleton
    @Binds
    abstract fun bindCalendarManager(calendarManagerImpl: CalendarManagerImpl): CalendarManager

    @Binds
    @Singleton
    abstract fun bindCalendarEventRepository(calendarEventRepositoryImpl: CalendarEventRepositoryImpl): CalendarEventRepository

    @Binds
    @Singleton
    abstract fun bindScheduleTermRepository(scheduleTermRepositoryImpl: ScheduleTermRepositoryImpl): ScheduleTermRepository

    /**
     * With a scoped binding the single instance lives as long as its component, so any state held
     * in the implementation lasts that whole time and is seen by every caller.
     */
    @Binds
    @Singleton
    abstract fun bindScheduleManager(scheduleManagerImpl: ScheduleManagerImpl): ScheduleManager

    @Binds
    @Singleton
    abstract fun bindExamRegistrationManager(examRegistrationManagerImpl: ExamRegistrationManagerImpl): ExamRegistrationManager

    /**
     * Injecting CarSharingManagerImpl directly instead of the interface bypasses this scoped
     * binding and may yield a separate instance.
     */
    @Binds
    @Singleton
    abstract fun bindCarSharingManager(carSharingManagerImpl: CarSharingManagerImpl): CarSharingManager
}
