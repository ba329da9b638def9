package com.dranobex.weather;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dranobex.weather.server.WeatherServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (a runner, not a test; README: {@code mvn -q test -Dtest=StartApp}): the stand-in server on
 * 127.0.0.1, the location setting (amap.location, Hangzhou unless given), the launcher SplashActivity
 * under Robolectric, 同意, the main screen's texts on stdout and its picture in target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String location = System.getProperty("amap.location", MainScreen.HANGZHOU);
        MainScreen.setUp(location);
        System.out.println("weather server: " + System.getProperty("weather.server") + ", location: " + location);
        MainActivity main = MainScreen.openWithWeather();
        // The loading cover goes 500 ms after the weather shows.
        MainScreen.waitFor(() -> MainScreen.fragment(main).binding.cover.getVisibility() != View.VISIBLE);
        View screen = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        MainScreen.texts(screen, texts);
        System.out.println("main screen: " + String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + new File("target/main-screen.png").getAbsolutePath());
        WeatherServer.stop();
    }
}
