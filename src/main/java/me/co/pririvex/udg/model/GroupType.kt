/*
 * Group kinds, each pairing a hyphenated lookup key with a display title.
 */
package me.co.pririvex.udg.model

enum class GroupType(val key: String, val title: String) {

    IdeasAndCharacter("ideja-i-karakter", "Ideje i Karakter"),
    ExamPreparation("priprema-za-ispit", "Priprema za ispit");

    companion object {
        private val keyMap = values().associateBy { it.key }

        /**
         * Exact-match lookup through keyMap; an unknown key throws IllegalArgumentException rather
         * than returning null.
         */
        fun findByKey(key: String): GroupType =
            keyMap[key] ?: throw IllegalArgumentException("There is no group type with key '$key'")
    }

}
