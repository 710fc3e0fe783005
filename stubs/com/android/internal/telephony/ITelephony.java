/*
 * Stand-in for the platform's hidden ITelephony interface, for compiling only: the build drops its
 * class file, and at run time the platform's own class is used.
 */
package com.android.internal.telephony;

public interface ITelephony {
    boolean endCall();
}
