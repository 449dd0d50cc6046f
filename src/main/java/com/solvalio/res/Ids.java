/*
 * Empty final class with no members; warnings are suppressed for it.
 */
package com.solvalio.res;

@SuppressWarnings("all")
public final class Ids {
}
