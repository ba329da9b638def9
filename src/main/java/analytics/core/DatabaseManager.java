/*
 * Shares one SQLite database among callers by reference counting. getInstance wires the
 * application context and open helper once. openDatabase opens the database for the first
 * concurrent user, and closeDatabase closes it when the last user leaves.
 */
package analytics.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {
  public AtomicInteger refCount = new AtomicInteger();
  public SQLiteDatabase database;
  public static SQLiteOpenHelper openHelper;
  public static Context appContext;

  private DatabaseManager() {
  }

  /**
   * Holder idiom: the singleton is created on first access to this nested class.
   */
  public static class InstanceHolder {
    public static final DatabaseManager instance = new DatabaseManager();
  }

  
  /**
   * Only the first call with a non-null context sets the helper. openDatabase needs such a call
   * beforehand; otherwise openHelper is null.
   */
  public static DatabaseManager getInstance(Context context) {
    if (appContext == null && context != null) {
      appContext = context.getApplicationContext();
      if (AnalyticsDbHelper.appContext == null) {
        AnalyticsDbHelper.appContext = appContext.getApplicationContext();
      }
      openHelper = AnalyticsDbHelper.InstanceHolder.instance;
    }
    return InstanceHolder.instance;
  }

  
  /**
   * Example: open, open, close leaves the count at 1 and the database open. One more close brings
   * the count to 0 and closes it.
   */
  public synchronized SQLiteDatabase openDatabase() {
    if (refCount.incrementAndGet() == 1) {
      database = openHelper.getWritableDatabase();
    }
    return database;
  }

  
  public synchronized void closeDatabase() {
    try {
      if (refCount.decrementAndGet() == 0) {
        database.close();
      }
    } catch (Throwable e) {
      // closing errors are ignored
    }
  }
}
