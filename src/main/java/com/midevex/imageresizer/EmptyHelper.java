/*
 * Declares an empty final class that has no members or behavior.
 */
package com.midevex.imageresizer;

public final class EmptyHelper {
}
