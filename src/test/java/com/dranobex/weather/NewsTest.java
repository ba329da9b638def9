package com.dranobex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dranobex.weather.activities.WebViewActivity;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.News;

import java.util.List;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ads.sdk.AdSdkInitializer;
import app.home.WeatherMainFragment;
import app.weather.region.NewsViewModel;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private MainActivity main;
    private WeatherMainFragment fragment;

    @Before
    public void setUp() throws Exception {
        MainScreen.setUp(MainScreen.HANGZHOU);
        main = MainScreen.openWithWeather();
        fragment = MainScreen.fragment(main);
    }

    private int type(int position) {
        return ((MultipleEntity) fragment.adapter.getItem(position)).getItemType();
    }

    private View row(int position) {
        return MainScreen.row(fragment, position);
    }

    private void pullUp(int before) {
        MainScreen.waitFor(() -> fragment.binding.refreshLayout.getState() == RefreshState.None);
        fragment.binding.refreshLayout.autoLoadMore();
        MainScreen.waitFor(() -> fragment.adapter.getItemCount() > before);
    }

    @Test
    public void pullUpsAppendNewsPagesAfterTheCards() {
        int cards = fragment.adapter.getItemCount();
        pullUp(cards);
        List<?> items = fragment.adapter.getData();
        assertEquals(1, type(0));
        assertEquals(3, type(cards - 1));
        assertEquals(14, type(cards));
        assertEquals(12, type(cards + 5));
        assertTrue(((News) ((MultipleEntity) items.get(cards + 1)).getData()).getUrl().endsWith("news=0"));
        int firstPage = items.size();
        pullUp(firstPage);
        assertEquals(13, type(firstPage));
        assertTrue(((News) ((MultipleEntity) fragment.adapter.getItem(firstPage)).getData()).getUrl().endsWith("news=10"));
    }

    /** The main screen's next pull-up and a day page's news load, with this ad SDK (null: none). */
    private void newsLoadsWithoutABanner(TTAdNative ads) {
        int cards = fragment.adapter.getItemCount();
        pullUp(cards);
        assertEquals(14, type(cards));
        assertEquals(13, type(cards + 1));
        TTAdNative initialized = AdSdkInitializer.adNative;
        AdSdkInitializer.adNative = ads;
        try {
            NewsViewModel dayPage = new NewsViewModel();
            dayPage.loadNews();
            MainScreen.waitFor(() -> dayPage.newsList.getValue() != null);
            assertEquals(13, dayPage.newsList.getValue().get(0).getItemType());
        } finally {
            AdSdkInitializer.adNative = initialized;
        }
    }

    @Test
    public void newsLoadsWithoutTheAdSdk() {
        fragment.viewModel.adRepository = null;
        newsLoadsWithoutABanner(null);
    }

    @Test
    public void newsLoadsWhenTheAdRequestFails() {
        TTAdNative failing = new TTAdNative(RuntimeEnvironment.getApplication()) {
            @Override
            public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                listener.onError(20001, "no fill");
            }
        };
        fragment.viewModel.adRepository.adNative = failing;
        newsLoadsWithoutABanner(failing);
    }

    @Test
    public void tappingANewsRowOpensItsPage() {
        int cards = fragment.adapter.getItemCount();
        pullUp(cards);
        News news = (News) ((MultipleEntity) fragment.adapter.getItem(cards + 1)).getData();
        row(cards + 1).findViewById(R.id.news_right_image_content).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(news.getSource(), intent.getBundleExtra("args").getString("title"));
        assertEquals(news.getUrl(), intent.getBundleExtra("args").getString("url"));
    }

    @Test
    public void aDislikeRemovesTheAdRow() {
        MainScreen.waitFor(() -> fragment.adapter.getItemCount() == 4);
        assertEquals(11, type(2));
        ((android.view.ViewGroup) row(2).findViewById(R.id.iv_listitem_express)).getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(0);
        MainScreen.idle();
        assertEquals(3, fragment.adapter.getItemCount());
        assertEquals(3, type(2));
    }
}
