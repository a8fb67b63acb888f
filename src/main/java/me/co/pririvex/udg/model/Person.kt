/*
 * Person record with id, name, email and a student-or-teacher type.
 */
package me.co.pririvex.udg.model

data class Person(
        val id: Long,
        val name: String,
        val type: Person.Type,
        val email: String
) {

    enum class Type {
        Student,
        Teacher
    }

}
