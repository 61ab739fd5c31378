/*
 * Immutable holder that implements BuildConfigProvider. The constructor stores three values and
 * the getters return them unchanged. Equality, hashing and toString are all derived from the same
 * three values.
 */
package com.telvora.androidwebcamapp.core.config;

import kotlin.jvm.internal.Intrinsics;

public final class BuildConfigProviderImpl implements BuildConfigProvider {
	private final String versionName;
	private final String buildTimestamp;
	private final boolean debug;

	/**
	 * Both strings must be non-null; a null fails at once, and the exception names it VERSION_NAME
	 * or BUILD_TIMESTAMP rather than by its parameter name.
	 */
	public BuildConfigProviderImpl(String versionName, String buildTimestamp, boolean debug) {
		Intrinsics.checkNotNullParameter(versionName, "VERSION_NAME");
		Intrinsics.checkNotNullParameter(buildTimestamp, "BUILD_TIMESTAMP");
		this.versionName = versionName;
		this.buildTimestamp = buildTimestamp;
		this.debug = debug;
	}

	@Override
	public String getVersionName() {
		return this.versionName;
	}

	@Override
	public String getBuildTimestamp() {
		return this.buildTimestamp;
	}

	@Override
	public boolean isDebug() {
		return this.debug;
	}

	@Override
	public boolean equals(Object other) {
		// Identical references return true at once; otherwise the two objects are equal only when
		// version name, build timestamp and debug flag all match.
		if (this != other) {
			if (other instanceof BuildConfigProviderImpl) {
				BuildConfigProviderImpl provider = (BuildConfigProviderImpl)other;
				if (Intrinsics.areEqual(this.getVersionName(), provider.getVersionName()) && Intrinsics.areEqual(this.getBuildTimestamp(), provider.getBuildTimestamp()) && this.isDebug() == provider.isDebug()) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		String currentVersionName = this.getVersionName();
		// After the constructor's null checks these null branches cannot be taken, but they would
		// give a null field a hash of 0.
		int versionHash = currentVersionName != null ? currentVersionName.hashCode() : 0;
		String currentBuildTimestamp = this.getBuildTimestamp();
		int timestampHash = currentBuildTimestamp != null ? currentBuildTimestamp.hashCode() : 0;
		int debugHash = this.isDebug() ? 1 : 0;

		// The result combines as (v*31 + t)*31 + d. For example, hashes v=1 and t=2 with debug
		// true give (31+2)*31+1 = 1024; int overflow wraps silently.
		return (versionHash * 31 + timestampHash) * 31 + debugHash;
	}

	@Override
	public String toString() {
		return "BuildConfigProviderImpl(VERSION_NAME=" + this.getVersionName() + ", BUILD_TIMESTAMP=" + this.getBuildTimestamp() + ", DEBUG=" + this.isDebug() + ")";
	}
}
