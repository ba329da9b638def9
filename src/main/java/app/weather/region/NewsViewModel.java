/*
 * Fetches news page by page, each page preceded by an attempt to load one native banner ad. The
 * class is its own ad listener, and both ad callbacks lead to onNativeExpressAdLoad, which asks
 * for page + 1 and hands the optional banner to a NewsObserver.
 */
package app.weather.region;

import android.text.TextUtils;

import ads.sdk.AdRequest;
import ads.sdk.AdSdkInitializer;
import ads.sdk.NativeAdListenerWrapper;
import ads.state.AdStateStore;
import app.viewmodel.MessageViewModel;
import app.region.data.AdRepository;
import app.region.data.NewsFetcher;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dranobex.weather.entity.MultipleEntity;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * News loading waits for the ad request: its callbacks, not loadNews, start the news fetch.
 * Without the ad SDK there is no request to wait for, and loadNews starts it at once.
 */
public class NewsViewModel extends MessageViewModel implements TTAdNative.NativeExpressAdListener {
    /**
     * The last recorded page; each fetch asks for page + 1.
     */
    public int page = 0;
    public AdRepository adRepository;
    public NewsFetcher newsSource;
    public MutableLiveData<List<MultipleEntity>> newsList;

    public NewsViewModel(){
        super();
        newsList = new MutableLiveData<>();
        newsSource = new NewsFetcher();
        TTAdNative ad = AdSdkInitializer.adNative;
        // The repository exists only when the ad SDK client was set up before this view model was
        // created.
        if(ad != null && adRepository == null){
            adRepository = new AdRepository(ad);
            adRepository.adListener = this;
        }
    }

    public void loadNews() {
        // A pending request blocks new ones. Marking request 1 and posting the store lets
        // observers see that a request is underway.
        if (repository.getValue().hasPendingRequest()) {
            return;
        }
        AdStateStore store = repository.getValue();
        store.markRequested(1);
        repository.postValue(store);

        AdRepository ads = adRepository;
        if(ads != null){
            String slotId = "NEWS_AD_SLOT_ID";
            if (ads.adNative != null) {
                if (TextUtils.isEmpty("NEWS_AD_SLOT_ID")) {
                    slotId = "BANNER_AD_SLOT_ID";
                }
                if (ads.adLoader == null) {
                    ads.adLoader = new AdRequest(ads.adNative, AdRequest.createAdSlot(slotId, 600, 0, 1));
                    ads.adLoader.listener = ads.adListener;
                }
                AdRequest loader = ads.adLoader;
                // A new slot, 600 wide, is built on each call, so the loader's stored slot is not
                // used here.
                AdSlot slot = AdRequest.createAdSlot(slotId, 600, 0, 1);
                TTAdNative loaderNative = loader.adNative;
                if (loaderNative != null) {
                    loaderNative.loadNativeExpressAd(slot == null ? loader.adSlot : slot, new NativeAdListenerWrapper(loader));
                }
            }
        }
        if (ads == null) {
            onNativeExpressAdLoad(null);
        }
    }

    @Override
    public void onError(int code, String message) {
        // An ad error still fetches the news, without a banner.
        onNativeExpressAdLoad(null);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        TTNativeExpressAd bannerAd = null;
        if(ads != null && ads.size() > 0){
            // Only the first ad is taken and rendered. It travels in the observer's value and ends
            // up first in the news list.
            bannerAd = ads.remove(0);
            bannerAd.render();
        }
        // The page number is fixed now; for example, page 2 requests page 3.
        final int pageNum = page + 1;
        Observable source = newsSource.fetchNews(pageNum, "qiwen");
        NewsObserver observer = new NewsObserver(this,pageNum, 0);
        observer.value = bannerAd;
        source.subscribe(observer);
    }

    @Override
    public void onCleared() {
        // Clears the repository's listener field; a request already built keeps its own copy of
        // the listener.
        if(adRepository != null){
            adRepository.adListener = null;
        }
    }
}
