/*
 * Robolectric tests of the kennel details screen, each run against a fresh local backend server
 * that the app is pointed at in setUp. A test reaches the screen through openKennel, which routes
 * by AppRouter, opens the started intent and waits until the kennel name has arrived over the
 * network. tab moves the ViewPager and finds the page's fragment by class, then the test reads
 * rows, fan counts or adapter data. Network replies come in off the main thread, so every check on
 * loaded content goes through waitFor, which runs the main looper until a condition holds or ten
 * seconds pass.
 */
package com.talnolin.pet.kennel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.kennel.NewPetDayItem;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.ui.activity.kennel.KennelDetailsActivity;
import com.talnolin.pet.ui.fragment.pet.kenneldetail.KennelDetailsFeedFragment;
import com.talnolin.pet.ui.fragment.pet.kenneldetail.KennelDetailsHotFragment;
import com.talnolin.pet.ui.fragment.pet.kenneldetail.KennelDetailsNewestFragment;
import com.talnolin.pet.ui.fragment.pet.kenneldetail.KennelIntroduceDetailsFragment;
import com.talnolin.pet.util.AppRouter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Kennel jobs D10-D14: a kennel's home opened by its route, its follow button and its four tabs, against the
 * backend stand-in's seed (kennel 1 "柯基之家犬舍": pets 豆豆 and 团子 for sale, two more not for sale).
 */
@RunWith(RobolectricTestRunner.class)
public class KennelTest {
    /**
     * Name the server returns for kennel 1; it is compared with the screen's header after
     * openKennel.
     */
    static final String KENNEL = "柯基之家犬舍";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Order matters here: the server must be up before the app is started against its base
        // URL. The logout and toast reset keep one test's session and toasts out of the next.
        server = BackendServer.start();
        Host.startWithServer(server.baseUrl());
        RetrofitClient.forceRebuild = true;
        AppState.currentUser.logout();
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        // Stops the per-test server, so each test's setUp starts from the server's initial data.
        server.stop();
    }

    /**
     * Polls until done is true. Each round checks the ten-second deadline first, then advances the
     * main looper by 50 ms so posted callbacks run, then sleeps 20 ms of real time so background
     * network threads can deliver. An interrupt becomes an AssertionError, so the test fails
     * rather than looping on.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the list under the view shows rows, then returns their texts. */
    static List<String> rows(View root) {
        // getChildCount counts laid-out row views, not adapter items, so a return means rows are
        // on screen.
        RecyclerView list = root.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        return Host.texts(list);
    }

    /**
     * AppRouter only starts an intent here; the test takes it from Host and opens it itself.
     * getIntExtra defaults to 0, so a missing "kennelId" extra fails for any non-zero id. A
     * non-empty name means the details request has completed.
     */
    private static KennelDetailsActivity openKennel(int kennelId) {
        AppRouter.openKennelDetails(kennelId);
        Intent intent = Host.nextStartedActivity();
        assertEquals(kennelId, intent.getIntExtra("kennelId", 0));
        KennelDetailsActivity activity = Host.open(intent);
        TextView name = activity.findViewById(R.id.txt_name);
        waitFor(() -> name.getText().length() > 0);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(KennelDetailsActivity activity, int index, Class<T> cls) {
        // no smooth scroll: the pager settles at once and drops the pages out of reach, as it does on a device
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(index, false);
        // Runs pending fragment transactions, so the page just selected is attached before the
        // fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no tab " + cls.getSimpleName());
    }

    /**
     * Reads the follower count from txt_focus_num; a hidden count reads as 0.
     */
    private static int fans(Activity activity) {
        TextView count = activity.findViewById(R.id.txt_focus_num);
        if (count.getVisibility() != View.VISIBLE) {
            return 0;
        }
        // The regex drops the first non-digit and everything after it, so text such as "12粉丝"
        // parses as 12; the text must begin with its digits.
        return Integer.parseInt(count.getText().toString().replaceAll("\\D.*", ""));
    }

    private static String day(long seconds) {
        // Turns epoch seconds into milliseconds for Date, e.g. 1765100000 s becomes 1765100000000
        // ms, then formats it in the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    @Test
    public void d11KennelHomeShowsIntroPhotosPetsAndEvaluations() {
        KennelDetailsActivity activity = openKennel(1);
        assertEquals(KENNEL, ((TextView) activity.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("柯基 | 血统证书", ((TextView) activity.findViewById(R.id.txt_lable)).getText().toString());
        KennelIntroduceDetailsFragment home = tab(activity, 0, KennelIntroduceDetailsFragment.class);
        RecyclerView pets = home.getView().findViewById(R.id.rv_pet);
        RecyclerView evaluations = home.getView().findViewById(R.id.evaluate_recyclerview);
        // Waits for both lists at once: two for-sale pets and one evaluation.
        waitFor(() -> pets.getChildCount() == 2 && evaluations.getChildCount() == 1);
        // Snapshot of every text on the home page, kept to compare after the page is rebuilt.
        List<String> shown = Host.texts(home.getView());
        assertTrue(shown.contains("专业繁育彭布罗克柯基。"));
        // the newest pet for sale first
        assertTrue(shown.indexOf("团子") < shown.indexOf("豆豆"));
        assertTrue(shown.contains("狗狗很爱吃"));
        // three photos and the "more" cell
        assertEquals(4, ((RecyclerView) home.getView().findViewById(R.id.rv_photo)).getAdapter().getItemCount());

        // 动态 and back: the pager drops the home page's view and makes it again, with what it showed
        tab(activity, 3, KennelDetailsFeedFragment.class);
        tab(activity, 0, KennelIntroduceDetailsFragment.class);
        // home is the same fragment instance; only its view was rebuilt, and it must show the same
        // texts.
        assertEquals(shown, Host.texts(home.getView()));
    }

    @Test
    public void d11UnknownKennelShowsTheServerMessage() {
        // Id 99 is not a kennel on the server.
        AppRouter.openKennelDetails(99);
        KennelDetailsActivity activity = Host.open(Host.nextStartedActivity());
        // The error comes back asynchronously, so the toast is awaited before its text is checked.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("犬舍不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.scrollablelayout).getVisibility());
    }

    @Test
    public void d10FollowingAKennelRaisesItsFanCount() {
        // A logged-in account is needed for the follow to go through.
        assertNotNull(Host.login("13800000002", "pet123456"));
        KennelDetailsActivity activity = openKennel(1);
        int before = fans(activity);
        activity.findViewById(R.id.tv_focus).performClick();
        // Checked with no wait: the count rises on the screen as soon as the button is tapped.
        assertEquals(before + 1, fans(activity));
        // Each poll opens a fresh activity for kennel 1 until one shows the raised count.
        waitFor(() -> {
            // the server keeps the follow: a new visit shows the raised count
            KennelDetailsActivity again = openKennel(1);
            return fans(again) == before + 1;
        });
    }

    @Test
    public void d10FollowNeedsALogIn() {
        KennelDetailsActivity activity = openKennel(1);
        int before = fans(activity);
        // setUp logged the user out, so this tap must not change the count and must start the
        // login screen instead.
        activity.findViewById(R.id.tv_focus).performClick();
        assertEquals(before, fans(activity));
        Intent login = Host.nextStartedActivity();
        assertNotNull(login);
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void d12NewestPetsByDayNewestFirst() {
        KennelDetailsActivity activity = openKennel(1);
        KennelDetailsNewestFragment newest = tab(activity, 1, KennelDetailsNewestFragment.class);
        RecyclerView list = newest.getView().findViewById(R.id.recyclerView);
        // Waits on the adapter's item count, since the check below reads adapter data rather than
        // row views.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> shown = new ArrayList<>();
        // The adapter's data mixes NewPetDayItem day headers with TaoPetBean pets; headers give
        // their day and pets their name.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            shown.add(item instanceof NewPetDayItem ? ((NewPetDayItem) item).getDay() : ((TaoPetBean) item).getName());
        }
        // 团子 (ct 1765100000) and 豆豆 (ct 1765000000), each under its own day, the later day first
        assertEquals(Arrays.asList(day(1765100000L), "团子", day(1765000000L), "豆豆"), shown);
        assertFalse(shown.contains("大壮"));
        // a collect elsewhere reaches the pet of the later day too, past the first day's rows
        TaoPetBean doudou = (TaoPetBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(3);
        int collects = doudou.getCollectCount();
        // The count is asserted straight after post, so the list's handler must update the bean
        // while post is running.
        EventBus.getDefault().post(new LikeEventHolder(303, new LikeEventBean(doudou.getSubjectId(), 1, 0)));
        assertEquals(collects + 1, doudou.getCollectCount());
    }

    @Test
    public void d13HotPets() {
        KennelDetailsActivity activity = openKennel(1);
        // Passes through tab 1 before tab 2, so the hot tab is reached from its neighbour.
        tab(activity, 1, KennelDetailsNewestFragment.class);
        KennelDetailsHotFragment hot = tab(activity, 2, KennelDetailsHotFragment.class);
        List<String> shown = rows(hot.getView());
        assertTrue(shown.contains("团子") && shown.contains("豆豆"));
        assertFalse(shown.contains("奶糖"));
    }

    @Test
    public void d14KennelPosts() {
        KennelDetailsActivity activity = openKennel(1);
        tab(activity, 2, KennelDetailsHotFragment.class);
        KennelDetailsFeedFragment feed = tab(activity, 3, KennelDetailsFeedFragment.class);
        List<String> shown = rows(feed.getView());
        // The message shows the rows that were found when the check fails.
        assertTrue(shown.toString(), shown.contains("本周新到一窝柯基宝宝"));
        assertFalse(shown.contains("金毛洗澡日"));
    }
}
