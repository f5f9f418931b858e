/*
 * Tests of PetFilterView, whose getFilterParam gives a JSON object that maps each filter key to
 * the sum of its selected values and leaves out groups with nothing selected. The panel has one
 * row per filter group in ll_container, each holding text chips. The first test opens a kennel's
 * full pet list, waits for four pets and for the filter options, taps chips in the filter dialog
 * and waits for the reloaded list. The second builds a panel directly from fixed filters and
 * checks the sums, the "不限" chip, re-tapping a chip and cancel.
 */
package com.talnolin.pet.links;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.MoreFilterBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.ui.dialog.PetFilterDialog;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.view.PetFilterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * I6: the pet filter panel gives {filterKey: sum of the selected values}; the kennel's pet list reloads with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PetFilterTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Host.startWithServer(server.baseUrl());
        RetrofitClient.forceRebuild = true;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Unlike the kennel tests' wait, this one advances the main looper without sleeping between
     * polls.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Taps the chip with this text in the panel's row for the given group (rows in the filters' order). */
    private static void tap(PetFilterView panel, int row, String chip) {
        // Row index is the group's position in the filter list; every child in the row is read as
        // a TextView, and the first with matching text is clicked.
        ViewGroup item = (ViewGroup) ((ViewGroup) panel.findViewById(R.id.ll_container)).getChildAt(row);
        for (int i = 0; i < item.getChildCount(); i++) {
            if (chip.equals(((TextView) item.getChildAt(i)).getText().toString())) {
                item.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no chip " + chip);
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((TaoPetBean) o).getName());
        }
        return out;
    }

    @Test
    public void filteringAKennelsPetsShowsTheMatchingOnes() {
        AppRouter.openKennelAllPet(1);
        Activity page = Host.open(Host.nextStartedActivity());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Waits for the four pets and for the filter options, which come from a request of their
        // own.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && filtersLoaded(page));

        page.findViewById(R.id.txt_pet_filter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PetFilterDialog);
        PetFilterView panel = dialog.findViewById(R.id.fv_pet);
        // gender: male (1); age: under 3 months (1) + over 6 months (4)
        tap(panel, 0, "公");
        tap(panel, 1, "3个月内");
        tap(panel, 1, "6个月以上");
        // Done must close the dialog; the list then reloads with the selection.
        panel.findViewById(R.id.tv_done).performClick();
        assertFalse(dialog.isShowing());

        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Sorted, so the check does not depend on the order the server returns.
        assertEquals(Arrays.asList("大壮", "豆豆"), sorted(names(list)));
    }

    /** The filter options come in a request of their own, beside the first page, and show nowhere before 筛选. */
    private static boolean filtersLoaded(Activity page) {
        try {
            // Reads the activity's private field "filters" by reflection; a missing field or a
            // refused access fails the test as an AssertionError.
            Field filters = page.getClass().getDeclaredField("filters");
            filters.setAccessible(true);
            return filters.get(page) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> sorted(List<String> names) {
        // Sorts in place in natural order and returns the same list.
        names.sort(null);
        return names;
    }

    private static List<MoreFilterBean> filters() {
        // Two groups: gender with values 1 and 2, age with 1, 2 and 4. Each value is its own power
        // of two, so every selection gives a distinct sum, e.g. b + c = 6.
        return new Gson().fromJson("[{\"filter\":\"gender\",\"values\":[{\"value\":1,\"name\":\"公\"},{\"value\":2,\"name\":\"母\"}]},"
                + "{\"filter\":\"age\",\"values\":[{\"value\":1,\"name\":\"a\"},{\"value\":2,\"name\":\"b\"},{\"value\":4,\"name\":\"c\"}]}]",
                new TypeToken<List<MoreFilterBean>>() {
                }.getType());
    }

    private static Map<String, Integer> param(PetFilterView panel) {
        // Reads the panel's JSON into a map, so key order does not matter when comparing.
        return new Gson().fromJson(panel.getFilterParam(), new TypeToken<HashMap<String, Integer>>() {
        }.getType());
    }

    @Test
    public void selectionsSumPerGroupAndAnyClearsThem() {
        PetFilterView panel = new PetFilterView(RuntimeEnvironment.getApplication());
        panel.setData(filters());
        // With nothing selected the panel gives an empty object.
        assertEquals(new HashMap<>(), param(panel));

        tap(panel, 0, "公");
        tap(panel, 0, "母");
        tap(panel, 1, "b");
        tap(panel, 1, "c");
        Map<String, Integer> expected = new HashMap<>();
        // Gender 1 + 2 = 3 and age 2 + 4 = 6.
        expected.put("gender", 3);
        expected.put("age", 6);
        assertEquals(expected, param(panel));

        // "不限" clears its group; tapping a chip again drops it
        tap(panel, 0, "不限");
        tap(panel, 1, "c");
        expected.remove("gender");
        expected.put("age", 2);
        assertEquals(expected, param(panel));

        // cancel goes back to "不限" everywhere
        panel.findViewById(R.id.tv_cancel).performClick();
        assertEquals(new HashMap<>(), param(panel));
    }
}
