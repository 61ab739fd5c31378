/*
 * Read-only access to version name, build timestamp and debug flag.
 */
package com.telvora.androidwebcamapp.core.config;

public interface BuildConfigProvider {
	String getVersionName();
	String getBuildTimestamp();
	boolean isDebug();
}
