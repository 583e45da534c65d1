package com.lanrora;

public final class Manifest {

    public static final class permission {
        /**
         * Permission name built from the package name com.lanrora.
         */
        public static final String C2D_MESSAGE = "com.lanrora.permission.C2D_MESSAGE";
    }
}
