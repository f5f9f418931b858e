package com.talnolin.pet.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import com.talnolin.pet.ui.dialog.CommentDialog;
import com.talnolin.pet.ui.dialog.ShareDialog;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertNull;
import android.view.MotionEvent;
import com.talnolin.pet.mvp.bean.subject.RecoUser;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.EditText;
import com.talnolin.pet.mvp.bean.comment.CommentBean;
import com.talnolin.pet.ui.activity.dynamic.CommentReplyListActivity;
import com.talnolin.pet.ui.activity.dynamic.DynamicCommentActivity;
import com.talnolin.pet.ui.activity.dynamic.DynamicDetailsListActivity;
import com.talnolin.pet.ui.activity.dynamic.DynamicVideoDetailsListActivity;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.video.JiaoziVideo;
import com.vondear.rxtool.RxSPTool;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppConfig;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.mvp.api.FeedService;
import com.talnolin.pet.mvp.api.PetApi;
import com.talnolin.pet.mvp.bean.subject.RecoUsers;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.bean.user.UserFocusBean;
import com.talnolin.pet.mvp.network.ResponseTransformer;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.ui.activity.ImagePagerActivity;
import com.talnolin.pet.ui.activity.MainActivity;
import com.talnolin.pet.ui.fragment.home.FocusFragment;
import com.talnolin.pet.ui.fragment.home.FoundFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home tab jobs (A3, C1-C12, I2, I3, I5) through the app's own screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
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
        System.clearProperty("baidu.location");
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

    /** A3 + C3: Home opens on Found, which shows the posts the stand-in serves; a tap on a tile's picture opens it. */
    @Test
    public void foundShowsSeededPosts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment found = homePage(main, 1);
        RecyclerView list = list(found);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(contents(list).contains("豆豆第一次去海边"));
        tap(list, row(list, post(list, "豆豆第一次去海边")).findViewById(R.id.img_icon));
        assertEquals(DynamicDetailsListActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
    }

    /** C7: liking a post raises its count at once, and a reload from the stand-in keeps the like. */
    @Test
    public void likeOnFoundSurvivesReload() {
        Host.login("13800000002", "pet123456");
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

    /**
     * C1: Focus lists the posts of the users the logged-in user follows; once it follows no one, a pull to refresh
     * empties it at once and leaves it empty.
     */
    @Test
    public void focusListsFollowedUsersPosts() {
        Host.login("13800000002", "pet123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment focus = homePage(main, 0);
        RecyclerView list = list(focus);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        for (SubjectBean.DataBean item : posts(list)) {
            assertEquals(1, item.getUserId());
        }
        assertNotNull(post(list, "豆豆第一次去海边"));

        // user 2 stops following user 1 and topic 2, all it followed; a pull then finds the feed empty
        FeedService feeds = RetrofitClient.getInstance().createService(FeedService.class);
        feeds.followFeed(1, 1, 0).compose(ResponseTransformer.<UserFocusBean>create()).blockingFirst();
        feeds.followFeed(2, 6, 0).compose(ResponseTransformer.<UserFocusBean>create()).blockingFirst();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) focus.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // the pull empties the list: no row of the dropped posts stays on screen while the reply is awaited
        assertFalse(list.isShown() && list.getChildCount() > 0);
        // following nobody, the feed shows the follow tips and no posts
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount() == 1);
        assertTrue(posts(list).isEmpty());
    }

    /**
     * C1: a log-in, or a pull-to-refresh, that brings a full page after the list had ended lets the list load more
     * again: scrolled to the end, it adds the next page.
     */
    @Test
    public void focusLoadsMoreAfterARefresh() throws Exception {
        // the followed user 1 posts a page (10) more
        String token = Host.loginByHttp(server.baseUrl(), "13800000001", "pet123456");
        String imgs = URLEncoder.encode("[{\"url\":\"upload/1.jpg\",\"width\":1,\"height\":1}]", "UTF-8");
        for (int k = 0; k < 10; k++) {
            Host.post(server.baseUrl(), "feed/publish", token, "content=" + k + "&imgs=" + imgs);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FocusFragment focus = (FocusFragment) homePage(main, 0);
        RecyclerView list = list(focus);
        // a guest follows no one: Focus shows the follow tips, no posts
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount() == 1);
        Host.login("13800000002", "pet123456");
        waitFor(() -> posts(list).size() == 10);
        list.scrollBy(0, 100000);
        waitFor(() -> posts(list).size() > 10);
        int shown = posts(list).size();
        focus.onRefresh();
        waitFor(() -> posts(list).size() == 10);
        list.scrollBy(0, 100000);
        waitFor(() -> posts(list).size() == shown);
    }

    /**
     * A3 + C4: Nearby shows the kennels of the city the app located itself in as it started, with their distance, above
     * the posts that carry a place, nearest first, across the grid's full width.
     */
    @Test
    public void nearbyListsKennelsAndPosts() {
        // in Shanghai, by the 徐汇 post (1.5 km); the 浦东 post and kennel 1 are 10.1 km away, kennel 2 is in 杭州
        System.setProperty("baidu.location", "31.19,121.44,上海");
        Host.startWithServer(server.baseUrl());
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Found, Focus, then Nearby: the pager made Nearby's view beside Found, dropped it at Focus and makes it again
        homePage(main, 0);
        Fragment nearby = homePage(main, 2);
        RecyclerView list = list(nearby);
        waitFor(() -> posts(list).size() > 0);
        assertTrue(row(list, null).getWidth() > list.getWidth() / 2);
        assertEquals("新来的小猫一直躲在沙发下面", posts(list).get(0).getContent());
        RecyclerView kennels = row(list, null).findViewById(R.id.kennel_city_recyclerView);
        waitFor(() -> kennels.getAdapter().getItemCount() > 0);
        assertEquals(1, kennels.getAdapter().getItemCount());
        View kennel = kennels.getChildAt(0);
        assertEquals("柯基之家犬舍", ((TextView) kennel.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(string(R.string.distance) + "10.1", ((TextView) kennel.findViewById(R.id.txt_distance)).getText().toString());
        // the kennels' "more" shows its word
        assertEquals(1, Host.texts(row(list, null).findViewById(R.id.menu_top)).size());
        for (SubjectBean.DataBean item : posts(list)) {
            assertFalse(item.getAddr() == null || item.getAddr().isEmpty());
        }
    }

    /**
     * C5 + I2: an image post opens its detail list with the post first; a tap on its second picture opens the
     * full-screen pager there, each picture fetched from the stand-in and shown.
     */
    @Test
    public void imagePostOpensDetails() {
        AppRouter.openDynamicDetails(1);
        DynamicDetailsListActivity details = opened();
        RecyclerView list = details.findViewById(R.id.recyclerView);
        waitFor(() -> posts(list).size() > 0);
        SubjectBean.DataBean item = posts(list).get(0);
        assertEquals(1, item.getSubjectId());
        assertEquals("img", item.getMedia().get(0).getType());
        // the rows hold the players: none stands below the list
        ViewGroup page = (ViewGroup) ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0);
        for (int k = 0; k < page.getChildCount(); k++) {
            assertNotEquals(R.id.video, page.getChildAt(k).getId());
        }

        ViewGroup pictures = (ViewGroup) ((ViewGroup) row(list, item).findViewById(R.id.banner)).getChildAt(0);
        click(pictures.getChildAt(1));
        ImagePagerActivity pager = opened();
        ViewPager pages = pager.findViewById(R.id.pager);
        assertEquals(item.getMedia().size(), pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        waitFor(() -> pages.getChildCount() == item.getMedia().size() && IntStream.range(0, pages.getChildCount())
                .allMatch(k -> ((ImageView) pages.getChildAt(k).findViewById(R.id.image)).getDrawable() != null));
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
        Host.login("13800000002", "pet123456");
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
        Host.login("13800000002", "pet123456");
        AppRouter.openDynamicComment(1, 2, 2);
        DynamicCommentActivity comments = opened();
        ((EditText) comments.findViewById(R.id.et_comment_content)).setText("   ");
        assertEquals(string(R.string.input_comment_tip), toastAfter(() -> click(comments.findViewById(R.id.send_talk_image))));
    }

    /** C10: a reply to a comment shows in the comment's reply list. */
    @Test
    public void replyShowsInReplies() {
        Host.login("13800000001", "pet123456");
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

    static DynamicDetailsListActivity details(int subjectId) {
        AppRouter.openDynamicDetails(subjectId);
        DynamicDetailsListActivity details = opened();
        RecyclerView list = details.findViewById(R.id.recyclerView);
        waitFor(() -> posts(list).size() > 0);
        return details;
    }

    static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** C8 + I5: a comment typed in the dialog goes on top of the card's comments and raises its count. */
    @Test
    public void commentFromCard() {
        Host.login("13800000002", "pet123456");
        DynamicDetailsListActivity details = details(3);
        SubjectBean.DataBean item = posts(list(details)).get(0);
        int count = item.getCommentCount();
        click(row(list(details), item).findViewById(R.id.txt_input_comment));
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        dialog.getCommentEdit().setText("柯基什么时候可以接？");
        click(dialog.findViewById(R.id.send_talk_image));
        waitFor(() -> item.getCommentCount() == count + 1);
        assertEquals("柯基什么时候可以接？", item.getComments().get(0).getContent());
    }

    /** C8: an empty comment in the dialog is not sent; the screen asks for text. */
    @Test
    public void emptyCardCommentAsksForText() {
        Host.login("13800000002", "pet123456");
        DynamicDetailsListActivity details = details(3);
        SubjectBean.DataBean item = posts(list(details)).get(0);
        click(row(list(details), item).findViewById(R.id.txt_input_comment));
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        dialog.getCommentEdit().setText(" ");
        assertEquals(string(R.string.input_comment_centetn), toastAfter(() -> click(dialog.findViewById(R.id.send_talk_image))));
        assertEquals(0, item.getCommentCount() - posts(list(details)).get(0).getCommentCount());
    }

    /** C12: following a post's author is kept by the stand-in; a second tap unfollows. */
    @Test
    public void followAndUnfollowAuthor() {
        Host.login("13800000002", "pet123456");
        DynamicDetailsListActivity details = details(3);
        SubjectBean.DataBean item = posts(list(details)).get(0);
        assertEquals(0, item.getFollow());
        click(row(list(details), item).findViewById(R.id.tv_Focus));
        assertEquals(1, item.getFollow());
        details.finish();
        DynamicDetailsListActivity again = details(3);
        waitFor(() -> posts(list(again)).get(0).getFollow() == 1);
        SubjectBean.DataBean reloaded = posts(list(again)).get(0);
        click(row(list(again), reloaded).findViewById(R.id.tv_Focus));
        assertEquals(0, reloaded.getFollow());
        again.finish();
        DynamicDetailsListActivity third = details(3);
        assertEquals(0, posts(list(third)).get(0).getFollow());
    }

    /** C11: sharing goes to the share service, which is not available here, so the count stays. */
    @Test
    public void shareIsNotAvailable() {
        Host.login("13800000002", "pet123456");
        DynamicDetailsListActivity details = details(3);
        SubjectBean.DataBean item = posts(list(details)).get(0);
        int shares = item.getShareCount();
        click(row(list(details), item).findViewById(R.id.ly_shareCnt));
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.rl_delete).getVisibility());
        click(dialog.findViewById(R.id.rl_wechat));
        assertFalse(dialog.isShowing());
        assertEquals(shares, item.getShareCount());
    }

    /** C11: the author deletes an own post after confirming; Found no longer lists it. */
    @Test
    public void deleteOwnPost() {
        Host.login("13800000001", "pet123456");
        DynamicDetailsListActivity details = details(1);
        SubjectBean.DataBean item = posts(list(details)).get(0);
        click(row(list(details), item).findViewById(R.id.ly_shareCnt));
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.rl_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !server.hasPost(item.getSubjectId()));
        details.finish();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView found = list(homePage(main, 1));
        waitFor(() -> posts(found).size() > 0);
        assertNull(post(found, "豆豆第一次去海边"));
    }

    /** The recommended-users strip of the Focus feed, once its row is on screen. */
    static RecyclerView recoStrip(RecyclerView list) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null && holder.itemView.findViewById(R.id.ly_top).getVisibility() == View.VISIBLE) {
                RecyclerView strip = holder.itemView.findViewById(R.id.recommend_user_recyclerView);
                return strip.getAdapter() != null && strip.getAdapter().getItemCount() > 0 ? strip : null;
            }
        }
        return null;
    }

    /** Taps a view inside a row of a list, as a finger does, more than 500 ms after the tap before. */
    static void tap(RecyclerView list, View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int[] origin = new int[2];
        list.getLocationOnScreen(origin);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            event.setLocation(x - origin[0], y - origin[1]);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** C2: Focus recommends users in one row; dismissing one removes it, and the stand-in no longer recommends it. */
    @Test
    public void dismissRecommendedUser() {
        Host.login("13800000001", "pet123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(homePage(main, 0));
        waitFor(() -> recoStrip(list) != null);
        RecyclerView strip = recoStrip(list);
        // the strip and its "more" show inside their row's ly_top, and no other row shows a strip
        assertTrue(((TextView) ((View) strip.getParent()).findViewById(R.id.tv_subTitle)).getText().length() > 0);
        for (int k = 0; k < list.getChildCount(); k++) {
            View row = list.getChildAt(k);
            if (row.findViewById(R.id.ly_top) != null) {
                assertEquals(row.findViewById(R.id.ly_top).isShown(), row.findViewById(R.id.recommend_user_recyclerView).isShown());
            }
        }
        List<RecoUser> users = ((BaseQuickAdapter) strip.getAdapter()).getData();
        RecoUser first = users.get(0);
        int shown = users.size();
        tap(strip, strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_close));
        assertEquals(shown - 1, users.size());
        PetApi api = RetrofitClient.getInstance().createService(PetApi.class);
        waitFor(() -> {
            for (RecoUser user : api.getRecommendedUsers("").compose(ResponseTransformer.<RecoUsers>create()).blockingFirst().getList()) {
                if (user.getUserId() == first.getUserId()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** A3: tapping the Home tab again reloads the page on show. */
    @Test
    public void retapHomeReloads() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(homePage(main, 1));
        waitFor(() -> posts(list).size() > 0);
        SubjectBean.DataBean shown = posts(list).get(0);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0);
        click(tabs.getChildAt(0));
        waitFor(() -> posts(list).size() > 0 && posts(list).get(0) != shown);
        assertEquals(shown.getSubjectId(), posts(list).get(0).getSubjectId());
    }

    /** C6: off Wi-Fi the video pager asks before playing; once accepted, the choice is kept. */
    @Test
    public void videoOffWifiAsksFirst() {
        AppConfig.CURRENT_SUB_TAB = 0;
        AppRouter.openDynamicVideoDetails(4);
        DynamicVideoDetailsListActivity video = opened();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AppConfig.CURRENT_SUB_TAB);
        assertTrue(RxSPTool.getBoolean(video, "flow_auto_video", false));
    }
}
