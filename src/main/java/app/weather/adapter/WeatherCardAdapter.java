/*
 * Drives the main weather feed, a vertical list of MultipleEntity cards: a today/tomorrow summary
 * (type 1), a 24-hour strip (type 2), a 15-day card (type 3), news items (12, 13) and express ads
 * (11). convert dispatches on the holder's view type and binds each card. The hourly and daily
 * cards own nested RecyclerViews whose adapters are created once per view and reloaded only when
 * the region tag stored on that view changes. Taps on a chart day or a daily row open
 * WeatherDetailActivity with that day's index, and ad holders get HolderDownloadListener and
 * DislikeCallback objects that call back into this adapter.
 */
package app.weather.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.RoundCornerTransform;
import app.air.WeatherChar;
import app.ui.adapter.MultiTypeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.adapter.listener.OnItemChildClickListener;
import app.util.AppUtils;
import app.weather.util.DateFormats;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranobex.weather.MyApplication;
import com.dranobex.weather.R;
import com.dranobex.weather.activities.WeatherDetailActivity;
import com.dranobex.weather.entity.AirQuality;
import com.dranobex.weather.entity.DaysTemp;
import com.dranobex.weather.entity.Forecast15Days;
import com.dranobex.weather.entity.Forecast24Hours;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.News;
import com.dranobex.weather.entity.TodayTomorrorWeather;
import com.weather.chart.ZzWeatherView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Serves as both the chart's day-click listener and the daily list's child-click listener.
 */
public class WeatherCardAdapter extends MultiTypeAdapter<MultipleEntity, BaseViewHolder> implements ZzWeatherView.OnWeatherItemClickListener, OnItemChildClickListener {
    /**
     * hourAdapter and dayAdapter point at the nested adapters of the most recently bound hourly
     * and daily cards.
     */
    public HourWeatherAdapter hourAdapter;
    public DayWeatherAdapter dayAdapter;
    /**
     * Weak keys let an entry go once its holder is no longer referenced. The value is the listener
     * set at the holder's latest ad binding, which HolderDownloadListener compares against itself.
     */
    public Map<RecyclerView.ViewHolder, TTAppDownloadListener> downloadListeners = new WeakHashMap<>();
    // 15日天气 : true=折线图, false = rv
    public boolean trendMode = true;
    /**
     * Six air-quality swatch backgrounds are built once in the constructor and shared by every day
     * view that bindDayView fills.
     */
    public Drawable airExcellentBackground;
    public Drawable airGoodBackground;
    public Drawable airLightBackground;
    public Drawable airMiddleBackground;
    public Drawable airHighBackground;
    public Drawable airPoisonousBackground;

    /**
     * Stores the 15-day display mode and rebinds only the first type 3 item, whose convert then
     * shows the chart or the list. With no such item, the mode takes effect at the next bind.
     */
    public void setTrendMode(boolean trendMode) {
        this.trendMode = trendMode;
        List<MultipleEntity> items = getData();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getItemType() == 3) {
                    notifyItemChanged(i, null);
                    return;
                }
            }

        }
    }

    /**
     * Each item type is paired with its layout. Clicks on the registered child ids, the news item
     * roots and the two mode toggles, are reported to this adapter's child-click listener.
     */
    public WeatherCardAdapter() {
        addItemType2(1, R.layout.today_tomorrow_weather);
        addItemType2(2, R.layout.card_weather_forecast_of_24h);
        addItemType2(3, R.layout.card_weather_forecast_of_15d);

        addItemType2(11, R.layout.item_template_feed_ad);
        addItemType2(12, R.layout.item_news_large_image);
        addItemType2(13, R.layout.item_news_right_small_image);
        addItemType2(14, R.layout.item_news_header);


        addChildClickViewIds(R.id.news_large_image_content);
        addChildClickViewIds(R.id.news_right_image_content);
        addChildClickViewIds(R.id.qushi);
        addChildClickViewIds(R.id.liebiao);

        // All six backgrounds use the same four 2 dp values and differ only in their color
        // resource.
        airExcellentBackground = AppUtils.createRoundRectDrawable(
                AppUtils.getColor(R.color.air_quality_excellently),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2)
        );

        airGoodBackground = AppUtils.createRoundRectDrawable(
                AppUtils.getColor(R.color.air_quality_good),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2));

        airLightBackground = AppUtils.createRoundRectDrawable(
                AppUtils.getColor(R.color.air_quality_light),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2)
        );

        airMiddleBackground = AppUtils.createRoundRectDrawable(
                AppUtils.getColor(R.color.air_quality_middle),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2)
        );

        airHighBackground = AppUtils.createRoundRectDrawable(
                AppUtils.getColor(R.color.air_quality_hight),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2)
        );

        airPoisonousBackground = AppUtils.createRoundRectDrawable(
                AppUtils.getColor(R.color.air_quality_poisonous),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2),
                AppUtils.dpToPx(2)
        );
    }


    /**
     * A tap on a day of the chart opens the same detail screen as a tap on a row of the list.
     */
    @Override
    public void onItemClick(View itemView, int position, WeatherChar weatherChar) {
        // The chart position is passed on as the day index; the handler does not use the adapter
        // argument.
        onItemChildClick(dayAdapter, itemView, position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Any click routed here, whatever its adapter or view, opens the detail screen with the
        // current region under "region" and the clicked position under "index".
        Context context = getContext();
        Bundle bundle = new Bundle();
        bundle.putParcelable("region", MyApplication.getCurrentRegion());
        bundle.putInt("index", position);
        AppUtils.startActivity(context, WeatherDetailActivity.class, bundle, -1);
    }

    @Override
    public void convert(BaseViewHolder holder, MultipleEntity item) {
        MultipleEntity entity = (MultipleEntity) item;
        // Dispatches on the holder's view type, which is the item type registered through
        // addItemType2.
        int viewType = holder.getItemViewType();
        Object typeData = entity.getData();
        View today, tomorrow;
        TodayTomorrorWeather todayTomorrorWeather;
        String regionTag = null;
        String prevTag = null;
        RecyclerView rv;
        List list;
        View liebiaoView, qushiView;

        switch (viewType) {
            case 1:
                today = holder.getView(R.id.today);
                tomorrow = holder.getView(R.id.tomorrow);
                todayTomorrorWeather = (TodayTomorrorWeather) typeData;
                // The flag picks the day label; both halves share bindDayView.
                bindDayView(today, todayTomorrorWeather.getToday(), true);
                bindDayView(tomorrow, todayTomorrorWeather.getTomorrow(), false);
                return;
            case 2:
                Forecast24Hours hours = (Forecast24Hours) typeData;
                holder.setText(R.id.tv_sunrise, hours.getSunrise())
                        .setText(R.id.tv_sunset, hours.getSunset());
                rv = holder.getView(R.id.recyclerview);
                // regionTag identifies the data's region. The tag kept on the nested list from its
                // last bind decides whether the items need replacing.
                regionTag = hours.getRegionTag();
                if (rv.getTag() != null) {
                    prevTag = rv.getTag().toString();
                }

                // A recycled card keeps its layout manager and adapter, so both are created only
                // the first time this view is bound.
                if (rv.getLayoutManager() == null) {
                    rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                }

                if (rv.getAdapter() == null) {
                    hourAdapter = new HourWeatherAdapter();
                    rv.setAdapter(hourAdapter);
                }
                // Another holder may have set the field since: the items go to this list's adapter.
                hourAdapter = (HourWeatherAdapter) rv.getAdapter();

                // Items are replaced only when the list is empty or the region changed. For
                // example, stored tag A, new tag A and items present keeps the current items,
                // while new tag B replaces them. A null prevTag never matches, so a fresh view
                // always loads, and regionTag must be non-null once items exist.
                if (hourAdapter.getItemCount() == 0 || !regionTag.equals(prevTag)) {
                    hourAdapter.setList(hours.getList());
                }
                // Stored after loading so the next bind can compare against it.
                rv.setTag(regionTag);
                return;
            case 3:
                Forecast15Days forecast15Days = (Forecast15Days) typeData;
                regionTag = forecast15Days.getRegionTag();
                qushiView = holder.getView(R.id.qushi);
                liebiaoView = holder.getView(R.id.liebiao);
                // The toggles' selected state mirrors the mode, marking the active one.
                qushiView.setSelected(trendMode);
                liebiaoView.setSelected(!trendMode);

                ZzWeatherView weatherView = holder.getView(R.id.weather_view);
                if (trendMode) {
                    if (weatherView.getVisibility() == View.GONE) {
                        weatherView.setVisibility(View.VISIBLE);
                    }

                    // Before the list is first inflated, this lookup finds the ViewStub rather
                    // than a RecyclerView, so nothing is hidden.
                    View liebiaowRv = holder.itemView.findViewById(R.id.liebiao_rv);
                    if (liebiaowRv instanceof RecyclerView) {
                        liebiaowRv.setVisibility(View.GONE);
                    }
                    String chartTag = weatherView.getTag() == null ? null : weatherView.getTag().toString();
                    // The chart is reloaded only when it has no points or its stored tag differs
                    // from the region, like the hourly list's check. The line colors are set on
                    // both the fields and the paints.
                    if (weatherView.getList() == null || weatherView.getList().size() == 0 || !regionTag.equals(chartTag)) {
                        weatherView.setLineType(1);
                        weatherView.setList(forecast15Days.getList());
                        weatherView.dayLineColor = 0xFFEE9535;
                        weatherView.nightLineColor = 0xFF4294EA;
                        weatherView.dayPaint.setColor(0xFFEE9535);
                        weatherView.nightPaint.setColor(weatherView.nightLineColor);
                        weatherView.invalidate();

                        // After 500 ms the whole adapter is notified, rebinding every card.
                        // Because the chart now has points and a matching tag, that rebind skips
                        // this block, so the post does not repeat.
                        weatherView.postDelayed(new NotifyRunnable(this), 500);
                        weatherView.setOnWeatherItemClickListener(this);
                    }
                    weatherView.setTag(regionTag);
                } else {
                    weatherView.setVisibility(View.GONE);

                    // the list is inflated from a ViewStub the first time it is shown
                    View liebiaowRv = holder.itemView.findViewById(R.id.liebiao_rv);
                    // Once inflated, the stub is replaced in the layout, so later binds find the
                    // RecyclerView directly.
                    rv = (RecyclerView) (liebiaowRv instanceof ViewStub ? ((ViewStub) liebiaowRv).inflate() : liebiaowRv);

                    if (rv.getTag() != null) {
                        prevTag = rv.getTag().toString();
                    }

                    // The day adapter, its vertical layout manager and its child-click routing to
                    // onItemChildClick are set up once for each inflated list.
                    if (rv.getAdapter() == null) {
                        dayAdapter = new DayWeatherAdapter();
                        rv.setLayoutManager(new LinearLayoutManager(getContext()));
                        rv.setAdapter(dayAdapter);
                        dayAdapter.setOnItemChildClickListener(this);
                    }
                    dayAdapter = (DayWeatherAdapter) rv.getAdapter();

                    // Same empty-or-region-changed check as the hourly list.
                    if (dayAdapter.getItemCount() == 0 || !regionTag.equals(prevTag)) {
                        list = forecast15Days.getDays();
                        // At most 15 days are shown: a list of 16 becomes its first 15 through a
                        // subList view backed by the original list.
                        if (list.size() > 15) {
                            list = list.subList(0, 15);
                        }
                        dayAdapter.setList(list);
                    }

                    rv.setTag(regionTag);
                }
                return;
            case 12:
            case 13:
                int picRes = R.drawable.icon_pic1;
                ImageView imageView = holder.getView(R.id.image);

                // Type 12 swaps in a second placeholder and sets the image height from
                // scaleImageHeight, applied to the screen width minus 24 dp; type 13 keeps its
                // layout height.
                if (entity.getItemType() == 12) {
                    picRes = R.drawable.icon_pic2;
                    // set image view params
                    int height = DateFormats.scaleImageHeight(AppUtils.getScreenWidth() - AppUtils.dpToPx(24.0F), 0, 351, 200);
                    imageView.getLayoutParams().height = height;
                }

                News news = (News) entity.getData();
                holder.setText(R.id.title, news.getTitle())
                        .setText(R.id.tv_source, news.getSource())
                        .setText(R.id.tv_time, DateFormats.formatTime(news.getCtime()));
                // Glide loads the news picture, shows the placeholder until it arrives, and
                // applies center-crop followed by RoundCornerTransform(4).
                Glide.with(imageView.getContext()).load(news.getPicUrl()).placeholder(picRes)
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundCornerTransform(4))))
                        .into(imageView);
                return;
            case 11:
                TTNativeExpressAd mTTAd = (TTNativeExpressAd) entity.getData();
                FrameLayout mExpressContainer = holder.getView(R.id.iv_listitem_express);
                if (mExpressContainer != null) {
                    View expressAdView = mTTAd.getExpressAdView();
                    if (expressAdView != null) {
                        // The container is emptied before the ad view is added. An ad view that
                        // still sits in another parent is left out, because a View can belong to
                        // only one parent.
                        mExpressContainer.removeAllViews();
                        if (expressAdView.getParent() == null)
                            mExpressContainer.addView(expressAdView);
                    }
                }

                // The position is captured at bind time; DislikeCallback later removes the item at
                // this index.
                int position = holder.getAdapterPosition();
                // The adapter's context must be an Activity, or this cast throws.
                mTTAd.setDislikeCallback((Activity) getContext(), new DislikeCallback(this, position));
                // download-type ad
                if (mTTAd.getInteractionType() == 4) {
                    // one listener per holder, so callbacks for a rebound holder can be ignored
                    HolderDownloadListener listener = new HolderDownloadListener(this, holder);
                    // Storing the listener under its holder makes it the current one, so any
                    // earlier listener for this holder stops reacting.
                    mTTAd.setDownloadListener(listener);
                    downloadListeners.put(holder, listener);
                }
        }
    }

    /**
     * Fills one day half of the type 1 card: an air-quality swatch, a fixed today or tomorrow
     * label, the low/high temperature, and the weather and air-quality texts.
     */
    public void bindDayView(View contentView, DaysTemp temp, boolean today) {
        final TextView tvDay = contentView.findViewById(R.id.tv_day);
        final TextView tvTemperature = contentView.findViewById(R.id.tv_temperature);
        final TextView tvWeather = contentView.findViewById(R.id.tv_weather);
        final TextView tvAirQuality = contentView.findViewById(R.id.tv_air_quality);
        final View airLevelColor = contentView.findViewById(R.id.air_level_color);
        // Air level ordinals 0 to 5 pick the six backgrounds in the order the fields are declared.
        // Any other ordinal leaves the swatch's previous background, which on a recycled view is
        // the last bound day's.
        switch (AirQuality.switchAirLevel2(temp.getAir()).ordinal()) {
            case 0:
                airLevelColor.setBackground(airExcellentBackground);
                break;
            case 1:
                airLevelColor.setBackground(airGoodBackground);
                break;
            case 2:
                airLevelColor.setBackground(airLightBackground);
                break;
            case 3:
                airLevelColor.setBackground(airMiddleBackground);
                break;
            case 4:
                airLevelColor.setBackground(airHighBackground);
                break;
            case 5:
                airLevelColor.setBackground(airPoisonousBackground);
                break;
        }

        tvDay.setText(today ? "今天" : "明天");
        tvTemperature.setText(DateFormats.formatTemp(temp.getLowest_temp()) + "/" + DateFormats.formatTemp(temp.getHighest_temp()));
        tvWeather.setText(temp.getWeather());
        tvAirQuality.setText(AirQuality.switchAirLevel(temp.getAir()));
    }
}
