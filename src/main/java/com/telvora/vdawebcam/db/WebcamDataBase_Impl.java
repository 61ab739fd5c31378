/*
 * Room database implementation with two tables, webcams and widget_config, at schema version 2.
 * createOpenHelper() wires a RoomOpenHelper delegate that creates, drops and validates those
 * tables and forwards lifecycle events to any registered callbacks; the helper itself comes from
 * the configured SQLite open helper factory. The invalidation tracker watches the same two tables,
 * clearAllTables() empties both in one transaction, and each DAO getter creates its DAO once per
 * database object and returns it on every later call.
 */
package com.telvora.vdawebcam.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telvora.androidwebcamapp.core.database.WebcamDao;
import com.telvora.androidwebcamapp.core.database.WebcamDaoImpl;
import com.telvora.androidwebcamapp.core.database.WidgetConfigDao;
import com.telvora.androidwebcamapp.core.database.WidgetConfigDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class WebcamDataBase_Impl extends WebcamDataBase {
  /**
   * Lazily created by webcamDao(); volatile so the unlocked fast-path read sees a fully
   * constructed DAO.
   */
  private volatile WebcamDao webcamDao;

  private volatile WidgetConfigDao widgetConfigDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {

    // In this callback, createAllTables() creates both tables and the master row, dropAllTables()
    // drops the tables, and onValidateSchema() checks the schema on disk.
    RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each CREATE statement must match the column descriptions in onValidateSchema(), or validation fails on
        // the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `webcams` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT NOT NULL)");
        // Unlike in webcams, id here is not NOT NULL, and onValidateSchema() mirrors that with a notNull value of
        // false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `widget_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `widget_id` INTEGER NOT NULL, `widget_url` TEXT NOT NULL)");
        // Room's bookkeeping table. The value written below is the same string passed as the
        // identity hash to RoomOpenHelper, which compares the two on later opens and refuses to
        // open the database on a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '61aa53f9c54c37ea59bbf428d3232b2e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used by destructive migration; once both tables are gone, each callback's
        // onDestructiveMigration() is told in registration order.
        _db.execSQL("DROP TABLE IF EXISTS `webcams`");
        _db.execSQL("DROP TABLE IF EXISTS `widget_config`");
        // mCallbacks may be null when no callback was registered, so each loop here is guarded.
        if (WebcamDataBase_Impl.this.mCallbacks != null) {
          int _size = WebcamDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            WebcamDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the database is first created, after createAllTables().
        if (WebcamDataBase_Impl.this.mCallbacks != null) {
          int _size = WebcamDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            WebcamDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle is stored before internalInitInvalidationTracker() and the callbacks run, so it is already in
        // place for them.
        WebcamDataBase_Impl.this.mDatabase = _db;
        // Prepares the invalidation tracker on this connection so that observers of webcams and
        // widget_config get change notifications.
        WebcamDataBase_Impl.this.internalInitInvalidationTracker(_db);
        if (WebcamDataBase_Impl.this.mCallbacks != null) {
          int _size = WebcamDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            WebcamDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's standard step before migrations: drops any FTS content-sync triggers found in the
        // database.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, notNull, primary key position (1 for id, 0 otherwise),
        // default value and origin; they must mirror the CREATE statements.
        final HashMap<String, TableInfo.Column> _columnsWebcams = new HashMap<String, TableInfo.Column>(3);
        _columnsWebcams.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWebcams.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsWebcams.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebcams = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebcams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWebcams = new TableInfo("webcams", _columnsWebcams, _foreignKeysWebcams, _indicesWebcams);
        // Reads the table's actual columns, foreign keys and indices from the database; equals()
        // compares the whole description.
        final TableInfo _existingWebcams = TableInfo.read(_db, "webcams");
        // Example: a webcams table on disk without image_url reads back with two columns, equals()
        // fails, and the message shows both descriptions; RoomOpenHelper then refuses to open the
        // database.
        if (! _infoWebcams.equals(_existingWebcams)) {
          return new RoomOpenHelper.ValidationResult(false, "webcams(com.telvora.androidwebcamapp.core.db.WebcamData).\n"
                  + " Expected:\n" + _infoWebcams + "\n"
                  + " Found:\n" + _existingWebcams);
        }
        final HashMap<String, TableInfo.Column> _columnsWidgetConfig = new HashMap<String, TableInfo.Column>(3);
        _columnsWidgetConfig.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsWidgetConfig.put("widget_id", new TableInfo.Column("widget_id", "INTEGER", true, 0, null, 1));
        _columnsWidgetConfig.put("widget_url", new TableInfo.Column("widget_url", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWidgetConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidgetConfig = new TableInfo("widget_config", _columnsWidgetConfig, _foreignKeysWidgetConfig, _indicesWidgetConfig);
        final TableInfo _existingWidgetConfig = TableInfo.read(_db, "widget_config");
        if (! _infoWidgetConfig.equals(_existingWidgetConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "widget_config(com.telvora.androidwebcamapp.core.db.WidgetConfig).\n"
                  + " Expected:\n" + _infoWidgetConfig + "\n"
                  + " Found:\n" + _existingWidgetConfig);
        }
        // Reached only when both tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "61aa53f9c54c37ea59bbf428d3232b2e", "2bd3c51e043fdace0154cff404cee53e");
    // The open helper gets the configured name and this callback; the factory in the configuration
    // decides the underlying SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfig.name(config.name);
    _sqliteConfig.callback(_openCallback);
    return config.sqliteOpenHelperFactory.create(_sqliteConfig.build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps: no FTS shadow tables and no views are tied to these tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only webcams and widget_config are tracked; a change to either notifies observers of that
    // table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "webcams","widget_config");
  }

  @Override
  public void clearAllTables() {
    // Gets the writable database before the transaction starts, so it is open when
    // beginTransaction() runs.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `webcams`");
      _db.execSQL("DELETE FROM `widget_config`");
      // Without this mark endTransaction() rolls back, so an exception from either DELETE leaves
      // both tables untouched.
      super.setTransactionSuccessful();
    } finally {
      // In finally so the transaction always ends, committing only when it was marked successful.
      super.endTransaction();
    }
  }

  @Override
  public WebcamDao webcamDao() {
    // Fast path without locking once the DAO exists.
    if (webcamDao != null) {
      return webcamDao;
    } else {
      // Locks on the database object; the re-check inside means two racing callers still share one
      // DAO.
      synchronized(this) {
        if(webcamDao == null) {
          webcamDao = new WebcamDaoImpl(this);
        }
        return webcamDao;
      }
    }
  }

  @Override
  public WidgetConfigDao secondaryDao() {
    // Same lazy, once-only creation as webcamDao(), for the widget_config DAO.
    if (widgetConfigDao != null) {
      return widgetConfigDao;
    } else {
      synchronized(this) {
        if(widgetConfigDao == null) {
          widgetConfigDao = new WidgetConfigDaoImpl(this);
        }
        return widgetConfigDao;
      }
    }
  }
}
