/*
 * A shared no-argument callback that does nothing when invoked.
 */
package me.co.pririvex.udg.ui.subjects.component

@Suppress("FunctionName")
private val SubjectViewNoOp: () -> Unit = {}
