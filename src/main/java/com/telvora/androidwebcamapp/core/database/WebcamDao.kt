/*
 * Suspending access to stored webcam rows; both lookups return null when no row matches.
 */
package com.telvora.androidwebcamapp.core.database

interface WebcamDao {
	suspend fun findById(id: Long): WebcamData?
	suspend fun insert(webcam: WebcamData)
	suspend fun getAll(): List<WebcamData>
	suspend fun findByName(name: String): WebcamData?
}
