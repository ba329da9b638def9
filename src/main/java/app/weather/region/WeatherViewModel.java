/*
 * Loads weather for a region, a top banner ad and news pages with an inline banner, publishing
 * each through LiveData. Weather comes from the cached MyApplication.selectedWeather when it
 * matches the region, and from the remote source otherwise; once the remote call completes, the
 * top ad is requested. Two AdRepository instances share one client: the top one reports to
 * adListener, which posts into topAd, and the other reports to this class, whose callbacks start a
 * news fetch.
 */
package app.weather.region;

import android.text.TextUtils;
import android.util.Log;

import ads.sdk.AdRequest;
import ads.sdk.AdSdkInitializer;
import app.util2.Logger;
import app.viewmodel.Event;
import app.viewmodel.MessageViewModel;
import app.util.AppUtils;
import app.net.errors.ErrorMessages;
import app.region.data.AdRepository;
import app.region.data.RegionDataSources;
import app.nav.ResultHolder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dranobex.weather.MyApplication;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.NewVersion;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.WeatherDetail;
import com.dranobex.weather.net.response.WeatherResponse;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class WeatherViewModel extends MessageViewModel implements TTAdNative.NativeExpressAdListener {
    public MutableLiveData<WeatherDetail> weatherLive = new MutableLiveData<>();
    public MutableLiveData<NewVersion> versionLive = new MutableLiveData<>();

    public MutableLiveData<MultipleEntity> topAd = new MutableLiveData<>();
    public MutableLiveData<MultipleEntity> bottomAd = new MutableLiveData<>();
    public MutableLiveData<List<MultipleEntity>> listItems = new MutableLiveData<>();
    public int page = 0;
    /**
     * The top-ad listener drops errors, and only the first loaded ad is rendered and posted as a
     * feed-ad item.
     */
    public TTAdNative.NativeExpressAdListener adListener = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int code, String message) {

        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            if (ads != null && ads.size() > 0) {
                TTNativeExpressAd ad = ads.remove(0);
                ad.render();
                topAd.postValue(new MultipleEntity(ad, MultipleEntity.ItemTemplateFeedAd));
            }
        }
    };

    public RegionDataSources sources;
    public AdRepository adRepository;
    public AdRepository topAdRepository;

    public WeatherViewModel() {
        super();
        sources = new RegionDataSources();
        TTAdNative ta = AdSdkInitializer.adNative;
        if (ta != null) {
            initAds(ta);
        }
    }

    public void initAds(TTAdNative ad) {
        // The guard means repeated calls keep the first pair of repositories and listeners.
        if (adRepository == null) {
            adRepository = new AdRepository(ad);
            adRepository.adListener = this;
            topAdRepository = new AdRepository(ad);
            topAdRepository.adListener = adListener;
        }
    }

    public void loadWeather(final Region i) {
        WeatherDetail selectedWeather = MyApplication.selectedWeather;
        // A matching cached result is used once: it is posted, becomes currentWeather and is then
        // cleared, so the next call for the same region goes to the network.
        if (selectedWeather != null) {
            // Matches when a local region meets the id "-1", or when the ids agree as strings; for
            // example, id 101 matches "101".
            if ((i.isLocal() && "-1".equals(selectedWeather.getTianqiId()))
                    || (i.getTianqiId() + "").equals(selectedWeather.getTianqiId())) {
                weatherLive.postValue(selectedWeather);
                MyApplication.currentWeather = selectedWeather;
                MyApplication.selectedWeather = null;

                repository.clearPrimary();
                return;
            }
        }

        // A null id means the region itself supplies the request fields.
        sources.weatherApiTask.fetchWeather(i, null)
                .subscribe(new ResultHolder(i) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.logInfo(((Region) value).toString());
                        Logger.logException(e);
                        messageLiveData.postValue(new Event<>("获取天气失败"));

                        repository.onPrimaryFailed(-1, e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        WeatherResponse weatherResp = (WeatherResponse) o;
                        String msg = null;
                        // An unsuccessful response shows its own message, or the message for its
                        // code when that is empty; a success passes null to postMessage.
                        if (!weatherResp.isSuccess()) {
                            msg = !TextUtils.isEmpty(weatherResp.getMessage()) ? weatherResp
                                    .getMessage() : ErrorMessages.getErrorMessage(weatherResp.getCode());
                        }
                        postMessage(msg);
                        if (weatherResp.isSuccess()) {
                            WeatherDetail weather = weatherResp.getData();
                            // Keeps at most the first 15 daily entries; for example, 40 become 15
                            // and 7 stay 7.
                            weather.setDays_temp(weather.getDays_temp().subList(0, Math.min(15, weather.getDays_temp().size())));

                            // Tags the weather with the region it was requested for, read back
                            // from the holder's value.
                            weather.setRegionTag((Region) value);
                            weatherLive.postValue(weather);
                            MyApplication.currentWeather = weather;
                            repository.clearPrimary();
                        } else {
                            repository.onPrimaryFailed(weatherResp.getCode(), weatherResp
                                    .getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The top ad is requested after every completed weather call, successful
                        // or not, but not after an error, because onComplete never follows
                        // onError.
                        if (topAdRepository != null) {
                            // The width is the screen width less a 24 dp margin, and it goes
                            // through pxToDp before the slot is built.
                            int width = AppUtils.getScreenWidth() - AppUtils.dpToPx(24.0F);
                            AdSlot slot = AdRequest.createAdSlot("BANNER_AD_SLOT_ID",
                                    AppUtils.pxToDp(width), 0, 3);
                            topAdRepository.loadAd(slot);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @Override
    public void onError(int code, String message) {
        if (Logger.enabled) {
            Log.e("TestTest", message);
        }
        // Once request 2 was marked, an ad error still fetches the news, without a banner; otherwise it is
        // dropped.
        if (repository.getValue().isRequested(2)) {
            onNativeExpressAdLoad(null);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        TTNativeExpressAd bannerAd = null;
        // As in the top listener, only the first ad is taken and rendered; it travels as the
        // subscriber's value.
        if (ads != null && ads.size() > 0) {
            bannerAd = ads.remove(0);
            bannerAd.render();
        }
        // Requests the page after the last recorded one, and NewsSubscriber receives that number.
        final int pageNum = page + 1;
        Observable source = sources.newsFetcher.fetchNews(pageNum, null);
        NewsSubscriber o = new NewsSubscriber(this, pageNum, 0);
        o.value = bannerAd;
        source.subscribe(o);
    }

    @Override
    public void onCleared() {
        // Clearing these fields drops only the references held here; requests already built keep
        // their own copy of the listener.
        if (adRepository != null) {
            adRepository.adListener = null;
        }
        if (topAdRepository != null) {
            topAdRepository.adListener = null;
        }
    }
}
