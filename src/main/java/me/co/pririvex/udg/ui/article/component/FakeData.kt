/*
 * Sample News entity for previews. It is stamped with the current time on every call.
 */
package me.co.pririvex.udg.ui.article.component

import me.co.pririvex.udg.data.entity.News
import org.joda.time.DateTime

/**
 * Preview data for the article screens.
 */
object FakeData {
    fun fakeNews() = News(
        uid = "UNI-1",
        id = 1,
        title = "Novosti sa Univerziteta",
        content = "<p>Sadržaj</p>",
        createTime = DateTime.now(),
        date = DateTime.now()
    )
}
