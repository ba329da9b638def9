/*
 * After a thunder animation ends, if the weather type is still thunder or heavyRainy, waits 500 ms
 * on the view's message queue, picks a random thunder bitmap and starts thunderAnimator again. The
 * flash therefore repeats for as long as that type holds and bitmaps exist.
 */
package app.weather.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import com.weatherbg.WeatherBg;

public class ThunderEndListener extends AnimatorListenerAdapter {
	public final WeatherBg weatherBg;

	public ThunderEndListener(WeatherBg weatherBg) {
		this.weatherBg = weatherBg;
	}

    @Override
    public void onAnimationEnd(Animator animator) {
	    super.onAnimationEnd(animator);
	    Log.d("WeatherBg", "onAnimationEnd ----- ");
	    if (weatherBg.weatherType.equals("thunder") || weatherBg.weatherType.equals("heavyRainy")) {
		    weatherBg.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (weatherBg.thunderBitmaps != null) {
						// Math.random() is in [0, 1), so truncation gives an index from 0 to
						// length - 1. With length 3, 0.7 gives 2.1, which selects index 2.
						weatherBg.thunder.bitmap = weatherBg.thunderBitmaps[(int) (Math.random() * weatherBg.thunderBitmaps.length)];
						weatherBg.thunderAnimator.start();
					}
				}
			}, 500);
	    }
    }
}
