/*
 * Holds process-wide static state: the Application, its package name and a single ObjectBox store.
 * initObjectBox builds the store once. It resolves the application context and its files directory
 * by reflection, and requires files/objectbox to exist as a directory before building. init
 * records the Application only on its first call. setPackageName falls back to the application's
 * own package name, so init must have run before it is given an empty name.
 */
package app.util2;

import android.app.Application;
import android.content.Context;

import com.dranobex.weather.entity.MyObjectBox;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Objects;

public class AppContext {

    public static String packageName;

    public static Application application;

    public static BoxStore boxStore;

    public static void initObjectBox(Context context) {
        // Only the first call builds a store; later calls return at once, whatever context they
        // pass.
        if (boxStore == null) {
            BoxStoreBuilder builder = MyObjectBox.builder();
            Context applicationContext = context.getApplicationContext();
            Objects.requireNonNull(applicationContext, "Context may not be null");
            Object appContext;
            try {
                // Any reflection failure is rethrown as RuntimeException, so a Context without
                // this method stops initialisation here.
                appContext = applicationContext.getClass().getMethod("getApplicationContext").invoke(applicationContext);
            } catch (Exception e) {
                throw new RuntimeException("context must be a valid Android Context", e);
            }
            builder.androidContext(appContext);
            File filesDir;
            try {
                Method getFilesDir = applicationContext.getClass().getMethod("getFilesDir");
                filesDir = (File) getFilesDir.invoke(applicationContext);
                // A null files dir is retried once. If it is still null, the check below throws
                // IllegalStateException.
                if (filesDir == null) {
                    System.err.println("getFilesDir() returned null - retrying once...");
                    filesDir = (File) getFilesDir.invoke(applicationContext);
                }
            } catch (Exception e) {
                throw new RuntimeException("Could not init with given Android context (must be sub class of android.content.Context)",
                        e);
            }
            if (filesDir == null) {
                throw new IllegalStateException("Android files dir is null");
            }
            if (!filesDir.exists()) {
                throw new IllegalStateException("Android files dir does not exist");
            }
            String name = "objectbox";
            File baseDir = new File(filesDir, "objectbox");
            if (!baseDir.exists()) {
                // The result of mkdir is not used; the existence check that follows decides
                // whether to throw.
                baseDir.mkdir();
                if (!baseDir.exists()) {
                    throw new RuntimeException("Could not init Android base dir at " + baseDir.getAbsolutePath());
                }
            }
            // An existing plain file with this name fails here rather than in the store builder.
            if (!baseDir.isDirectory()) {
                throw new RuntimeException("Android base dir is not a dir: " + baseDir.getAbsolutePath());
            }
            // androidContext above set the same base dir; the store sits in files/objectbox/objectbox.
            boxStore = builder.build();
        }
    }

    public static void init(Application application) {
        if (AppContext.application == null) {
            AppContext.application = application;
            AppContext.packageName = application.getPackageName();
        }
    }

    /**
     * The given name is stored first and replaced only when it is null or empty. That fallback
     * dereferences application, so it throws NullPointerException before init.
     */
    public static void setPackageName(String packageName) {
        AppContext.packageName = packageName;
        if (packageName == null || packageName.length() == 0) {
            AppContext.packageName = application.getApplicationContext().getPackageName();
        }
    }

}
