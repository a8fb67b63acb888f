package me.co.pririvex.udg.data.entity

import org.joda.time.DateTime

/**
 * The created and lastUpdated defaults are evaluated separately at construction, so they may
 * differ by a few milliseconds.
 */
data class Note(
    override var id: Long,
    var externalId: Long? = null,
    var title: String,
    var content: String,
    var colorArgb: Int,
    var created: DateTime = DateTime.now(),
    var lastUpdated: DateTime = DateTime.now(),
    var deleted: Boolean = false,
    var needSync: Boolean = false
): BaseEntity
