package com.telvora.androidwebcamapp.core.database;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Queries over `webcams`. Each result is handed back through the continuation.
 */
public interface WebcamDao {
	/**
	 * The result is null when no row has this id.
	 */
	Object findById(long id, Continuation<? super WebcamData> cont);
	Object insert(WebcamData webcam, Continuation<? super Unit> cont);
	Object getAll(Continuation<? super List<WebcamData>> cont);
	Object findByName(String name, Continuation<? super WebcamData> cont);
}
