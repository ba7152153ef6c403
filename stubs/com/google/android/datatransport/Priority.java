// Stand-in for datatransport's Priority: the priority an event is sent with.
package com.google.android.datatransport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
