// Stand-in for the Play Core ReviewException: carries the review error code.
package com.google.android.play.core.review;

public class ReviewException extends Exception {
    public final int errorCode;

    public ReviewException(int errorCode) {
        super("Review error: " + errorCode);
        this.errorCode = errorCode;
    }
}
