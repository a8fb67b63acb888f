/*
 * Maps stored integer codes to theme choices; fromCode returns null for any unknown code.
 */
package me.co.pririvex.udg.model

enum class ActiveTheme(val code: Int) {
    System(0),
    Light(1),
    Dark(2);

    companion object {
        private val enumMap = values().associateBy { it.code }

        fun fromCode(code: Int) = enumMap[code]
    }
}
