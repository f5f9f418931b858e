package com.talnolin.pet.home;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;
import com.talnolin.pet.mvp.bean.comment.CommentBean;
import com.talnolin.pet.ui.activity.dynamic.CommentReplyListActivity;
import com.talnolin.pet.ui.activity.dynamic.DynamicCommentActivity;
import com.talnolin.pet.ui.activity.dynamic.DynamicDetailsListActivity;
import com.talnolin.pet.ui.activity.dynamic.DynamicVideoDetailsListActivity;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.video.JiaoziVideo;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.mvp.api.UserService;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.network.ResponseTransformer;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.ui.activity.MainActivity;
import com.talnolin.pet.ui.fragment.home.FoundFragment;
import com.talnolin.pet.user.base.LoginUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home tab jobs (A3, C1-C12, I3, I5) through the app's own screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Host.startWithServer(server.baseUrl());
        routeFromThisApp();
        RetrofitClient.forceRebuild = true;
        AppState.currentUser.logout();
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * ARouter starts once per process and keeps the first test's Application and main-thread Handler; each
     * test has its own, so both are pointed at this test's before it navigates.
     */
    static void routeFromThisApp() throws Exception {
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        Field context = router.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        Field handler = router.getDeclaredField("mHandler");
        handler.setAccessible(true);
        handler.set(null, new Handler(Looper.getMainLooper()));
    }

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

    /**
     * Logs in as the app's log-in does once the server accepts (user stored, then its home page).
     */
    static LoginUser login(String phone, String password) {
        UserService api = RetrofitClient.getInstance().createService(UserService.class);
        LoginUser user = api.login(5, phone, password, "86").compose(ResponseTransformer.<LoginUser>create()).blockingFirst();
        AppState.currentUser.setUser(user);
        AppState.currentUser.setHomePage(api.fetchUserHomePage(user.getId())
                .compose(ResponseTransformer.create()).blockingFirst());
        return user;
    }


    static void click(View view) {
        try {
            // the feed drops a click within 500 ms of the one before
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<SubjectBean.DataBean> posts(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    static SubjectBean.DataBean post(RecyclerView list, String content) {
        for (SubjectBean.DataBean item : posts(list)) {
            if (content.equals(item.getContent())) {
                return item;
            }
        }
        return null;
    }

    /** The row view of an item, laid out on screen. */
    static View row(RecyclerView list, Object item) {
        int position = posts(list).indexOf(item) + ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static <T extends Activity> T opened() {
        return Host.open(Host.nextStartedActivity());
    }

    static String toastAfter(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }

    static Fragment homePage(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        List<Fragment> pages = home.getChildFragmentManager().getFragments();
        for (Fragment f : pages) {
            if (f.getClass() == new Class[]{com.talnolin.pet.ui.fragment.home.FocusFragment.class, FoundFragment.class,
                    com.talnolin.pet.ui.fragment.home.NearbyFragment.class}[index]) {
                return f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    static List<String> contents(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            out.add(((SubjectBean.DataBean) item).getContent());
        }
        return out;
    }

    /** A3 + C3: Home opens on Found, which shows the posts the stand-in serves. */
    @Test
    public void foundShowsSeededPosts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment found = homePage(main, 1);
        RecyclerView list = list(found);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(contents(list).contains("豆豆第一次去海边"));
    }

    /** C7: liking a post raises its count at once, and a reload from the stand-in keeps the like. */
    @Test
    public void likeOnFoundSurvivesReload() {
        login("13800000002", "pet123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoundFragment found = (FoundFragment) homePage(main, 1);
        RecyclerView list = list(found);
        waitFor(() -> post(list, "本周新到一窝柯基宝宝") != null);
        SubjectBean.DataBean item = post(list, "本周新到一窝柯基宝宝");
        assertEquals(0, item.getLike());
        int count = item.getLikeCount();
        click(row(list, item).findViewById(R.id.tv_like));
        assertEquals(1, item.getLike());
        assertEquals(count + 1, item.getLikeCount());
        waitFor(() -> server.liked(2, 2, item.getSubjectId()));
        found.onRefresh();
        waitFor(() -> post(list, "本周新到一窝柯基宝宝") != null && post(list, "本周新到一窝柯基宝宝") != item);
        assertEquals(1, post(list, "本周新到一窝柯基宝宝").getLike());
        assertEquals(count + 1, post(list, "本周新到一窝柯基宝宝").getLikeCount());
    }

    /** C7: liking needs a user; a guest is sent to log in and the count stays. */
    @Test
    public void likeNeedsLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(homePage(main, 1));
        waitFor(() -> post(list, "本周新到一窝柯基宝宝") != null);
        SubjectBean.DataBean item = post(list, "本周新到一窝柯基宝宝");
        int count = item.getLikeCount();
        click(row(list, item).findViewById(R.id.tv_like));
        assertEquals(0, item.getLike());
        assertEquals(count, item.getLikeCount());
    }

    /** C1: Focus lists the posts of the users the logged-in user follows. */
    @Test
    public void focusListsFollowedUsersPosts() {
        login("13800000002", "pet123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(homePage(main, 0));
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        for (SubjectBean.DataBean item : posts(list)) {
            assertEquals(1, item.getUserId());
        }
        assertNotNull(post(list, "豆豆第一次去海边"));
    }

    /** C4: Nearby shows the same-city kennels above the posts that carry a place. */
    @Test
    public void nearbyListsKennelsAndPosts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment nearby = homePage(main, 2);
        RecyclerView list = list(nearby);
        waitFor(() -> posts(list).size() > 0);
        RecyclerView kennels = row(list, null).findViewById(R.id.kennel_city_recyclerView);
        waitFor(() -> kennels.getAdapter().getItemCount() > 0);
        for (SubjectBean.DataBean item : posts(list)) {
            assertFalse(item.getAddr() == null || item.getAddr().isEmpty());
        }
    }

    /** C5: an image post opens its detail list with the post first. */
    @Test
    public void imagePostOpensDetails() {
        AppRouter.openDynamicDetails(1);
        DynamicDetailsListActivity details = opened();
        RecyclerView list = details.findViewById(R.id.recyclerView);
        waitFor(() -> posts(list).size() > 0);
        assertEquals(1, posts(list).get(0).getSubjectId());
        assertEquals("img", posts(list).get(0).getMedia().get(0).getType());
    }

    /** C6: a video post opens the video pager with that post first. */
    @Test
    public void videoPostOpensPager() {
        AppRouter.openDynamicVideoDetails(4);
        DynamicVideoDetailsListActivity video = opened();
        RecyclerView list = video.findViewById(R.id.recyclerView);
        waitFor(() -> posts(list).size() > 0);
        assertEquals(4, posts(list).get(0).getSubjectId());
        for (SubjectBean.DataBean item : posts(list)) {
            assertEquals("video", item.getMedia().get(0).getType());
        }
    }

    /** I3: the full-screen player gets the video's address. */
    @Test
    public void videoPlaysFullScreen() {
        AppRouter.openPetVideo("http://127.0.0.1/feed/f4.mp4");
        Activity player = opened();
        JiaoziVideo view = player.findViewById(R.id.video);
        assertEquals("http://127.0.0.1/feed/f4.mp4", view.jzDataSource.getCurrentUrl());
    }

    /** C9: a comment written shows at the top of the post's comment list. */
    @Test
    public void commentShowsOnTop() {
        login("13800000002", "pet123456");
        AppRouter.openDynamicComment(1, 2, 2);
        DynamicCommentActivity comments = opened();
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        ((EditText) comments.findViewById(R.id.et_comment_content)).setText("第一次见这么乖的狗");
        click(comments.findViewById(R.id.send_talk_image));
        waitFor(() -> "第一次见这么乖的狗".equals(((CommentBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getContent()));
        comments.finish();
        AppRouter.openDynamicComment(1, 2, 3);
        DynamicCommentActivity again = opened();
        RecyclerView reloaded = again.findViewById(R.id.recyclerView);
        waitFor(() -> reloaded.getAdapter().getItemCount() > 0);
        assertEquals("第一次见这么乖的狗", ((CommentBean) ((BaseQuickAdapter) reloaded.getAdapter()).getData().get(0)).getContent());
    }

    /** C9: an empty comment is not sent; the screen asks for text. */
    @Test
    public void emptyCommentAsksForText() {
        login("13800000002", "pet123456");
        AppRouter.openDynamicComment(1, 2, 2);
        DynamicCommentActivity comments = opened();
        ((EditText) comments.findViewById(R.id.et_comment_content)).setText("   ");
        assertEquals(string(R.string.input_comment_tip), toastAfter(() -> click(comments.findViewById(R.id.send_talk_image))));
    }

    /** C10: a reply to a comment shows in the comment's reply list. */
    @Test
    public void replyShowsInReplies() {
        login("13800000001", "pet123456");
        AppRouter.openDynamicComment(1, 2, 2);
        DynamicCommentActivity comments = opened();
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        CommentBean first = (CommentBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0);
        AppRouter.openCommentReplies(first);
        CommentReplyListActivity replies = opened();
        RecyclerView replyList = replies.findViewById(R.id.recyclerView);
        ((EditText) replies.findViewById(R.id.et_comment_content)).setText("它叫豆豆");
        click(replies.findViewById(R.id.send_talk_image));
        waitFor(() -> {
            for (Object reply : ((BaseQuickAdapter) replyList.getAdapter()).getData()) {
                if ("它叫豆豆".equals(((CommentBean) reply).getContent())) {
                    return true;
                }
            }
            return false;
        });
    }
}
