package com.dranobex.weather;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.weather.activities.SplashActivity;
import com.dranobex.weather.service.BackgroundService;
import com.dranobex.weather.server.WeatherServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.home.WeatherMainFragment;
import app.location.LocationManager;
import app.network.ApiClient;
import app.network.NetworkConfig;
import app.util2.AppContext;

/**
 * Test helper: starts the stand-in server with a location setting and opens the main screen the way
 * the app does it, through the privacy dialog of SplashActivity.
 */
public final class MainScreen {
    public static final String HANGZHOU = "浙江省,杭州市,余杭区,文一西路,330110";

    private MainScreen() {
    }

    /** Starts the server, sets (or clears, for null) amap.location and points the app at this test's Application. */
    public static void setUp(String location) throws Exception {
        WeatherServer.start();
        if (location == null) System.clearProperty("amap.location");
        else System.setProperty("amap.location", location);
        // One JVM runs many Robolectric tests, each with a new Application; AppContext keeps the first.
        AppContext.application = RuntimeEnvironment.getApplication();
        // The user allows what the app asks for (location; storage for the version check and the download).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        MyApplication.regionLiveData.setValue(null);
        LocationManager.currentRegion.setValue(null);
        MyApplication.selectedWeather = null;
    }

    /** Starts the server and initialises ApiClient as SplashActivity's start-up does, pointed at it. */
    public static void connect() throws IOException {
        WeatherServer.start();
        NetworkConfig config = new NetworkConfig(ApiClient.createGson());
        config.baseUrl = "http://203.0.113.10:5000/";
        ApiClient.init(RuntimeEnvironment.getApplication(), config);
    }

    /** Points the app at a proxy of the stand-in server whose weather answers keep only the first days. */
    public static void shortForecast(int days) throws IOException {
        String target = WeatherServer.start();
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            HttpURLConnection request = (HttpURLConnection) new URL(target + exchange.getRequestURI()).openConnection();
            request.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
            request.setDoOutput(true);
            request.getOutputStream().write(exchange.getRequestBody().readAllBytes());
            JsonObject answer = JsonParser.parseString(new String(request.getInputStream().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray list = answer.getAsJsonObject("data").getAsJsonArray("15days_temp");
            while (list.size() > days) list.remove(days);
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        proxy.start();
        System.setProperty("weather.server", "http://127.0.0.1:" + proxy.getAddress().getPort());
    }

    /** Shows the splash, taps 同意 and starts the MainActivity it asks for. */
    public static MainActivity consent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        splash.privacyDialog.findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Robolectric records started services without running them: run the location service.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null) {
            Robolectric.buildService(BackgroundService.class, service).create().startCommand(0, 1);
        }
        return main;
    }

    /** Consent, then waits until the weather cards show. */
    public static MainActivity openWithWeather() {
        MainActivity main = consent();
        waitFor(() -> fragment(main).adapter.getItemCount() >= 3);
        return main;
    }

    /** Closes the test's ObjectBox store and deletes its files, so that the next test starts empty. */
    public static void closeStore() {
        AppContext.boxStore.close();
        AppContext.boxStore.deleteAllFiles();
        AppContext.boxStore = null;
    }

    public static WeatherMainFragment fragment(MainActivity main) {
        return (WeatherMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /** Runs the main looper, moving its clock on a little, so posted and delayed work runs. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The item view at this position of the main screen's list, scrolled into view. */
    public static View row(WeatherMainFragment fragment, int position) {
        RecyclerView list = fragment.binding.recyclerView;
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every visible text under the view, depth first. */
    public static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
