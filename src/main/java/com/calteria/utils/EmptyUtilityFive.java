/*
 * Declares an abstract class with no members, state or behavior.
 */
package com.calteria.utils;

public abstract class EmptyUtilityFive {
}
