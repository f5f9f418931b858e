package com.talnolin.pet.links;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.mvp.bean.ShareContent;
import com.talnolin.pet.mvp.bean.pet.BannerBean;
import com.talnolin.pet.mvp.bean.ShareUserBean;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.ui.dialog.ShareDialog;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * I4: a page's share button opens the share sheet; a platform runs the Umeng stand-in, which has no
 * platform to share to; the link shared is the one the deep link (A2) follows back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Host.startWithServer(server.baseUrl());
        RetrofitClient.forceRebuild = true;
        AppState.currentUser.logout();
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen the app opened, once it shows the given text (its data has come from the server). */
    private static Activity opened(String shown) {
        Activity page = Host.open(Host.nextStartedActivity());
        long end = System.currentTimeMillis() + 10000;
        while (!Host.texts(page.getWindow().getDecorView()).contains(shown)) {
            assertTrue("timed out: " + Host.texts(page.getWindow().getDecorView()), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return page;
    }

    /** Taps the page's share button, then WeChat on the sheet: the share stand-in runs and the sheet closes. */
    private static void shareFrom(Activity page) throws InterruptedException {
        // the pages ignore a tap within 500 ms of the last one they took
        Thread.sleep(510);
        page.findViewById(R.id.img_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        assertTrue(sheet.isShowing());
        // the sheet's delete row is only for the sharer's own posts
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.rl_delete).getVisibility());

        sheet.findViewById(R.id.rl_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertFalse(ShadowToast.showedToast(page.getString(R.string.share_error)));
        assertNull(shadowOf(page.getApplication()).getNextStartedActivity());
    }

    @Test
    public void eachPageSharesThroughTheShareStandIn() throws InterruptedException {
        AppRouter.openUserDetails(3);
        shareFrom(opened("老陈"));
        AppRouter.openPetDetail(4, 3);
        shareFrom(opened("金金"));
        AppRouter.openKennelDetails(1);
        shareFrom(opened("柯基之家犬舍"));
        AppRouter.openGoodsDetails(1, 11);
        // goods 1: its subtitle
        shareFrom(opened("鸡肉配方 全犬期"));
        AppRouter.openTopicDetails(1);
        shareFrom(opened("短腿也有大世界"));
    }

    @Test
    public void ownPostShareOffersDeleteAndKeepsTheCountWhenTheShareFails() throws InterruptedException {
        Host.login("13800000001", "pet123456");
        // post 1 of the seed is user 1's
        AppRouter.openDynamicDetails(1);
        Activity page = opened("豆豆第一次去海边");
        RecyclerView list = page.findViewById(R.id.recyclerView);
        View row = list.getLayoutManager().findViewByPosition(0);
        String count = ((TextView) row.findViewById(R.id.tv_shareCnt)).getText().toString();
        Thread.sleep(510);
        row.findViewById(R.id.ly_shareCnt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.rl_delete).getVisibility());

        // the stand-in reports the platform as not available through the post's share callback
        sheet.findViewById(R.id.rl_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertEquals(count, ((TextView) row.findViewById(R.id.tv_shareCnt)).getText().toString());
    }

    @Test
    public void aSharedLinkCarriesThePageAsABanner() {
        ShareContent content = PetUtils.buildShareContent(new ShareUserBean("老陈", null, 3));
        BannerBean banner = new Gson().fromJson(Uri.parse(content.getWebUrl()).getQueryParameter("data"), BannerBean.class);
        AppRouter.openBanner(banner);
        Intent next = Host.nextStartedActivity();
        assertEquals("com.talnolin.pet.ui.activity.user.UserDetailsActivity", next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra(AppRouter.USER_ID, 0));
    }

    @Test
    public void nothingToShareSaysSo() {
        AppRouter.openUserDetails(3);
        Activity page = opened("老陈");
        ShareDialog sheet = new ShareDialog(page, null);
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.rl_qq).performClick();
        // lets the sheet's click debouncing take taps again
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.share_error), ShadowToast.getTextOfLatestToast());
    }
}
