package com.talnolin.pet.kennel;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.mvp.bean.kennel.KennelBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.view.emptyview.EmptyViewState;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static com.talnolin.pet.kennel.KennelTest.KENNEL;
import static com.talnolin.pet.kennel.KennelTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Kennel jobs D8, D9, D15-D18: the kennel lists, a kennel's pets with their sort tabs and filter, its photos and
 * its evaluations, each opened by its route against the backend stand-in's seed (kennel 1 "柯基之家犬舍" with
 * level 2 and pets 团子, 豆豆, 奶糖, 大壮; kennel 2 "金色港湾宠物"; both owned by user 3).
 */
@RunWith(RobolectricTestRunner.class)
public class KennelListsTest {
    /**
     * Name of kennel 2 in the seed; the tests compare it with KennelTest.KENNEL, the name of
     * kennel 1.
     */
    private static final String OTHER = "金色港湾宠物";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Host.startWithServer(server.baseUrl());
        RetrofitClient.forceRebuild = true;
        // Every test starts as a guest; d18AssociatedKennelsNeedALogIn depends on this, and tests
        // that need a user log in themselves.
        AppState.currentUser.logout();
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        server.stop();
        // Removes the location that d8SameCityKennels sets, so later tests do not start located in
        // 杭州.
        System.clearProperty("baidu.location");
    }

    /**
     * The route must start an activity; Host.nextStartedActivity returns that intent, which
     * Host.open then brings up.
     */
    private static Activity open(Runnable route) {
        route.run();
        return Host.open(Host.nextStartedActivity());
    }

    /** Waits until the list has items, then returns them. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> items(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Waits for both an attached adapter and at least one item, so it never returns an empty
        // list; screens that end empty are checked through their NoDataOrErrorView instead.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A snapshot copy, so a later reload of the adapter cannot change a list a test is still
        // comparing.
        return new ArrayList<>(((BaseQuickAdapter<T, ?>) list.getAdapter()).getData());
    }

    private static List<String> kennelNames(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Object k : items(activity.getWindow().getDecorView())) {
            names.add(((KennelBean) k).getName());
        }
        return names;
    }

    private static List<String> petNames(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Object p : items(activity.getWindow().getDecorView())) {
            names.add(((TaoPetBean) p).getName());
        }
        return names;
    }

    @Test
    public void d8SameCityKennels() {
        // the app locates itself in 杭州 as it starts, where only kennel 2 is
        System.setProperty("baidu.location", "30.27,120.16,杭州");
        // The host is started again after the property is set, because the app reads its location
        // as it starts.
        Host.startWithServer(server.baseUrl());
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = open(AppRouter::openKennelCity);
        assertEquals(Arrays.asList(OTHER), kennelNames(activity));
        // a card opens that kennel's home
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        // The first card is kennel 2, the only one in 杭州, so the started intent must carry
        // kennelId 2.
        list.getChildAt(0).performClick();
        assertEquals(2, Host.nextStartedActivity().getIntExtra("kennelId", 0));
    }

    @Test
    public void d9ExcellentKennelsByLevel() {
        Activity activity = open(AppRouter::openExcellentKennel);
        // level 2 before level 0
        assertEquals(Arrays.asList(KENNEL, OTHER), kennelNames(activity));
    }

    @Test
    public void d18AssociatedKennelsOfTheOwner() {
        // User 13800000003 owns both seeded kennels, so both are listed, in the same order as the
        // excellent list.
        assertNotNull(Host.login("13800000003", "kennel123"));
        Activity activity = open(AppRouter::openKennelAssociated);
        assertEquals(Arrays.asList(KENNEL, OTHER), kennelNames(activity));
    }

    @Test
    public void d18AssociatedKennelsNeedALogIn() {
        Activity activity = open(AppRouter::openKennelAssociated);
        NoDataOrErrorView state = activity.findViewById(R.id.view_no_data);
        // Without a log-in the request fails; the test checks only that a toast appeared, not its
        // text.
        waitFor(() -> state.getState() == EmptyViewState.ERROR_DATA);
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void d15AllPetsWithSortTabsAndFilter() {
        Activity activity = open(() -> AppRouter.openKennelAllPet(1));
        // newest first
        assertEquals(Arrays.asList("团子", "豆豆", "奶糖", "大壮"), petNames(activity));
        TextView count = activity.findViewById(R.id.txt_count);
        waitFor(() -> count.getVisibility() == View.VISIBLE);
        // The count text must mention all 4 seeded pets.
        assertTrue(count.getText().toString().contains("4"));
        // 出售 lists the kennel's pets for sale, 配种 the others
        click(activity.getWindow().getDecorView(), "出售");
        // Compared inside waitFor because the tab reloads asynchronously: petNames waits only for
        // a non-empty list, which the previous tab's items already satisfy.
        waitFor(() -> Arrays.asList("团子", "豆豆").equals(petNames(activity)));
        click(activity.getWindow().getDecorView(), "配种");
        waitFor(() -> Arrays.asList("奶糖", "大壮").equals(petNames(activity)));
        click(activity.getWindow().getDecorView(), "综合");
        // 综合 brings back all four pets.
        waitFor(() -> petNames(activity).size() == 4);
        // the filter reply (104013) reaches the screen: the filter button opens the dialog with its choices
        activity.findViewById(R.id.txt_pet_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.texts(dialog).containsAll(Arrays.asList("公", "母", "3个月内")));
        click(dialog, "母");
        click(dialog, "完成");
        // Choosing 母 and pressing 完成 leaves the two female pets, in the same newest-first order.
        waitFor(() -> petNames(activity).size() == 2);
        assertEquals(Arrays.asList("团子", "奶糖"), petNames(activity));
        // the sell tab keeps the filter
        click(activity.getWindow().getDecorView(), "出售");
        // Of the two females, only 团子 is for sale, which shows the filter still applies on the
        // sell tab.
        waitFor(() -> petNames(activity).size() == 1);
        assertEquals(Arrays.asList("团子"), petNames(activity));
    }

    /** Clicks the view showing the text, or its nearest clickable parent. */
    private static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        // Labels often sit inside a clickable container, so the climb stops at the first clickable
        // ancestor, or at the top view if none is clickable.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Exact text match, not substring, and hidden views are skipped; the search is depth-first
        // in child order, so the first visible match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void d16PhotosByType() {
        Activity activity = open(() -> AppRouter.openKennelAllMedia(1));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // all 3, environment 2, honour 1
        int[] expected = {3, 2, 1};
        for (int type = 0; type < 3; type++) {
            pager.setCurrentItem(type);
            // Idling after each page change lets that page lay out and start loading before
            // items() waits on its list.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(type);
            assertEquals(expected[type], items(page.getView()).size());
        }
    }

    @Test
    public void d17AllEvaluations() {
        Activity activity = open(() -> AppRouter.openKennelEvaluate(1));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for row views rather than adapter data, because Host.texts reads the text shown in
        // the rows.
        waitFor(() -> list.getChildCount() > 0);
        assertTrue(Host.texts(list).contains("狗狗很爱吃"));
    }

    @Test
    public void d17KennelWithoutEvaluationsShowsNoData() {
        Activity activity = open(() -> AppRouter.openKennelEvaluate(2));
        NoDataOrErrorView state = activity.findViewById(R.id.view_no_data);
        // Kennel 2 has no evaluations in the seed, so items() would time out here; the empty
        // view's NO_DATA state is the signal instead.
        waitFor(() -> state.getState() == EmptyViewState.NO_DATA);
    }
}
