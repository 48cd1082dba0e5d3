/*
 * Holds a single compile-time switch set to true, which is inlined wherever it is read.
 */
package com.veltevan.bravelove;

public final class FeatureFlags {

    public static final boolean enabled = true;
}
