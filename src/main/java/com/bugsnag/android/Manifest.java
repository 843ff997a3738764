package com.bugsnag.android;

/**
 * The value carries the app's C2D_MESSAGE permission name, not this package's.
 */
public final class Manifest {

    public static final class permission {

        /** Permission to receive remote notifications from the Google Play Services cloud */
        public static final java.lang.String C2D_MESSAGE = "com.talsaria.sr.permission.C2D_MESSAGE";
    }
}
