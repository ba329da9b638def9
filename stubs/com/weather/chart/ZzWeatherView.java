// Stand-in for the ZzWeatherView 15-day chart (a chart renderer, not served here): a horizontal
// row with one tappable column per day (week, date, weather) and the day's high and the night's
// low temperatures joined as two lines. A tap on a day column calls the item click listener.
package com.weather.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.air.WeatherChar;

import java.util.List;

public class ZzWeatherView extends HorizontalScrollView {
    public static final int LINE_TYPE_CURVE = 1;

    public int dayLineColor = 0xFFFF8800;
    public int nightLineColor = 0xFF0088FF;
    public final Paint dayPaint = linePaint(dayLineColor);
    public final Paint nightPaint = linePaint(nightLineColor);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final LinearLayout row;
    private List<WeatherChar> list;
    private int lineType;
    private OnWeatherItemClickListener listener;

    public ZzWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        dayPaint.setStrokeWidth(2 * density);
        nightPaint.setStrokeWidth(2 * density);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        row = new Row(context);
        addView(row);
    }

    public List<WeatherChar> getList() {
        return list;
    }

    public void setList(List<WeatherChar> list) {
        this.list = list;
        row.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            WeatherChar day = list.get(i);
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setText(day.week + "\n" + day.shortDate + "\n" + day.dayWeather);
            item.setMinHeight((int) (220 * density));
            final int position = i;
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, position, day);
                }
            });
            row.addView(item, new LinearLayout.LayoutParams((int) (64 * density), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public void setOnWeatherItemClickListener(OnWeatherItemClickListener listener) {
        this.listener = listener;
    }

    /** Hears a tap on one day column: its view, its index in the list and its day. */
    public interface OnWeatherItemClickListener {
        void onItemClick(View itemView, int position, WeatherChar weatherChar);
    }

    private static Paint linePaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        return paint;
    }

    /** Draws the two temperature lines over the day columns. */
    private class Row extends LinearLayout {
        Row(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (list == null || list.isEmpty() || getChildCount() != list.size()) {
                return;
            }
            int max = Integer.MIN_VALUE;
            int min = Integer.MAX_VALUE;
            for (WeatherChar day : list) {
                max = Math.max(max, day.highTemp);
                min = Math.min(min, day.lowTemp);
            }
            float top = getHeight() * 0.5f;
            float span = getHeight() * 0.4f / Math.max(1, max - min);
            Path high = new Path();
            Path low = new Path();
            float lastHigh = 0;
            float lastLow = 0;
            for (int i = 0; i < list.size(); i++) {
                View item = getChildAt(i);
                float x = (item.getLeft() + item.getRight()) / 2f;
                float yHigh = top + (max - list.get(i).highTemp) * span;
                float yLow = top + (max - list.get(i).lowTemp) * span;
                lineTo(high, i, x, lastHigh, yHigh, item.getWidth());
                lineTo(low, i, x, lastLow, yLow, item.getWidth());
                canvas.drawText(list.get(i).highTemp + "°", x, yHigh - 6 * density, textPaint);
                canvas.drawText(list.get(i).lowTemp + "°", x, yLow + 16 * density, textPaint);
                lastHigh = yHigh;
                lastLow = yLow;
            }
            canvas.drawPath(high, dayPaint);
            canvas.drawPath(low, nightPaint);
        }

        private void lineTo(Path path, int i, float x, float fromY, float y, int step) {
            if (i == 0) {
                path.moveTo(x, y);
            } else if (lineType == LINE_TYPE_CURVE) {
                path.cubicTo(x - step / 2f, fromY, x - step / 2f, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
    }
}
