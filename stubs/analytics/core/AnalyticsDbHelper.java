// Stand-in for an analytics SDK internal (outside code, named only by dead code): the one open
// helper of the analytics database, made for the context set before its first use.
package analytics.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AnalyticsDbHelper extends SQLiteOpenHelper {
    public static Context appContext;

    private AnalyticsDbHelper(Context context) {
        super(context, "analytics.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static class InstanceHolder {
        public static final AnalyticsDbHelper instance = new AnalyticsDbHelper(appContext);
    }
}
