package me.co.pririvex.udg.ui.exam_registration.component

import me.co.pririvex.udg.ui.exam_registration.model.ExamModel

// Items have no content type; the lookup only bounds-checks the index.
class LazyIndexedTypeLambda(
    private val items: List<ExamModel>,
) : (Int) -> Any? {
    /**
     * Always returns null, so every row shares one content type.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
