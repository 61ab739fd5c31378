/*
 * Suspending store of widget configurations, found by widget id, or null when absent.
 */
package com.telvora.androidwebcamapp.core.database

interface WidgetConfigDao {
	suspend fun insert(config: WidgetConfig)
	suspend fun delete(config: WidgetConfig)
	suspend fun findByWidgetId(widgetId: Int): WidgetConfig?
}
