/*
 * Robolectric tests that drive the search screen against a local BackendServer and check its hot
 * words, history, result tabs and the follow, collect and like actions. Each test opens a
 * SearchActivity through AppRouter and Host, enters a word with type(), and uses rows() to wait
 * for a tab's list before checking its texts. waitFor moves Robolectric's main looper forward
 * while real time passes, so replies from the server can arrive and be shown. Tests that change
 * server state tap a row, idle, then open a second screen and search again to read the stored
 * result. Host.login must come before the screen is opened, and pauseForClick before each tap.
 */
package com.talnolin.pet.search;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.database.history.HistoryDao;
import com.talnolin.pet.mvp.bean.HistoryBean;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.ui.activity.SearchActivity;
import com.talnolin.pet.ui.fragment.search.SearchDynamicFragment;
import com.talnolin.pet.ui.fragment.search.SearchKennelFragment;
import com.talnolin.pet.ui.fragment.search.SearchPetFragment;
import com.talnolin.pet.ui.fragment.search.SearchUserFragment;
import com.talnolin.pet.util.AppRouter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search jobs H1-H5: SearchActivity opened by its route, the word typed and sent with Enter, results from the
 * backend stand-in's seed data.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Started before each test and stopped after it; its baseUrl is what Host is pointed at.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Host.startWithServer(server.baseUrl());
        // Set after Host is pointed at the server and before any screen opens, so the test's first
        // request already sees it.
        RetrofitClient.forceRebuild = true;
        // Every test starts logged out with an empty history; the H1 checks count exact history
        // sizes and would fail on words left over from another test.
        AppState.currentUser.logout();
        HistoryDao.clearHistory();
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Type 0 goes through the plain route and any other value through the typed one. These tests
     * use 1 for kennel searches and 2 for pet searches.
     */
    private SearchActivity open(int type) {
        if (type == 0) {
            AppRouter.openSearch();
        } else {
            AppRouter.openSearchWithType(type);
        }
        // The screen is built from the intent that the router call just started, so the router
        // call must come first.
        return Host.open(Host.nextStartedActivity());
    }

    /**
     * Checks the condition, then advances the main looper 50 ms and sleeps 20 ms of real time, and
     * repeats until it holds. For example, a list filled on the third check passes after about 100
     * ms of looper time. The test fails after 10 s of wall-clock time.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // The deadline uses the real clock, because idling only moves Robolectric's clock
            // forward.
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
     * Sets the text and sends only an Enter key-up event. The search tests depend on that single
     * event to start the search.
     */
    private static void type(SearchActivity activity, String word) {
        EditText edit = activity.findViewById(R.id.search_editText);
        edit.setText(word);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Runs the work posted on the main thread; it does not wait for server replies, which is
        // why callers that need results use rows().
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(SearchActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no tab " + cls.getSimpleName());
    }

    /** Waits until the tab's list shows rows, then returns their texts. */
    private static List<String> rows(Fragment fragment) {
        // getView() must already be non-null, so the tab has to be created before this is called.
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        return Host.texts(list);
    }

    /**
     * Reads the tags as they are now, without waiting; callers wait first where the tags come from
     * the server.
     */
    private static List<String> tags(SearchActivity activity, int id) {
        TagFlowLayout layout = activity.findViewById(id);
        return Host.texts(layout);
    }

    /** A tap at the centre of a view, sent through the window as a finger would. */
    private static void tap(SearchActivity activity, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // For example, a view at (100, 200) that is 80 by 40 gets a tap at (140, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        // Sent to the decor view, so the window's hit testing picks the target, unlike
        // performClick. The up event is timed 50 ms after the down event.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        // Assumes the view with this id is a TextView; any other view type throws
        // ClassCastException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void pauseForClick() {
        try {
            // the screens ignore a click within 500 ms of the last one they took
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    // H1
    @Test
    public void hotWordsHistoryAndClear() {
        SearchActivity activity = open(0);
        // The hot words arrive from the server, so the test waits for the tags before counting
        // exactly three.
        waitFor(() -> ((TagFlowLayout) activity.findViewById(R.id.hot_flowlayout)).getChildCount() > 0);
        assertEquals(3, tags(activity, R.id.hot_flowlayout).size());
        assertTrue(tags(activity, R.id.hot_flowlayout).contains("狗粮"));

        // a tapped hot word runs the search and joins the history
        ((TagFlowLayout) activity.findViewById(R.id.hot_flowlayout)).getChildAt(1).performClick();
        // Tapping a hot word puts it in the box and swaps the hot-word panel for the result tabs.
        assertEquals("狗粮", ((EditText) activity.findViewById(R.id.search_editText)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_search_tab).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_search_hot).getVisibility());
        // A second, different word, so the history holds two entries.
        type(activity, "奶糖");

        // A new screen reads the stored history. Both words must be present, but their order is
        // not checked here.
        SearchActivity again = open(0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_history_search).getVisibility());
        assertEquals(2, tags(again, R.id.history_flowlayout).size());
        assertTrue(tags(again, R.id.history_flowlayout).containsAll(java.util.Arrays.asList("奶糖", "狗粮")));

        // The hot-word tap fell inside the click window, so the delete tap waits it out.
        pauseForClick();
        again.findViewById(R.id.history_delete).performClick();
        // ButterKnife turns clicks back on through the main looper
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, again.findViewById(R.id.rl_history_search).getVisibility());
        // Deleting clears the stored history as well as hiding the panel.
        assertTrue(HistoryDao.loadRecentHistory().isEmpty());
    }

    // H1: an empty box is not searched
    @Test
    public void emptySearchShowsTip() {
        SearchActivity activity = open(0);
        // Input made only of spaces counts as empty: the tip toast shows, the hot-word panel
        // stays, and nothing is stored.
        type(activity, "   ");
        assertEquals(activity.getString(R.string.search_tip_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_search_hot).getVisibility());
        assertTrue(HistoryDao.loadRecentHistory().isEmpty());
    }

    // H1: a word is kept once, the newest first
    @Test
    public void historyKeepsEachWordOnceNewestFirst() {
        SearchActivity activity = open(0);
        type(activity, "柯基");
        type(activity, "狗粮");
        // The first word is searched again, and the stored list must still hold exactly two
        // entries, in the order asserted below.
        type(activity, "柯基");
        List<String> words = new ArrayList<>();
        for (HistoryBean bean : HistoryDao.loadRecentHistory()) {
            words.add(bean.getContent());
        }
        assertEquals(java.util.Arrays.asList("狗粮", "柯基"), words);
    }

    // H2
    @Test
    public void searchUsers() {
        SearchActivity activity = open(0);
        type(activity, "小满");
        List<String> rows = rows(tab(activity, SearchUserFragment.class));
        assertTrue(rows.contains("小满"));
        assertTrue(rows.contains("和柯基一起长大"));
        // The results are filtered by the word, so another seeded user's name must not appear.
        assertFalse(rows.contains("阿布"));
    }

    // H2: follow from a result row; a later search shows the state the server keeps
    @Test
    public void followUserFromResults() {
        // Logs in before the screen opens. assertNotNull fails the test if login returns nothing.
        assertNotNull(Host.login("13800000001", "pet123456"));
        SearchActivity activity = open(0);
        type(activity, "老陈");
        SearchUserFragment users = tab(activity, SearchUserFragment.class);
        // Before the tap, the row must show the not-followed label.
        assertTrue(rows(users).contains(activity.getString(R.string.focus_text)));
        RecyclerView list = users.getView().findViewById(R.id.recyclerView);
        pauseForClick();
        // tap() sends real touch events to the follow button of the first row.
        tap(activity, list.getChildAt(0).findViewById(R.id.tv_focus));
        // The row must switch to the followed label straight after the tap, before any more
        // idling.
        assertTrue(Host.texts(list).contains(activity.getString(R.string.followed_text)));
        // Lets the work posted by the tap run before a second screen is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        SearchActivity again = open(0);
        type(again, "老陈");
        // A fresh search has to load the followed state from the server.
        assertTrue(rows(tab(again, SearchUserFragment.class)).contains(again.getString(R.string.followed_text)));
    }

    // H2: logged out, a follow tap opens the login screen and the row keeps its state
    @Test
    public void followUserNeedsLogin() {
        SearchActivity activity = open(0);
        type(activity, "阿布");
        SearchUserFragment users = tab(activity, SearchUserFragment.class);
        // Called only to wait until the list has rows.
        rows(users);
        RecyclerView list = users.getView().findViewById(R.id.recyclerView);
        pauseForClick();
        tap(activity, list.getChildAt(0).findViewById(R.id.tv_focus));
        // The next started activity must be the login screen, and the row must keep the
        // not-followed label.
        assertTrue(Host.nextStartedActivity().getComponent().getClassName().endsWith(".LoginActivity"));
        assertTrue(Host.texts(list).contains(activity.getString(R.string.focus_text)));
    }

    // H3
    @Test
    public void searchKennels() {
        SearchActivity activity = open(1);
        type(activity, "柯基之家");
        List<String> rows = rows(tab(activity, SearchKennelFragment.class));
        assertTrue(rows.contains("柯基之家犬舍"));
        // Another seeded kennel's name must not appear for this word.
        assertFalse(rows.contains("金色港湾宠物"));
    }

    // H3: follow a kennel from its row; a later search shows the server's state
    @Test
    public void followKennelFromResults() {
        assertNotNull(Host.login("13800000001", "pet123456"));
        SearchActivity activity = open(1);
        type(activity, "金色港湾");
        SearchKennelFragment kennels = tab(activity, SearchKennelFragment.class);
        // The kennel row must first show the not-followed label.
        assertTrue(rows(kennels).contains(activity.getString(R.string.focus_text)));
        RecyclerView list = kennels.getView().findViewById(R.id.recyclerView);
        pauseForClick();
        tap(activity, list.getChildAt(0).findViewById(R.id.tv_focus));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        SearchActivity again = open(1);
        type(again, "金色港湾");
        assertTrue(rows(tab(again, SearchKennelFragment.class)).contains(again.getString(R.string.followed_text)));
    }

    // H4
    @Test
    public void searchPets() {
        SearchActivity activity = open(2);
        type(activity, "豆豆");
        List<String> rows = rows(tab(activity, SearchPetFragment.class));
        assertTrue(rows.contains("豆豆"));
        assertFalse(rows.contains("团子"));
    }

    // H4: collect a pet from its card; a later search shows one more collect
    @Test
    public void collectPetFromResults() {
        assertNotNull(Host.login("13800000001", "pet123456"));
        SearchActivity activity = open(2);
        type(activity, "团子");
        SearchPetFragment pets = tab(activity, SearchPetFragment.class);
        rows(pets);
        RecyclerView list = pets.getView().findViewById(R.id.recyclerView);
        // Reads the current count before the tap. parseInt throws if the label is not a whole
        // number.
        int before = Integer.parseInt(text(list.getChildAt(0), R.id.tv_favorite));
        pauseForClick();
        tap(activity, list.getChildAt(0).findViewById(R.id.tv_favorite));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        SearchActivity again = open(2);
        type(again, "团子");
        SearchPetFragment pets2 = tab(again, SearchPetFragment.class);
        rows(pets2);
        RecyclerView list2 = pets2.getView().findViewById(R.id.recyclerView);
        // The first row of the new search must show the count plus one; for example, 4 before the
        // tap must read 5.
        assertEquals(String.valueOf(before + 1), text(list2.getChildAt(0), R.id.tv_favorite));
    }

    // H5
    @Test
    public void searchPosts() {
        SearchActivity activity = open(0);
        type(activity, "海边");
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(3);
        // Lets the page switch to index 3 run before tab() looks through the fragments.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = rows(tab(activity, SearchDynamicFragment.class));
        assertTrue(rows.contains("豆豆第一次去海边"));
        assertFalse(rows.contains("金毛洗澡日"));

        // a kennel's post of a pet for sale is a business card: its tag, price and certification show
        SearchActivity again = open(0);
        type(again, "柯基宝宝");
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> card = rows(tab(again, SearchDynamicFragment.class));
        // Passing the row texts as the message shows them all if the check fails. The price must
        // show with two decimals.
        assertTrue(card.toString(), card.containsAll(java.util.Arrays.asList(again.getString(R.string.sell), "3500.00", "CKU认证")));
    }
    // H5: like a post from its card; a later search shows one more like
    @Test
    public void likePostFromResults() {
        assertNotNull(Host.login("13800000001", "pet123456"));
        SearchActivity activity = open(0);
        type(activity, "海边");
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        SearchDynamicFragment posts = tab(activity, SearchDynamicFragment.class);
        rows(posts);
        RecyclerView list = posts.getView().findViewById(R.id.recyclerView);
        int before = Integer.parseInt(text(list.getChildAt(0), R.id.tv_praiseCnt));
        pauseForClick();
        // Uses performClick on the like layout rather than tap(), so window touch dispatch is not
        // involved here.
        list.getChildAt(0).findViewById(R.id.ly_praiseCnt).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        SearchActivity again = open(0);
        type(again, "海边");
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        SearchDynamicFragment posts2 = tab(again, SearchDynamicFragment.class);
        rows(posts2);
        RecyclerView list2 = posts2.getView().findViewById(R.id.recyclerView);
        // The new search must show the like count plus one, loaded from the server.
        assertEquals(String.valueOf(before + 1), text(list2.getChildAt(0), R.id.tv_praiseCnt));
    }
}
