/*
 * Robolectric tests of share links and of AppRouter's banner actions, each against a fresh local
 * backend server. link builds a view intent for the server's download page with a banner's JSON in
 * the data parameter. follow checks the manifest resolves it only to FlashActivity, runs that
 * activity, and returns the intents it started, oldest first, with the main screen required at the
 * head. The other tests call navigateByParams or openBanner directly and check the next started
 * intent's class and extras, or the coming-soon toast for actions with no page. setUp also
 * finishes any MainActivity left in ActivityStack by earlier tests.
 */
package com.talnolin.pet.links;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.mvp.bean.pet.BannerBean;
import com.talnolin.pet.mvp.bean.pet.Params;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.ui.activity.FlashActivity;
import com.talnolin.pet.ui.activity.MainActivity;
import com.talnolin.pet.ui.activity.WebActivity;
import com.talnolin.pet.util.ActivityStack;
import com.talnolin.pet.util.AppRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A2 and I1: a share link opened from outside starts FlashActivity, which opens the main screen and then
 * the page the link's banner names; the banner actions of AppRouter; a web banner's page gets the token.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * Toast AppRouter shows for an action it has no page for; tests check for it to tell an
     * unknown action from one that is quietly ignored.
     */
    private static final String COMING_SOON = "很快上线，敬请期待!";
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        app = Host.startWithServer(server.baseUrl());
        RetrofitClient.forceRebuild = true;
        AppState.currentUser.logout();
        ShadowToast.reset();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // a new process has no main screen yet; earlier tests' screens stay in the shared class loader
        ActivityStack.getInstance().finishActivity(MainActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The link form the app shares: the server's download page with the banner as `data`. */
    private Intent link(String data) {
        // Gives baseUrl + "static/dload.html?data=" followed by the banner JSON, which
        // appendQueryParameter encodes. setPackage keeps resolution inside this app, and the
        // BROWSABLE category is what a browser adds.
        Uri uri = Uri.parse(server.baseUrl() + "static/dload.html").buildUpon().appendQueryParameter("data", data).build();
        return new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
    }

    /**
     * Serialises a BannerBean with the given action and params id and url; Gson leaves out null
     * fields by default, so a null url is absent from the JSON.
     */
    private static String banner(int action, int id, String url) {
        BannerBean banner = new BannerBean();
        banner.setAction(action);
        Params params = new Params();
        params.setId(id);
        params.setUrl(url);
        banner.setParams(params);
        return new Gson().toJson(banner);
    }

    /**
     * Opens the link as the system would (the activity its filter resolves to, with the link's intent) and
     * returns the screens the app then starts, in the order it starts them.
     */
    private List<Intent> follow(Intent link) {
        // Exactly one activity must accept the link, and it must be FlashActivity.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(link, 0);
        assertEquals(1, found.size());
        assertEquals(FlashActivity.class.getName(), found.get(0).activityInfo.name);
        // setup takes FlashActivity through create, start and resume, and that is when it starts
        // the other screens.
        Robolectric.buildActivity(FlashActivity.class, link).setup();
        List<Intent> started = new ArrayList<>();
        // the host hands out the latest start first
        for (Intent i = Host.nextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            started.add(0, i);
        }
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        return started;
    }

    @Test
    public void petBannerLinkOpensThatPetAfterTheMainScreen() {
        // Action 3 with id 4 and no url.
        List<Intent> started = follow(link(banner(3, 4, null)));
        assertEquals(2, started.size());
        Intent pet = started.get(1);
        assertEquals("com.talnolin.pet.ui.activity.pet.PetDetailsActivity", pet.getComponent().getClassName());
        assertEquals(4, pet.getIntExtra(AppRouter.SUBJECT_ID, 0));
        // The subject type extra carries the banner action itself, 3.
        assertEquals(3, pet.getIntExtra(AppRouter.SUBJECT_TYPE, 0));

        // pet 4 of the seed is 金金
        Activity page = Host.open(pet);
        // A local wait loop: it advances the main looper but does not sleep, until the pet's name
        // shows anywhere in the window.
        long end = System.currentTimeMillis() + 10000;
        while (!Host.texts(page.getWindow().getDecorView()).contains("金金")) {
            assertTrue("pet page not shown", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void webBannerLinkOpensThePageWithTheToken() {
        // Logging in gives AppState a token for the web page's request header.
        Host.login("13800000002", "pet123456");
        String token = AppState.currentUser.getToken();
        assertNotNull(token);
        String page = server.baseUrl() + "static/csrmsg/csr.html";
        List<Intent> started = follow(link(banner(9, 0, page)));
        assertEquals(2, started.size());
        Intent web = started.get(1);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity screen = Host.open(web);
        WebView view = findWebView(screen.findViewById(R.id.ly_web));
        // The shadow WebView records the last URL loaded and the extra headers sent with it; the
        // token goes in a header named "token".
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        assertEquals(token, shadowOf(view).getLastAdditionalHttpHeaders().get("token"));

        // the page's title becomes the screen's title
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "客服中心");
        assertEquals("客服中心", ((TextView) screen.findViewById(R.id.title).findViewById(R.id.tv_title_text)).getText().toString());
    }

    @Test
    public void badJsonLinkOpensOnlyTheMainScreen() {
        // Truncated JSON: only the main screen starts and no toast is shown, so a banner that
        // fails to parse is dropped.
        assertEquals(1, follow(link("{action:3,params:")).size());
        assertFalse(ShadowToast.showedToast(COMING_SOON));
    }

    @Test
    public void eachBannerActionOpensItsPage() {
        // Each row is an action, the activity it must start and the extra that must carry the id
        // 5; actions 2 and 7 open the same screen.
        Object[][] cases = {
                {1, "com.talnolin.pet.ui.activity.user.UserDetailsActivity", AppRouter.USER_ID},
                {2, "com.talnolin.pet.ui.activity.dynamic.DynamicDetailsListActivity", AppRouter.SUBJECT_ID},
                {7, "com.talnolin.pet.ui.activity.dynamic.DynamicDetailsListActivity", AppRouter.SUBJECT_ID},
                {8, "com.talnolin.pet.ui.activity.pet.PetDetailsActivity", AppRouter.SUBJECT_ID},
                {4, "com.talnolin.pet.ui.activity.kennel.KennelDetailsActivity", AppRouter.KENNEL_ID},
                {6, "com.talnolin.pet.ui.activity.topic.TopicDetailsActivity", AppRouter.TOPIC_ID},
                {11, "com.talnolin.pet.ui.activity.mall.GoodsDetailsActivity", AppRouter.SUBJECT_ID},
        };
        for (Object[] c : cases) {
            // Arguments are action, id and url; no url is needed for these actions.
            AppRouter.navigateByParams((Integer) c[0], 5, null);
            Intent next = Host.nextStartedActivity();
            assertNotNull("action " + c[0], next);
            assertEquals("action " + c[0], c[1], next.getComponent().getClassName());
            assertEquals("action " + c[0], 5, next.getIntExtra((String) c[2], 0));
        }

        // Action 12 passes params.type on as the TYPE extra.
        BannerBean search = new Gson().fromJson("{\"action\":12,\"params\":{\"type\":2}}", BannerBean.class);
        AppRouter.openBanner(search);
        Intent next = Host.nextStartedActivity();
        assertEquals("com.talnolin.pet.ui.activity.SearchActivity", next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(AppRouter.TYPE, 0));

        // actions 10 and 13 need no params
        AppRouter.openBanner(new Gson().fromJson("{\"action\":10}", BannerBean.class));
        assertEquals("com.talnolin.pet.ui.activity.mall.MallTopicListActivity", Host.nextStartedActivity().getComponent().getClassName());
        AppRouter.openBanner(new Gson().fromJson("{\"action\":13}", BannerBean.class));
        assertEquals("com.talnolin.pet.ui.activity.pet.ExcellentKennelActivity", Host.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void actionsZeroAndFiveAndAWebBannerWithoutUrlOpenNothing() {
        // Action 0, action 5, a web banner with no url and a null banner must each start nothing
        // and show no toast.
        AppRouter.navigateByParams(0, 5, null);
        AppRouter.navigateByParams(5, 5, null);
        AppRouter.openBanner(new Gson().fromJson("{\"action\":9}", BannerBean.class));
        AppRouter.openBanner(null);
        assertNull(Host.nextStartedActivity());
        assertFalse(ShadowToast.showedToast(COMING_SOON));
    }

    @Test
    public void unknownActionSaysComingSoon() {
        // Action 14 has no page, so only the toast appears.
        AppRouter.openBanner(new Gson().fromJson("{\"action\":14,\"params\":{\"id\":5}}", BannerBean.class));
        assertEquals(COMING_SOON, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Depth-first search from view; returns the first WebView found, or null if the tree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
