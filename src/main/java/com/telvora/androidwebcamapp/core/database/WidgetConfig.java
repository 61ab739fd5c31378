/*
 * Row value for the widget_config table that links a widget id to a URL. Its id is nullable:
 * WidgetConfigDaoImpl binds a null id as NULL and reads a NULL column back as null. Equality and
 * hashing use all three fields.
 */
package com.telvora.androidwebcamapp.core.database;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetConfig {
	private Long id;
	private int widgetId;
	private String widgetUrl;

	/**
	 * Only widgetUrl is checked for null. A null id is accepted, so a config can exist before it
	 * has a database id.
	 */
	public WidgetConfig(Long id, int widgetId, String widgetUrl) {
		Intrinsics.checkNotNullParameter(widgetUrl, "widgetUrl");
		this.id = id;
		this.widgetId = widgetId;
		this.widgetUrl = widgetUrl;
	}

	public final Long getId() {
		return this.id;
	}

	public final int getWidgetId() {
		return this.widgetId;
	}

	public final String getWidgetUrl() {
		return this.widgetUrl;
	}

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if (other instanceof WidgetConfig) {
				WidgetConfig config = (WidgetConfig)other;
				// areEqual treats two null ids as equal, so configs with no id compare equal when
				// their widget id and URL match.
				if (Intrinsics.areEqual(this.id, config.id) && this.widgetId == config.widgetId && Intrinsics.areEqual(this.widgetUrl, config.widgetUrl)) {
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
		Long currentId = this.id;
		int urlHash = 0;
		int idHash;
		if (currentId != null) {
			idHash = currentId.hashCode();
		} else {
			idHash = 0;
		}

		int currentWidgetId = this.widgetId;
		String currentUrl = this.widgetUrl;
		if (currentUrl != null) {
			urlHash = currentUrl.hashCode();
		}

		// For example, id 2, widgetId 7 and url hash 5 give (2*31 + 7)*31 + 5 = 2144; a null id
		// contributes 0.
		return (idHash * 31 + currentWidgetId) * 31 + urlHash;
	}

	@Override
	public final String toString() {
		return "WidgetConfig(id=" + this.id + ", widgetId=" + this.widgetId + ", widgetUrl=" + this.widgetUrl + ")";
	}
}
