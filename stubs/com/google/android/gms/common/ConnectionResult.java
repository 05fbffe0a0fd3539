package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (not served here): the outcome of a failed
 * connection to the games service. The stand-in client never fails, so nothing builds one.
 */
public class ConnectionResult {
}
