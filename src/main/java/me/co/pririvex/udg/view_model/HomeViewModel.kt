/*
 * Gives the UI access to news through NewsManager. The getters pass paging or uid arguments
 * straight to the manager and return its flows unchanged. Each refresh method runs the manager's
 * refresh on the IO dispatcher and hands the result to handleWithSnack from BaseViewModel. It then
 * runs the caller's callback.
 */
package me.co.pririvex.udg.view_model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.News
import me.co.pririvex.udg.manager.NewsManager
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.UserManager
import javax.inject.Inject

/**
 * userManager and preferenceManager are only passed to BaseViewModel; newsManager is kept for the
 * news calls.
 */
class HomeViewModel @Inject constructor(
    userManager: UserManager,
    preferenceManager: PreferenceManager,
    private val newsManager: NewsManager
) : BaseViewModel(userManager, preferenceManager) {
    fun getUniversityNews(page: Int, pageSize: Int): Flow<List<News>> =
        newsManager.getUniversityNews(page, pageSize)

    fun getFacultyNews(page: Int, pageSize: Int): Flow<List<News>> =
        newsManager.getFacultyNews(page, pageSize)

    fun getById(uid: String): Flow<News?> =
        newsManager.getByUid(uid)

    /**
     * The callback runs once handleWithSnack returns, whatever the outcome held in result.
     */
    fun refreshUniversityNews(page: Int, pageSize: Int, callback: () -> Unit) {
        launch(Dispatchers.IO) {
            val result = newsManager.refreshUniversityNews(page, pageSize)
            handleWithSnack(result)

            // Callback runs on the main thread; its failures are ignored
            withContext(Dispatchers.Main) {
                runCatching { callback() }
            }
        }
    }

    /**
     * Same sequence as refreshUniversityNews, using the manager's faculty refresh.
     */
    fun refreshFacultyNews(page: Int, pageSize: Int, callback: () -> Unit) {
        launch(Dispatchers.IO) {
            val result = newsManager.refreshFacultyNews(page, pageSize)
            handleWithSnack(result)

            // Callback runs on the main thread; its failures are ignored
            withContext(Dispatchers.Main) {
                runCatching { callback() }
            }
        }
    }

    /**
     * Refreshes one article by uid, the same key that getById reads with.
     */
    fun refreshArticle(uid: String, callback: () -> Unit) {
        launch(Dispatchers.IO) {
            val result = newsManager.refreshArticle(uid)
            handleWithSnack(result)

            // Callback runs on the main thread; its failures are ignored
            withContext(Dispatchers.Main) {
                runCatching { callback() }
            }
        }
    }
}
