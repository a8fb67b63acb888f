package me.co.pririvex.udg.ui.subjects.component

import me.co.pririvex.udg.data.entity.SubjectNews
import org.joda.time.DateTime

/**
 * Preview notice for the subject screens.
 */
internal fun fakeNewsItem() = SubjectNews(
    id = 1, title = "Obavještenje", text = "<p>Sadržaj</p>", brief = null, slug = null,
    createdTime = DateTime.now(), date = DateTime.now(), subjectId = 1, subjectColor = 0
)
