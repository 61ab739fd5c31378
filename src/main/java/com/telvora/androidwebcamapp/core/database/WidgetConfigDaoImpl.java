/*
 * Implements WidgetConfigDao with Room over the widget_config table, using an insertion adapter, a
 * deletion adapter keyed on id and one lookup by widget id. Both writes run inside explicit
 * transactions through CoroutinesRoom.execute, and the lookup maps at most one row to a
 * WidgetConfig. Each method takes the coroutine Continuation and returns Room's suspend result
 * object.
 */
package com.telvora.androidwebcamapp.core.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class WidgetConfigDaoImpl implements WidgetConfigDao {
	private final RoomDatabase db;
	private final EntityInsertionAdapter<WidgetConfig> insertionAdapter;
	private final EntityDeletionOrUpdateAdapter<WidgetConfig> deletionAdapter;

	public WidgetConfigDaoImpl(final RoomDatabase __db) {
		this.db = __db;
		// With INSERT OR REPLACE, a config whose id already exists overwrites that row. This query
		// has no nullif, so unlike the webcam insert, an id of 0 is stored as 0.
		this.insertionAdapter = new EntityInsertionAdapter<WidgetConfig>(__db) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `widget_config` (`id`,`widget_id`,`widget_url`) VALUES (?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, WidgetConfig value) {
				// A null Long id binds NULL; the value is unboxed for bindLong only in the else
				// branch.
				if (value.getId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindLong(1, value.getId());
				}

				statement.bindLong(2, (long) value.getWidgetId());
				if (value.getWidgetUrl() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.getWidgetUrl());
				}

			}
		};
		// Deletion matches on id alone. A config whose id is null binds NULL, and id = NULL
		// matches nothing, so no row is removed.
		this.deletionAdapter = new EntityDeletionOrUpdateAdapter<WidgetConfig>(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM `widget_config` WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, WidgetConfig value) {
				if (value.getId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindLong(1, value.getId());
				}

			}
		};
	}

	@Override
	public Object insert(final WidgetConfig config, Continuation<? super Unit> cont) {
		return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				// The adapter's write and the commit go together: if insert throws,
				// setTransactionSuccessful is never reached and endTransaction rolls back.
				WidgetConfigDaoImpl.this.db.beginTransaction();

				try {
					WidgetConfigDaoImpl.this.insertionAdapter.insert(config);
					WidgetConfigDaoImpl.this.db.setTransactionSuccessful();
				} finally {
					WidgetConfigDaoImpl.this.db.endTransaction();
				}

				return Unit.INSTANCE;
			}
		}, cont);
	}

	@Override
	public Object delete(final WidgetConfig config, Continuation<? super Unit> cont) {
		return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				WidgetConfigDaoImpl.this.db.beginTransaction();

				try {
					// handle returns the number of affected rows, which is discarded here.
					WidgetConfigDaoImpl.this.deletionAdapter.handle(config);
					WidgetConfigDaoImpl.this.db.setTransactionSuccessful();
				} finally {
					WidgetConfigDaoImpl.this.db.endTransaction();
				}

				return Unit.INSTANCE;
			}
		}, cont);
	}

	@Override
	public Object findByWidgetId(final int widgetId, Continuation<? super WidgetConfig> cont) {
		// The query is bound before execution; the Callable closes the cursor and releases this
		// pooled query when it finishes.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from widget_config where widget_id = ?", 1);
		_statement.bindLong(1, (long) widgetId);
		return CoroutinesRoom.execute(this.db, false, new Callable<WidgetConfig>() {
			@Override
			public WidgetConfig call() throws Exception {
				Cursor _cursor = DBUtil.query(WidgetConfigDaoImpl.this.db, _statement, false, null);

				WidgetConfig found;
				try {
					int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_id");
					int _cursorIndexOfWidgetUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_url");
					WidgetConfig _result;
					// If several rows share a widget id, only the first is used; when there are
					// none, the result is null.
					if (_cursor.moveToFirst()) {
						Long _tmpId;
						// The isNull check keeps a NULL id as null instead of reading it as a
						// number.
						if (_cursor.isNull(_cursorIndexOfId)) {
							_tmpId = null;
						} else {
							_tmpId = _cursor.getLong(_cursorIndexOfId);
						}

						int _tmpWidgetId;
						_tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);

						String _tmpWidgetUrl;
						_tmpWidgetUrl = _cursor.getString(_cursorIndexOfWidgetUrl);

						_result = new WidgetConfig(_tmpId, _tmpWidgetId, _tmpWidgetUrl);
					} else {
						_result = null;
					}

					found = _result;
				} finally {
					// The cursor is closed and the query released even when mapping throws.
					_cursor.close();
					_statement.release();
				}

				return found;
			}
		}, cont);
	}

}
