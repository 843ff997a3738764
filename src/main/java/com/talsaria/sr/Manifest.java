package com.talsaria.sr;

/**
 * Must hold the same string as the other Manifest class's constant.
 */
public final class Manifest {

    public static final class permission {

        /** Permission to receive remote notifications from the Google Play Services cloud */
        public static final java.lang.String C2D_MESSAGE = "com.talsaria.sr.permission.C2D_MESSAGE";
    }
}
