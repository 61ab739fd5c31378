package com.google.firebase.platforminfo;

public final class KotlinDetector {
    /**
     * Callers must handle null, which is returned when the Kotlin runtime class is absent.
     */
    public static String detectVersion() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            // Kotlin runtime is not on the classpath
            return null;
        }
    }
}
