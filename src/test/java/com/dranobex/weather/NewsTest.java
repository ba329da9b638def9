/*
 * Checks the news feed under the weather cards. It covers pages appended on pull-up, news loading
 * when the ad SDK is absent or fails, a tap opening the web page, and a dislike removing the
 * feed-ad row. Each test starts from the main screen opened with the Hangzhou location. pullUp
 * waits for the refresh layout to be idle before it triggers a load, then waits for the item count
 * to grow. Tests that swap the ad SDK restore the shared field in a finally block, so later tests
 * see the initialised one.
 */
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

    /**
     * The view type of the adapter item at this position.
     */
    private int type(int position) {
        return fragment.adapter.getItem(position).getItemType();
    }

    private View row(int position) {
        return MainScreen.row(fragment, position);
    }

    /**
     * before is the item count seen before the load; the second wait ends as soon as at least one
     * item has been appended.
     */
    private void pullUp(int before) {
        MainScreen.waitFor(() -> fragment.binding.refreshLayout.getState() == RefreshState.None);
        fragment.binding.refreshLayout.autoLoadMore();
        MainScreen.waitFor(() -> fragment.adapter.getItemCount() > before);
    }

    @Test
    public void pullUpsAppendNewsPagesAfterTheCards() {
        // The number of weather-card rows before any news is loaded; the first news page starts
        // right after them.
        int cards = fragment.adapter.getItemCount();
        pullUp(cards);
        List<MultipleEntity> items = fragment.adapter.getData();
        assertEquals(MultipleEntity.TodayTomorrowWeather, type(0));
        assertEquals(MultipleEntity.ForeCast15Days, type(cards - 1));
        assertEquals(MultipleEntity.ItemNewsHeader, type(cards));
        // The first page starts with a header at index cards. The sixth row after the cards must
        // be a large-image item, and the first news URL ends with news=0.
        assertEquals(MultipleEntity.ItemNewsLargeImage, type(cards + 5));
        assertTrue(((News) items.get(cards + 1).getData()).getUrl().endsWith("news=0"));
        int firstPage = items.size();
        pullUp(firstPage);
        // The second page starts directly with a small-image row, with no second header, and its
        // first URL ends with news=10 where the first page's ended with news=0.
        assertEquals(MultipleEntity.ItemNewsSmallImageRight, type(firstPage));
        assertTrue(((News) fragment.adapter.getItem(firstPage).getData()).getUrl().endsWith("news=10"));
    }

    /** The main screen's next pull-up and a day page's news load, with this ad SDK (null: none). */
    private void newsLoadsWithoutABanner(TTAdNative ads) {
        int cards = fragment.adapter.getItemCount();
        pullUp(cards);
        assertEquals(MultipleEntity.ItemNewsHeader, type(cards));
        assertEquals(MultipleEntity.ItemNewsSmallImageRight, type(cards + 1));
        // Keeps the initialised SDK object so it is put back even when an assertion fails.
        TTAdNative initialized = AdSdkInitializer.adNative;
        AdSdkInitializer.adNative = ads;
        try {
            NewsViewModel dayPage = new NewsViewModel();
            dayPage.loadNews();
            MainScreen.waitFor(() -> dayPage.newsList.getValue() != null);
            // A day page's first item must be a news row, not an ad banner, when the SDK is null
            // or its request fails.
            assertEquals(MultipleEntity.ItemNewsSmallImageRight, dayPage.newsList.getValue().get(0).getItemType());
        } finally {
            AdSdkInitializer.adNative = initialized;
        }
    }

    @Test
    public void newsLoadsWithoutTheAdSdk() {
        // With no ad repository, the fragment's pull-up must still append news.
        fragment.viewModel.adRepository = null;
        newsLoadsWithoutABanner(null);
    }

    @Test
    public void newsLoadsWhenTheAdRequestFails() {
        TTAdNative failing = new TTAdNative(RuntimeEnvironment.getApplication()) {
            @Override
            public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                // Every native express ad request fails at once with an error code and message.
                listener.onError(20001, "no fill");
            }
        };
        // Both the fragment's repository and the global SDK field get the failing SDK, so the main
        // screen and the day page both take the error path.
        fragment.viewModel.adRepository.adNative = failing;
        newsLoadsWithoutABanner(failing);
    }

    @Test
    public void tappingANewsRowOpensItsPage() {
        int cards = fragment.adapter.getItemCount();
        pullUp(cards);
        News news = (News) fragment.adapter.getItem(cards + 1).getData();
        // Clicks the content view of the first news row, which is the small-image-right layout
        // seen in newsLoadsWithoutABanner.
        row(cards + 1).findViewById(R.id.news_right_image_content).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The web page receives the news source as its title and the news URL, both inside the
        // args bundle extra.
        assertEquals(news.getSource(), intent.getBundleExtra("args").getString("title"));
        assertEquals(news.getUrl(), intent.getBundleExtra("args").getString("url"));
    }

    @Test
    public void aDislikeRemovesTheAdRow() {
        // Four items means the three weather cards plus the ad row, which is expected at position
        // 2.
        MainScreen.waitFor(() -> fragment.adapter.getItemCount() == 4);
        assertEquals(MultipleEntity.ItemTemplateFeedAd, type(2));
        ((android.view.ViewGroup) row(2).findViewById(R.id.iv_listitem_express)).getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the first entry of the dislike dialog's list.
        shadowOf(dialog).clickOnItem(0);
        MainScreen.idle();
        // The ad row is gone and the fifteen-day card moves up into position 2.
        assertEquals(3, fragment.adapter.getItemCount());
        assertEquals(MultipleEntity.ForeCast15Days, type(2));
    }
}
