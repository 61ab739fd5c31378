package com.telvora.androidwebcamapp.core.database;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stores one WidgetConfig per widget id, looked up by the widget_id column.
 */
public interface WidgetConfigDao {
	Object insert(final WidgetConfig config, Continuation<? super Unit> cont);
	Object delete(final WidgetConfig config, Continuation<? super Unit> cont);
	/**
	 * The result is null when no row has this widget id.
	 */
	Object findByWidgetId(final int widgetId, Continuation<? super WidgetConfig> cont);
}
