/*
 * Implements WebcamDao with Room over the webcams table: one insertion adapter handles writes, and
 * three read queries map rows to WebcamData. Every method wraps its work in a Callable passed to
 * CoroutinesRoom.execute together with the coroutine Continuation, so the returned Object is
 * either the result or a suspension marker. Reads bind their argument before execution, then close
 * the cursor and release the pooled query in a finally block. The write runs inside an explicit
 * transaction.
 */
package com.telvora.androidwebcamapp.core.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class WebcamDaoImpl implements WebcamDao {
	private final RoomDatabase db;
	private final EntityInsertionAdapter<WebcamData> insertionAdapter;

	public WebcamDaoImpl(final RoomDatabase db) {
		this.db = db;
		// Room's insertion adapter compiles createQuery into a shared statement and fills it for
		// each entity through bind.
		this.insertionAdapter = new EntityInsertionAdapter<WebcamData>(db) {
			// Because of OR REPLACE, a row that conflicts on a key is deleted and replaced instead
			// of raising an error.
			@Override
			public String createQuery() {
				// an id of 0 is stored as NULL so that SQLite assigns a new one
				return "INSERT OR REPLACE INTO `webcams` (`id`,`name`,`image_url`) VALUES (nullif(?, 0),?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, WebcamData value) {
				// Parameter 1 is the raw id; for example, id 5 overwrites row 5 if it exists.
				statement.bindLong(1, value.getId());
				// These null checks mirror nullable columns, but WebcamData's constructor rejects
				// a null name or imageUrl, so objects built through it always reach bindString.
				if (value.getName() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getName());
				}

				if (value.getImageUrl() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.getImageUrl());
				}

			}
		};
	}

	@Override
	public Object findById(long id, Continuation<? super WebcamData> cont) {
		// The query is taken from Room's pool and bound on the calling thread; releasing it is
		// left to the Callable.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from webcams where id = ?", 1);
		_statement.bindLong(1, id);
		// Passing false means this read is not wrapped in a transaction.
		return CoroutinesRoom.execute(this.db, false, new Callable<WebcamData>() {
			@Override
			public WebcamData call() throws Exception {
				Cursor _cursor = DBUtil.query(WebcamDaoImpl.this.db, _statement, false, null);

				WebcamData found;
				try {
					// Columns are looked up by name, so a missing column throws instead of
					// yielding an unusable index.
					int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
					WebcamData _result;
					// Only the first matching row is read. When no row matches, the suspend caller
					// receives null.
					if (_cursor.moveToFirst()) {
						long _tmpId;
						_tmpId = _cursor.getLong(_cursorIndexOfId);

						String _tmpName;
						_tmpName = _cursor.getString(_cursorIndexOfName);

						String _tmpImageUrl;
						_tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);

						_result = new WebcamData(_tmpId, _tmpName, _tmpImageUrl);
					} else {
						_result = null;
					}

					found = _result;
				} finally {
					// Closing the cursor and releasing the statement run even when mapping throws,
					// which returns the query object to the pool.
					_cursor.close();
					_statement.release();
				}

				return found;
			}
		}, cont);
	}

	@Override
	public Object insert(final WebcamData webcam, Continuation<? super Unit> cont) {
		// The write is committed only if insert returns normally: the transaction below reaches
		// setTransactionSuccessful only on success.
		return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				WebcamDaoImpl.this.db.beginTransaction();
				try {
					WebcamDaoImpl.this.insertionAdapter.insert(webcam);
					WebcamDaoImpl.this.db.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					// If insert threw, endTransaction runs without setTransactionSuccessful, so
					// the change is rolled back and the table is left unchanged.
					WebcamDaoImpl.this.db.endTransaction();
				}
			}
		}, cont);
	}

	@Override
	public Object getAll(Continuation<? super List<WebcamData>> cont) {
		// The query has zero bind arguments, and rows come back sorted ascending by name.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from webcams order by name", 0);
		return CoroutinesRoom.execute(this.db, false, new Callable<List<WebcamData>>() {
			@Override
			public List<WebcamData> call() throws Exception {
				Cursor _cursor = DBUtil.query(WebcamDaoImpl.this.db, _statement, false, null);

				List<WebcamData> items;
				try {
					int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
					// The list is presized to the row count. An empty table yields an empty list,
					// never null.
					List<WebcamData> _result = new ArrayList<>(_cursor.getCount());

					// The cursor starts before the first row, so moveToNext visits each row
					// exactly once.
					while (_cursor.moveToNext()) {
						WebcamData _item;
						long _tmpId;
						_tmpId = _cursor.getLong(_cursorIndexOfId);

						String _tmpName;
						_tmpName = _cursor.getString(_cursorIndexOfName);

						String _tmpImageUrl;
						_tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);

						_item = new WebcamData(_tmpId, _tmpName, _tmpImageUrl);
						_result.add(_item);
					}

					items = _result;
				} finally {
					_cursor.close();
					_statement.release();
				}

				return items;
			}
		}, cont);
	}

	@Override
	public Object findByName(String name, Continuation<? super WebcamData> cont) {
		// The lookup matches the name exactly; if several rows share a name, only the first is
		// returned.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from webcams where name = ?", 1);
		// A null name binds NULL. In SQL, NULL = NULL is not true, so such a lookup matches no
		// rows and returns null.
		if (name == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, name);
		}

		return CoroutinesRoom.execute(this.db, false, new Callable<WebcamData>() {
			@Override
			public WebcamData call() throws Exception {
				Cursor _cursor = DBUtil.query(WebcamDaoImpl.this.db, _statement, false, null);

				WebcamData found;
				try {
					int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
					WebcamData _result;
					if (_cursor.moveToFirst()) {
						long _tmpId;
						_tmpId = _cursor.getLong(_cursorIndexOfId);

						String _tmpName;
						_tmpName = _cursor.getString(_cursorIndexOfName);

						String _tmpImageUrl;
						_tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);

						_result = new WebcamData(_tmpId, _tmpName, _tmpImageUrl);
					} else {
						_result = null;
					}

					found = _result;
				} finally {
					_cursor.close();
					_statement.release();
				}

				return found;
			}
		}, cont);
	}
}
