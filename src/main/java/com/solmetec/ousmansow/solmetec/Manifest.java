/*
 * Exposes one permission-name string as a constant under a nested class.
 */
package com.solmetec.ousmansow.solmetec;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.solmetec.sampleuser.solmetec.permission.C2D_MESSAGE";
    }
}
