/*
 * Student record without serialization: both ids default to null, while indexNo and name must be
 * passed.
 */
package me.co.pririvex.udg.model

data class StudentMember(val studentId: Long? = null, val memberId: Long? = null, val indexNo: String?, val name: String)
