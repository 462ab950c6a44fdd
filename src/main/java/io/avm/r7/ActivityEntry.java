/*
 * Immutable record pairing an activity name with the start time given at construction.
 */
package io.avm.r7;

public final class ActivityEntry {
    public final String name;
    public final long start;
    
    public ActivityEntry(final String name, final long start) {
        this.name = name;
        this.start = start;
    }
}
