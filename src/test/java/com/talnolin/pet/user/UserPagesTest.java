package com.talnolin.pet.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.bean.user.FollowBean;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.ui.activity.MainActivity;
import com.talnolin.pet.ui.fragment.my.MyFragment;
import com.talnolin.pet.ui.fragment.user.UserDetailFragment;
import com.talnolin.pet.ui.fragment.user.details.UserCollectPetFragment;
import com.talnolin.pet.ui.fragment.user.details.UserDynamicItemFragment;
import com.talnolin.pet.util.AppRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A6 and G1-G7: the own page as the My tab, a user's page with its tabs, follows, fans and
 * recommendations, through the app's routes against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {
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

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(20);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks as a user does: the screens drop a click within 500 ms of the one before. */
    static void click(View view) {
        sleep(510);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean shows(Activity screen, String text) {
        return Host.texts(screen.getWindow().getDecorView()).contains(text);
    }

    static <T extends Activity> T started() {
        Intent intent = Host.nextStartedActivity();
        assertNotNull("no screen was started", intent);
        return Host.open(intent);
    }

    /** A user's page (G1) once its home page has loaded. */
    static Activity userPage(int userId) {
        AppRouter.openUserDetails(userId);
        Activity page = started();
        waitFor(() -> page.findViewById(R.id.scrollablelayout).getVisibility() == View.VISIBLE);
        return page;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> List<T> fragments(FragmentManager manager, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                out.add((T) f);
            }
            if (f.isAdded()) {
                out.addAll(fragments(f.getChildFragmentManager(), type));
            }
        }
        return out;
    }

    /** The contents of the posts a post list shows. */
    static List<String> posts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((SubjectBean.DataBean) o).getContent());
        }
        return out;
    }

    static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((FollowBean) o).getNickname());
        }
        return out;
    }

    /** The buttons a user's page shows: its own page's, or another's while not followed, or followed. */
    static List<String> buttons(Activity page) {
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.tv_info, R.id.fl_setting, R.id.fl_focus, R.id.txt_chat, R.id.rl_un_foncs, R.id.rl_chat}) {
            if (page.findViewById(id).isShown()) {
                out.addAll(Host.texts(page.findViewById(id)));
            }
        }
        return out;
    }

    /**
     * A6, B4, B9, I1: the My tab is the own page of the account logged in now; the drawer holds the My summary, whose
     * service centre row opens the server's help page.
     */
    @Test
    public void myTabShowsOwnPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0);
        // the tab is made while logged out, then the user logs in
        click(tabs.getChildAt(3));
        Host.login("13800000001", "pet123456");
        waitFor(() -> shows(main, "小满") && main.findViewById(R.id.rl_self).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("资料", "设置"), buttons(main));

        // the menu button opens the drawer, where the My summary shows the same user
        click(main.findViewById(R.id.img_back));
        assertTrue(fragments(main.getSupportFragmentManager(), MyFragment.class).size() == 1);
        waitFor(() -> "小满".equals(text(main, R.id.tv_nickname)));
        // 客服中心 opens the help page of the server the app uses
        click(main.findViewById(R.id.rl_service_center));
        assertEquals(server.baseUrl() + "static/csrmsg/csr.html", Host.nextStartedActivity().getStringExtra(AppRouter.URL));

        // logged out, the tab no longer shows that user
        AppState.currentUser.logout();
        shadowOf(Looper.getMainLooper()).idle();
        List<UserDetailFragment> pages = fragments(main.getSupportFragmentManager(), UserDetailFragment.class);
        assertEquals(1, pages.size());
        assertFalse(Host.texts(pages.get(0).getView()).contains("小满"));
    }

    /**
     * G1 + G5: following a user raises their fan count and lists them under the follower's follows; unfollowing a user
     * who follows back lowers it.
     */
    @Test
    public void followingRaisesFansAndListsTheUser() {
        Host.login("13800000001", "pet123456");
        Activity page = userPage(3);
        assertEquals("老陈", text(page, R.id.txt_name));
        assertEquals(Arrays.asList("关注", "私信"), buttons(page));
        int fans = Integer.parseInt(text(page, R.id.txt_fan_num));

        click(page.findViewById(R.id.fl_focus));
        assertEquals(String.valueOf(fans + 1), text(page, R.id.txt_fan_num));
        assertEquals(Arrays.asList("已关注", "私信"), buttons(page));

        // the server keeps it: the page loaded again counts the new fan
        Activity again = userPage(3);
        assertEquals(String.valueOf(fans + 1), text(again, R.id.txt_fan_num));
        assertEquals(Arrays.asList("已关注", "私信"), buttons(again));

        // the follower's own page opens the follows list, which names the user
        Activity own = userPage(1);
        click(own.findViewById(R.id.rl_focus));
        FragmentActivity follows = started();
        waitFor(() -> shows(follows, "老陈"));

        // users 1 and 2 follow each other
        Activity mutual = userPage(2);
        int mutualFans = Integer.parseInt(text(mutual, R.id.txt_fan_num));
        click(mutual.findViewById(R.id.fl_focus));
        assertEquals(String.valueOf(mutualFans - 1), text(mutual, R.id.txt_fan_num));
        assertEquals(View.VISIBLE, mutual.findViewById(R.id.rl_ohter_un_focus).getVisibility());
        Activity reloaded = userPage(2);
        assertEquals(String.valueOf(mutualFans - 1), text(reloaded, R.id.txt_fan_num));
    }

    /** G1: unfollowing a user who follows back (mutual, 3 becomes 2) ends the follow on the server too. */
    @Test
    public void unfollowingAMutualFollow() {
        Host.login("13800000001", "pet123456");
        Activity page = userPage(2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_ohter_focus).getVisibility());
        click(page.findViewById(R.id.rl_un_foncs));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_ohter_un_focus).getVisibility());

        Activity again = userPage(2);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_ohter_un_focus).getVisibility());
    }

    /** G1: chat opens a 1:1 conversation with the user's IM id. */
    @Test
    public void chatWithUser() {
        Host.login("13800000001", "pet123456");
        Activity page = userPage(3);
        click(page.findViewById(R.id.txt_chat));
        Intent chat = Host.nextStartedActivity();
        assertNotNull(chat);
        assertEquals("com.talnolin.pet.timchat.ui.ChatActivity", chat.getComponent().getClassName());
        assertEquals("u3", chat.getStringExtra("identify"));
    }

    /** G1: a logged-out tap on follow opens the log-in screen and changes nothing. */
    @Test
    public void followNeedsLogin() {
        Activity page = userPage(3);
        String fans = text(page, R.id.txt_fan_num);
        click(page.findViewById(R.id.fl_focus));
        Intent next = Host.nextStartedActivity();
        assertNotNull(next);
        assertEquals("com.talnolin.pet.ui.activity.user.LoginActivity", next.getComponent().getClassName());
        assertEquals(fans, text(page, R.id.txt_fan_num));
    }

    /** G2: a user's posts, all and video only. */
    @Test
    public void userPostsAllAndVideo() {
        Activity page = userPage(2);
        List<UserDynamicItemFragment> tabs = fragments(((FragmentActivity) page).getSupportFragmentManager(),
                UserDynamicItemFragment.class);
        assertEquals(2, tabs.size());
        RecyclerView all = tabs.get(0).getRecyclerView();
        waitFor(() -> posts(all).size() == 2);
        assertTrue(posts(all).contains("新来的小猫一直躲在沙发下面"));
        assertTrue(posts(all).contains("猫咪踩奶视频"));

        ViewPager pager = (ViewPager) tabs.get(0).getView().getParent();
        pager.setCurrentItem(1);
        RecyclerView video = tabs.get(1).getRecyclerView();
        waitFor(() -> posts(video).size() == 1);
        assertEquals("猫咪踩奶视频", posts(video).get(0));
    }

    /** G2: a long press on one's own post offers delete; once confirmed the post is gone from the server. */
    @Test
    public void deleteOwnPost() {
        Host.login("13800000001", "pet123456");
        Activity page = userPage(1);
        UserDynamicItemFragment tab = fragments(((FragmentActivity) page).getSupportFragmentManager(),
                UserDynamicItemFragment.class).get(0);
        RecyclerView all = tab.getRecyclerView();
        waitFor(() -> posts(all).size() == 2 && all.getChildCount() == 2);
        String content = posts(all).get(0);

        View item = all.getChildAt(0);
        assertFalse(item.findViewById(R.id.tv_delete).isShown());
        item.performLongClick();
        assertEquals(View.VISIBLE, item.findViewById(R.id.view_bg).getVisibility());
        click(item.findViewById(R.id.tv_delete));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        Activity again = userPage(1);
        RecyclerView list = fragments(((FragmentActivity) again).getSupportFragmentManager(),
                UserDynamicItemFragment.class).get(0).getRecyclerView();
        waitFor(() -> posts(list).size() == 1);
        assertTrue(!posts(list).contains(content));
    }

    /** G3 + G4: the collections tab (goods / pets) and the liked posts tab. */
    @Test
    public void collectionsAndLikes() {
        Host.login("13800000001", "pet123456");
        Activity page = userPage(1);
        ViewPager pager = page.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        waitFor(() -> shows(page, "新来的小猫一直躲在沙发下面"));

        // the collections tab: goods first (none collected), then pets
        pager.setCurrentItem(1);
        UserCollectPetFragment pets = fragments(((FragmentActivity) page).getSupportFragmentManager(),
                UserCollectPetFragment.class).get(0);
        ((ViewPager) pets.getView().getParent()).setCurrentItem(1);
        RecyclerView list = pets.getRecyclerView();
        // the row shows on screen
        waitFor(() -> Host.texts(list).contains("豆豆"));
        assertEquals("豆豆", ((TaoPetBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getName());
    }

    /** G6: a user's fans, and the title says whose. */
    @Test
    public void fans() {
        Host.login("13800000001", "pet123456");
        Activity page = userPage(1);
        click(page.findViewById(R.id.rl_fan));
        Activity fans = started();
        waitFor(() -> names(list(fans)).size() == 1);
        assertEquals("阿布", names(list(fans)).get(0));
        String mine = RuntimeEnvironment.getApplication().getString(R.string.fans_list,
                RuntimeEnvironment.getApplication().getString(R.string.my));
        assertTrue(shows(fans, mine));
    }

    /** G7: recommended users exclude the ones already followed. */
    @Test
    public void recommendations() {
        Host.login("13800000001", "pet123456");
        AppRouter.openRecommendFollow();
        Activity reco = started();
        waitFor(() -> shows(reco, "老陈"));
        assertTrue(!shows(reco, "阿布"));
    }
}
