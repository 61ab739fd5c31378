package com.telvora.vdawebcam.db;

import androidx.room.i_2;
import androidx.room.l;
import androidx.room.n;
import androidx.room.v.f_2;

import com.telvora.androidwebcamapp.core.database.WebcamDao;
import com.telvora.androidwebcamapp.core.database.WebcamDaoImpl;
import com.telvora.androidwebcamapp.core.database.WidgetConfigDao;
import com.telvora.androidwebcamapp.core.database.WidgetConfigDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The two DAOs are created on demand, at most one of each per database instance.
 */
public final class WebcamDataBase_Impl extends WebcamDataBase {
  private volatile WebcamDao webcamDao;

  private volatile WidgetConfigDao widgetConfigDao;

  @Override
  protected e.p.a.c f(androidx.room.c config) {

    // In this callback, a() creates both tables and the master row, b() drops the tables, and g()
    // checks the schema on disk.
    n _openCallback = new n(config, new n.a(10) {
      @Override
      public void a(e.p.a.b _db) {
        // Each CREATE statement must match the column descriptions in g(), or validation fails on
        // the next open.
        _db.n("CREATE TABLE IF NOT EXISTS `webcams` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT NOT NULL)");
        // Unlike in webcams, id here is not NOT NULL, and g() mirrors that with a notNull value of
        // false.
        _db.n("CREATE TABLE IF NOT EXISTS `widget_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `widget_id` INTEGER NOT NULL, `widget_url` TEXT NOT NULL)");
        _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '61aa53f9c54c37ea59bbf428d3232b2e')");
      }

      @Override
      public void b(e.p.a.b _db) {
        _db.n("DROP TABLE IF EXISTS `webcams`");
        _db.n("DROP TABLE IF EXISTS `widget_config`");
        // The callback list may be null, so each loop checks it first.
        if (WebcamDataBase_Impl.this.h != null) {
          int _size = WebcamDataBase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((l.b) WebcamDataBase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void c(e.p.a.b _db) {
        if (WebcamDataBase_Impl.this.h != null) {
          int _size = WebcamDataBase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((l.b) WebcamDataBase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(e.p.a.b _db) {
        // The database handle is stored before o() and the callbacks run, so it is already in
        // place for them.
        WebcamDataBase_Impl.this.a_4 = _db;
        WebcamDataBase_Impl.this.o(_db);
        if (WebcamDataBase_Impl.this.h != null) {
          int _size = WebcamDataBase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((l.b) WebcamDataBase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(e.p.a.b _db) {
      }

      @Override
      public void f(e.p.a.b _db) {
        androidx.room.v.c.a(_db);
      }

      // This compares each table's expected description with the one read from the database. The
      // first mismatch returns false with an Expected/Found message, and widget_config is checked
      // only after webcams matches.
      @Override
      protected n.b g(e.p.a.b _db) {
        final HashMap<String, f_2.a> _columnsWebcams = new HashMap<String, f_2.a>(3);
        _columnsWebcams.put("id", new f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsWebcams.put("name", new f_2.a("name", "TEXT", true, 0, null, 1));
        _columnsWebcams.put("image_url", new f_2.a("image_url", "TEXT", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysWebcams = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesWebcams = new HashSet<f_2.d_2>(0);
        final f_2 _infoWebcams = new f_2("webcams", _columnsWebcams, _foreignKeysWebcams, _indicesWebcams);
        final f_2 _existingWebcams = f_2.a(_db, "webcams");
        if (! _infoWebcams.equals(_existingWebcams)) {
          return new n.b(false, "webcams(com.telvora.androidwebcamapp.core.db.WebcamData).\n"
                  + " Expected:\n" + _infoWebcams + "\n"
                  + " Found:\n" + _existingWebcams);
        }
        final HashMap<String, f_2.a> _columnsWidgetConfig = new HashMap<String, f_2.a>(3);
        _columnsWidgetConfig.put("id", new f_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsWidgetConfig.put("widget_id", new f_2.a("widget_id", "INTEGER", true, 0, null, 1));
        _columnsWidgetConfig.put("widget_url", new f_2.a("widget_url", "TEXT", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysWidgetConfig = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesWidgetConfig = new HashSet<f_2.d_2>(0);
        final f_2 _infoWidgetConfig = new f_2("widget_config", _columnsWidgetConfig, _foreignKeysWidgetConfig, _indicesWidgetConfig);
        final f_2 _existingWidgetConfig = f_2.a(_db, "widget_config");
        if (! _infoWidgetConfig.equals(_existingWidgetConfig)) {
          return new n.b(false, "widget_config(com.telvora.androidwebcamapp.core.db.WidgetConfig).\n"
                  + " Expected:\n" + _infoWidgetConfig + "\n"
                  + " Found:\n" + _existingWidgetConfig);
        }
        return new n.b(true, null);
      }
    }, "61aa53f9c54c37ea59bbf428d3232b2e", "2bd3c51e043fdace0154cff404cee53e");
    final e.p.a.c.b.a _sqliteConfig = e.p.a.c.b.a(config.b);
    _sqliteConfig.c(config.c);
    _sqliteConfig.b(_openCallback);
    return config.a.a(_sqliteConfig.a());
  }

  @Override
  protected i_2 e() {
    // Both maps are empty: no shadow tables or views are declared. The two names match the tables
    // created in the open callback.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new i_2(this, _shadowTablesMap, _viewTables, "webcams","widget_config");
  }

  /**
   * This uses double-checked locking on this. The volatile field lets the unlocked path return
   * only a fully built DAO.
   */
  @Override
  public WebcamDao webcamDao() {
    if (webcamDao != null) {
      return webcamDao;
    } else {
      synchronized(this) {
        if(webcamDao == null) {
          webcamDao = new WebcamDaoImpl(this);
        }
        return webcamDao;
      }
    }
  }

  /**
   * This uses the same once-only creation as webcamDao(), under the same lock.
   */
  @Override
  public WidgetConfigDao secondaryDao() {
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
