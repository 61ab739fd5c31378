/*
 * Row value for the webcams table, holding id, name and image URL. WebcamDaoImpl builds it from
 * cursor rows and binds it on insert. Equality and hashing cover all three fields, so two
 * instances with the same values compare equal.
 */
package com.telvora.androidwebcamapp.core.database;

import kotlin.jvm.internal.Intrinsics;

public final class WebcamData {
	private long id;
	private String name;
	private String imageUrl;

	/**
	 * Name and imageUrl must be non-null; id is not checked, and an id of 0 is turned into a new
	 * database id by the insert query.
	 */
	public WebcamData(long id, String name, String imageUrl) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
		this.id = id;
		this.name = name;
		this.imageUrl = imageUrl;
	}

	public final long getId() {
		return this.id;
	}

	public final String getImageUrl() {
		return this.imageUrl;
	}

	public final String getName() {
		return this.name;
	}

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if (other instanceof WebcamData) {
				WebcamData webcam = (WebcamData)other;
				// Two webcams are equal only when id, name and image URL all match.
				if (this.id == webcam.id && Intrinsics.areEqual(this.name, webcam.name) && Intrinsics.areEqual(this.imageUrl, webcam.imageUrl)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public final int hashCode() {
		// For example, id 1 with name hash 2 and url hash 3 gives (1*31 + 2)*31 + 3 = 1026.
		int idHash = Long.hashCode(this.id) * 31;
		String value = this.name;
		int imageUrlHash = 0;
		int nameHash;
		if (value != null) {
			nameHash = value.hashCode();
		} else {
			nameHash = 0;
		}

		value = this.imageUrl;
		if (value != null) {
			imageUrlHash = value.hashCode();
		}

		return (idHash + nameHash) * 31 + imageUrlHash;
	}

	@Override
	public final String toString() {
		return "WebcamData(id=" + this.id + ", name=" + this.name + ", imageUrl=" + this.imageUrl + ")";
	}
}
