package com.google.firebase.p;

public final class e_2 {
    /**
     * Callers must handle null, which is returned when the Kotlin runtime class is absent.
     */
    public static String a() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            // Kotlin runtime is not on the classpath
            return null;
        }
    }
}
