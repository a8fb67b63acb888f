/*
 * Exposes registered subjects and their news as flows for the UI, and runs refreshes in the
 * background. Reads go straight to SubjectManager. Each refresh method launches work off the main
 * thread and hands the outcome to handleWithSnack. It then switches to the main dispatcher to run
 * the caller's callback. Exceptions thrown by a callback are caught and dropped, so a failing
 * callback never disturbs the refresh.
 */
package me.co.pririvex.udg.view_model

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

import me.co.pririvex.udg.data.entity.Subject
import me.co.pririvex.udg.data.entity.SubjectNews
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.SubjectManager
import me.co.pririvex.udg.manager.UserManager
import me.co.pririvex.udg.util.rethrow

class SubjectViewModel @Inject constructor(
    userManager: UserManager,
    preferenceManager: PreferenceManager,
    private val subjectManager: SubjectManager,
) : BaseViewModel(userManager, preferenceManager) {
    /**
     * Page size shared by news reads and news refreshes, so both cover the same number of items.
     */
    private val newsPageSize = 20

    val activeSubjects: Flow<List<Subject>> = subjectManager.getRegistered()
    fun getSubject(id: Long) = subjectManager.getSubject(id)
    /**
     * Re-queries each time the registered subject list emits, and flatMapLatest drops the previous
     * news query. A null subjectId means news for every registered subject.
     */
    fun getSubjectNews(subjectId: Long?, page: Int, filter: String): Flow<List<SubjectNews>> =
        subjectManager.getRegistered()
            .flatMapLatest { subjects ->
                val subjectIds =
                    if (subjectId == null) subjects.map { it.id }
                    else listOf(subjectId)
                // Loads every page up to the requested one in a single query: it passes 1 and page
                // times 20, so page 3 requests 60 items.
                subjectManager.getSubjectNews(subjectIds, filter, 1, page * newsPageSize)
            }

    fun getSubjectNewsItem(id: Long) = subjectManager.getNewsItem(id)

    fun refreshSubjects(
        subjectId: Long?,
        filter: String?,
        page: Int,
        callback: () -> Unit
    ) {
        launch(Dispatchers.IO) {
            handleWithSnack(
                runCatching {
                    // Both refreshes run concurrently and each result is reported separately. The
                    // outer runCatching catches anything that awaitAll rethrows.
                    listOf(
                        async {
                            handleWithSnack(
                                subjectManager.refreshSubjects()
                            )
                        },
                        async {
                            handleWithSnack(
                                subjectManager.refreshNews(
                                    subjectId,
                                    filter,
                                    page,
                                    newsPageSize
                                )
                            )
                        }
                    ).awaitAll()
                }
            )
            // Runs after both refreshes finish, whether they succeeded or failed.
            withContext(Dispatchers.Main) {
                runCatching { callback() }
            }
        }
    }

    fun refreshSubjectsIfNoneExists(callback: () -> Unit) {
        launch(Dispatchers.IO) {
            // Only fetches subjects when the local count is zero. Otherwise it goes straight to
            // the callback.
            if (subjectManager.countAll() == 0)
                handleWithSnack(subjectManager.refreshSubjects())
            withContext(Dispatchers.Main) {
                runCatching { callback() }
            }
        }
    }

    fun refreshNews(subjectId: Long?, filter: String?, page: Int, callback: () -> Unit) {
        launch(Dispatchers.IO) {
            handleWithSnack(
                runCatching {
                    // Whatever rethrow throws here is captured by runCatching as the failure
                    // passed to handleWithSnack.
                    subjectManager.refreshNews(
                        subjectId,
                        filter,
                        page,
                        newsPageSize
                    ).rethrow()
                }
            )
            withContext(Dispatchers.Main) {
                runCatching { callback() }
            }
        }
    }

    fun refreshNewsItem(id: Long, callback: () -> Unit) {
        // NonCancellable detaches this coroutine from the scope's job, so the article refresh and
        // its callback still run if the scope is cancelled.
        launch(NonCancellable) {
            withContext(Dispatchers.IO) {
                val result = subjectManager.refreshArticle(id)
                handleWithSnack(result)
                withContext(Dispatchers.Main) {
                    runCatching { callback() }
                }
            }
        }
    }
}
