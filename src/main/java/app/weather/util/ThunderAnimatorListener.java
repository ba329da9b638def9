/*
 * Copies each animated value into the WeatherBg thunder value and logs it while the weather type
 * is thunder or heavyRainy. For any other type it cancels thunderAnimator.
 */
package app.weather.util;

import android.animation.ValueAnimator;
import android.util.Log;

import com.weatherbg.WeatherBg;

public class ThunderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final WeatherBg weatherBg;

	public ThunderAnimatorListener(WeatherBg weatherBg) {
		this.weatherBg = weatherBg ;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		// The cast assumes a float-valued animator. The value is written before the type check, so
		// the current frame still applies when the animator is cancelled.
		weatherBg.thunder.value = (float) animator.getAnimatedValue();
		if (weatherBg.weatherType.equals("thunder") || weatherBg.weatherType.equals("heavyRainy")) {
			Log.d("WeatherBg", ("thunderValue : " + animator.getAnimatedValue().toString()));
		} else {
			weatherBg.thunderAnimator.cancel();
		}
	}
}
