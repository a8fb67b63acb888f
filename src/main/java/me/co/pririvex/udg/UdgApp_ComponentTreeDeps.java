/*
 * Empty final class with no members or behavior of its own.
 */
package me.co.pririvex.udg;

public final class UdgApp_ComponentTreeDeps {
}
