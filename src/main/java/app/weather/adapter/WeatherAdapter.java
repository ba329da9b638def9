/*
 * Binds the main weather feed, a mixed list of a 24-hour forecast card, single-day summaries, a
 * four-cell detail grid, news items in two layouts and native express ads. convert dispatches on
 * the holder's view type and casts the entity's data to the matching model, so each entity's data
 * must fit its type. Ad rows wire up two helpers: a DislikeListener that removes the row, and, for
 * download ads, a ViewHolderDownloadListener recorded in downloadListeners, which that listener
 * consults to tell whether it is still current.
 */
package app.weather.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranobex.weather.R;
import com.dranobex.weather.entity.AirQuality;
import com.dranobex.weather.entity.DaysTemp;
import com.dranobex.weather.entity.Forecast24Hours;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.News;

import app.image.RoundCornerTransform;
import app.ui.adapter.MultiTypeAdapter;
import app.util.AppUtils;
import app.weather.util.DateFormats;

import java.util.Map;
import java.util.WeakHashMap;

public class WeatherAdapter extends MultiTypeAdapter {
    /**
     * Points at the nested adapter of the 24-hour card created on the card's first bind; later
     * binds reuse it.
     */
    public HourWeatherAdapter hourlyAdapter;
    /**
     * Weak keys let holders that are no longer referenced be collected without manual cleanup.
     * Each holder keeps at most one listener, the latest one put.
     */
    public Map<RecyclerView.ViewHolder, TTAppDownloadListener> downloadListeners = new WeakHashMap<>();

    public WeatherAdapter() {
        addItemType2(2, R.layout.card_weather_forecast_of_24h);
        addItemType2(4, R.layout.simple_weather_specify_day);
        addItemType2(5, R.layout.weather_info_in_grid);
        addItemType2(11, R.layout.item_template_feed_ad);
        addItemType2(12, R.layout.item_news_large_image);
        addItemType2(13, R.layout.item_news_right_small_image);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        MultipleEntity multipleEntity = (MultipleEntity) o;
        // The switch uses the holder's view type, while the news branch below checks the entity's
        // own item type to pick out the large-image layout.
        int type = holder.getItemViewType();
        switch (type) {
            case 2:
                Forecast24Hours f24h24Hours = (Forecast24Hours) multipleEntity.getData();
                holder.setText(R.id.tv_sunrise, f24h24Hours.getSunrise());
                holder.setText(R.id.tv_sunset, f24h24Hours.getSunset());

                RecyclerView rv = holder.getView(R.id.recyclerview);
                // The layout manager and adapter are set only once per RecyclerView, so rebinding
                // the card does not replace them.
                if (rv.getLayoutManager() == null) {
                    rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                }

                if (rv.getAdapter() == null) {
                    HourWeatherAdapter adapter = new HourWeatherAdapter();
                    rv.setAdapter(adapter);
                    hourlyAdapter = adapter;
                }

                // The hourly list is loaded only while the nested adapter is empty, so a later
                // bind with a new Forecast24Hours keeps the hours from the first load.
                if (hourlyAdapter.getItemCount() == 0) {
                    hourlyAdapter.setList(f24h24Hours.getList());
                }
                break;
            case 4:
                //weather_specify_day
                DaysTemp daysTemp = (DaysTemp) multipleEntity.getData();
                holder.setText(R.id.tv_temp,
                        DateFormats.formatTemp(daysTemp.getHighest_temp())
                                + "/"
                                + DateFormats.formatTemp(daysTemp.getLowest_temp()));

                holder.setText(R.id.tv_weather, daysTemp.getWeather());
                break;
            case 5:
                DaysTemp des = (DaysTemp) multipleEntity.getData();
                // Each of the four cells is the same sub-layout with icon, text and tv_value
                // children, found by id inside each cell. An empty humidity shows "--", and air
                // quality is the raw value followed by its level from AirQuality.switchAirLevel.
                View winView = holder.getView(R.id.win_view);
                View shiduView = holder.getView(R.id.shidu_view);
                View airView = holder.getView(R.id.air_view);
                View sunView = holder.getView(R.id.sun_view);

                ((ImageView) winView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_fengx);
                ((ImageView) shiduView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_shid2);
                ((ImageView) airView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_kongqzl2);
                ((ImageView) sunView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_ricrl);

                ((TextView) winView.findViewById(R.id.text)).setText("风向");
                ((TextView) shiduView.findViewById(R.id.text)).setText("湿度");
                ((TextView) airView.findViewById(R.id.text)).setText("空气质量");
                ((TextView) sunView.findViewById(R.id.text)).setText("日出日落");

                ((TextView) winView.findViewById(R.id.tv_value)).setText(des.getWin());
                ((TextView) shiduView.findViewById(R.id.tv_value)).setText(TextUtils.isEmpty(des.getShidu()) ? "--" : des.getShidu());
                ((TextView) airView.findViewById(R.id.tv_value)).setText(des.getAir() + " " + AirQuality.switchAirLevel(des.getAir()));
                ((TextView) sunView.findViewById(R.id.tv_value)).setText(des.getSunrise() + "/" + des.getSunset());

                break;
            case 13:
            case 12:
                // Type 13 keeps the default placeholder; type 12, the large-image layout, swaps
                // the placeholder and sets the image height.
                int placeHolder = R.drawable.icon_pic1;
                ImageView iv = holder.getView(R.id.image);
                if (multipleEntity.getItemType() == 12) {
                    placeHolder = R.drawable.icon_pic2;
                    int w = 351;
                    int h = 200;
                    // The width is the screen width minus 24dp. scaleImageHeight receives that
                    // width and the 351 by 200 size, and its result becomes the image height.
                    int height = DateFormats.scaleImageHeight((AppUtils.getScreenWidth() - AppUtils.dpToPx(24)), 0, w, h);
                    iv.getLayoutParams().height = height;
                }

                News news = (News) multipleEntity.getData();
                holder.setText(R.id.title, news.getTitle());
                holder.setText(R.id.tv_source, news.getSource());
                holder.setText(R.id.tv_time, DateFormats.formatTime(news.getCtime()));

                // MultiTransformation applies these in order, so the picture is centre-cropped
                // before its corners are rounded.
                Transformation[] transformations = {new CenterCrop(), new RoundCornerTransform(4)};
                Glide.with(iv.getContext()).load(news.getPicUrl())
                        .placeholder(placeHolder)
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(transformations)))
                        .into(iv);
                break;
            case 11:
                TTNativeExpressAd adData = (TTNativeExpressAd) multipleEntity.getData();
                FrameLayout fl = holder.getView(R.id.iv_listitem_express);
                if (fl != null) {
                    View expressView = adData.getExpressAdView();
                    if (expressView != null) {
                        // Clears any ad view left from an earlier bind of this recycled container.
                        // The express view is added only when it has no parent, because a view can
                        // sit in one parent at a time, so an ad still attached elsewhere leaves
                        // the slot empty.
                        fl.removeAllViews();
                        if (expressView.getParent() == null) {
                            fl.addView(expressView);
                        }
                    }
                }
                // The position at bind time is handed to the dislike listener, and the context
                // cast requires this adapter to run inside an Activity.
                int position = holder.getAdapterPosition();
                adData.setDislikeCallback((Activity) getContext(), new DislikeListener(this, position));

                // interaction type 4: the ad downloads an app
                if (adData.getInteractionType() == 4) {
                    // Putting the new listener replaces any earlier one for this holder, which
                    // makes the earlier listener's isHolderBound return false.
                    ViewHolderDownloadListener listener = new ViewHolderDownloadListener(this, holder);
                    adData.setDownloadListener(listener);
                    downloadListeners.put(holder, listener);
                }
                break;
        }
    }
}
