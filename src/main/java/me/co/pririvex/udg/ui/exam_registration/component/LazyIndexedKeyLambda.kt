package me.co.pririvex.udg.ui.exam_registration.component

import me.co.pririvex.udg.ui.exam_registration.model.ExamModel

// Maps a list index to the key produced for the item at that index.
class LazyIndexedKeyLambda(
    private val key: (Int, ExamModel) -> Any,
    private val items: List<ExamModel>,
) : (Int) -> Any {
    /**
     * Throws if the index is outside the item list, so keys must match its size.
     */
    override fun invoke(index: Int) = key(index, items[index])
}
