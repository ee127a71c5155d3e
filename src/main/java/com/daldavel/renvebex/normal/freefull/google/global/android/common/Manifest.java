/*
 * Holds the custom permission name string the app uses for cloud-to-device messages.
 */
package com.daldavel.renvebex.normal.freefull.google.global.android.common;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.daldavel.renvebex.normal.freefull.google.global.android.common.permission.C2D_MESSAGE";
    }
}
