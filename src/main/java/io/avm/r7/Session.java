/*
 * Holds a session's id and start time; end stays zero until set.
 */
package io.avm.r7;

public final class Session {
    public final String id;
    public final long start;
    public long end;
    
    public Session(final String id, final long start) {
        this.id = id;
        this.start = start;
    }
}
