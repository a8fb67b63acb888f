/*
 * Pages news newest first, split into university-wide news (faculty is null) and news for one
 * faculty.
 */
package me.co.pririvex.udg.data.dao

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import me.co.pririvex.udg.data.entity.News

@Dao
abstract class NewsDao : BaseDao<News> {

    /**
     * skip counts rows, not pages: skip 20 with pageSize 10 gives the 21st to 30th newest items.
     */
    @Query("SELECT * FROM news WHERE faculty IS NULL ORDER BY date DESC LIMIT :pageSize OFFSET :skip")
    abstract fun getUniversityNews(
        skip: Int,
        pageSize: Int
    ): Flow<List<News>>

    @Query("SELECT * FROM news WHERE faculty = :facultyAlias ORDER BY date DESC LIMIT :pageSize OFFSET :skip")
    abstract fun getFacultyNews(
        facultyAlias: String,
        skip: Int,
        pageSize: Int
    ): Flow<List<News>>

    /**
     * Emits null while no row has that uid.
     */
    @Query("SELECT * FROM news WHERE uid = :uid")
    abstract fun getByUid(uid: String): Flow<News?>

}
