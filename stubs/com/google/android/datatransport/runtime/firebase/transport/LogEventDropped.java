// Stand-in for the transport runtime's LogEventDropped: why events of a log source were dropped.
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    public enum Reason {
        MAX_RETRIES_REACHED(4);

        public final int number;

        Reason(int number) {
            this.number = number;
        }
    }
}
