package com.talnolin.pet.pet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppConfig;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.event.OpenMenuEvent;
import com.talnolin.pet.mvp.api.UserService;
import com.talnolin.pet.mvp.bean.pet.PetSortModelBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.network.ResponseTransformer;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.ui.activity.MainActivity;
import com.talnolin.pet.ui.activity.SearchActivity;
import com.talnolin.pet.ui.activity.mall.GoodsDetailsActivity;
import com.talnolin.pet.ui.activity.mall.MallTopicListActivity;
import com.talnolin.pet.ui.activity.pet.ExcellentKennelActivity;
import com.talnolin.pet.ui.activity.mall.MallFillOrderActivity;
import com.talnolin.pet.ui.activity.order.OrderPayActivity;
import com.talnolin.pet.ui.fragment.mainpet.MainPetFragment;
import com.talnolin.pet.ui.activity.pet.AllPetActivity;
import com.talnolin.pet.ui.activity.pet.PetBreedChoiceActivity;
import com.talnolin.pet.ui.activity.pet.PetDetailsActivity;
import com.talnolin.pet.ui.activity.pet.RelationActivity;
import com.talnolin.pet.ui.activity.pet.RewardDetailActivity;
import com.talnolin.pet.ui.adapter.TaoPetAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PinyinUtil;
import com.talnolin.pet.view.PetFilterView;
import com.talnolin.pet.view.emptyview.EmptyViewState;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.talnolin.pet.view.filter.PetFilterItemView;

import backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pet tab, pet lists, breeds, collecting, a pet's page, pedigree and honours (A4, D1-D7), against the backend
 * stand-in; expected values come from the seed the stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class PetTest {
    private BackendServer server;
    private JsonObject seed;
    private ActivityController<MainActivity> mainController;
    private MainPetFragment petFragment;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Host.startWithServer(server.baseUrl());
        RetrofitClient.forceRebuild = true;
        AppState.currentUser.logout();
        AppState.petSortModelsCache.clear();
        AppState.selectedPetSortModels.clear();
        AppState.searchKeywords = null;
        ShadowToast.reset();
        seed = new JsonParser().parse(new InputStreamReader(getClass().getResourceAsStream("/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @After
    public void tearDown() {
        // the bus outlives the test: the main screen's pages unregister when it is destroyed
        if (mainController != null) {
            mainController.pause().stop().destroy();
        }
        server.stop();
    }

    private MainActivity startMain() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        return mainController.get();
    }

    private static void waitFor(BooleanSupplier done) {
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

    /** The host draws no frames, and a drawer slides only as frames are drawn: this draws the screen while it waits. */
    private static void waitForFrames(Activity screen, BooleanSupplier done) {
        View window = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            window.draw(canvas);
            return done.getAsBoolean();
        });
    }

    /** The app drops a click within 500 ms of the one before. */
    private static void pause() {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void click(View view) {
        pause();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view inside a list row, as a finger would: the list's touch listeners see the tap. */
    private static void tap(RecyclerView list, View target) {
        pause();
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        int[] listAt = new int[2];
        list.getLocationOnScreen(listAt);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            event.offsetLocation(-listAt[0], -listAt[1]);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open() {
        T screen = Host.open(Host.nextStartedActivity());
        return screen;
    }

    /** Names of the seeded pets for sale that pass the test, in any order. */
    private List<String> seededPets(Predicate<JsonObject> test) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("pets")) {
            JsonObject pet = e.getAsJsonObject();
            if (pet.get("forSale").getAsInt() == 1 && test.test(pet)) {
                names.add(pet.get("name").getAsString());
            }
        }
        names.sort(String::compareTo);
        return names;
    }

    private static List<String> shown(TaoPetAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (TaoPetBean pet : adapter.getData()) {
            names.add(pet.getName());
        }
        names.sort(String::compareTo);
        return names;
    }

    private static TaoPetAdapter adapterOf(Activity screen) {
        return (TaoPetAdapter) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
    }

    /** The view of the pet tab's channel page for a species id (0: recommended), while that page has it. */
    private View channelView(int speciesId) {
        for (Fragment page : petFragment.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("id") == speciesId && page.getView() != null) {
                return page.getView();
            }
        }
        return null;
    }

    /** The pet grid of a channel page, while that page has its view. */
    private TaoPetAdapter channel(int speciesId) {
        View page = channelView(speciesId);
        return page == null ? null : (TaoPetAdapter) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
    }

    /** The params of the first item of a seeded header list (banners, menu, tile). */
    private JsonObject params(String list) {
        return seed.getAsJsonArray(list).get(0).getAsJsonObject().getAsJsonObject("params");
    }

    /** Opens the main screen's pet tab (tab 1) and returns its view; the home tab has views with the same ids. */
    private View openPetTab() {
        MainActivity main = startMain();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0);
        click(tabs.getChildAt(1));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainPetFragment) {
                petFragment = (MainPetFragment) fragment;
                return fragment.getView();
            }
        }
        throw new AssertionError("no pet tab");
    }

    private int speciesId(String name) {
        for (JsonElement e : seed.getAsJsonArray("species")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject().get("id").getAsInt();
            }
        }
        throw new AssertionError(name);
    }

    public static class MenuEvents {
        int count;

        @Subscribe
        public void on(OpenMenuEvent event) {
            count++;
        }
    }

    private final MenuEvents menuEvents = new MenuEvents();

    /**
     * A4 + D1: the pet tab shows a leading recommended tab and one tab per hot species, each listing its species'
     * pets; its menu icon asks the main screen for the drawer.
     */
    @Test
    public void petTabShowsSpeciesChannels() {
        // logged in first: the home tab, shown first, asks for a log-in otherwise
        assertNotNull(Host.login("13800000001", "pet123456"));
        View petTab = openPetTab();
        List<String> expected = new ArrayList<>();
        expected.add(petTab.getContext().getString(R.string.home_found_suggest));
        for (JsonElement e : seed.getAsJsonArray("species")) {
            if (e.getAsJsonObject().get("hot").getAsInt() == 1) {
                expected.add(e.getAsJsonObject().get("name").getAsString());
            }
        }
        View strip = petTab.findViewById(R.id.slidingtablayout);
        waitFor(() -> Host.texts(strip).size() == expected.size());
        assertEquals(expected, Host.texts(strip));

        // the drawer only slides while frames are drawn, which the host doesn't do: the event MainActivity opens it on
        EventBus.getDefault().register(menuEvents);
        try {
            click(petTab.findViewById(R.id.img_menu));
        } finally {
            EventBus.getDefault().unregister(menuEvents);
        }
        assertEquals(1, menuEvents.count);

        // a species channel lists that species' pets; the pager drops far pages and takes them back
        int golden = speciesId("金毛");
        ViewGroup titles = (ViewGroup) ((ViewGroup) strip).getChildAt(0);
        // through the channel between, one page at a time: the pager drops the recommended channel's view
        click(titles.getChildAt(expected.indexOf("金毛") - 1));
        click(titles.getChildAt(expected.indexOf("金毛")));
        List<String> goldens = seededPets(p -> p.get("speciesId").getAsInt() == golden);
        waitFor(() -> channel(golden) != null && shown(channel(golden)).equals(goldens));
        click(titles.getChildAt(0));
        List<String> all = seededPets(p -> true);
        waitFor(() -> channel(0) != null && shown(channel(0)).equals(all));
        // shown again, it still hears a collect made elsewhere
        TaoPetBean first = channel(0).getData().get(0);
        int collects = first.getCollectCount();
        EventBus.getDefault().post(new LikeEventHolder(303, new LikeEventBean(first.getSubjectId(), 1, 0)));
        assertEquals(collects + 1, first.getCollectCount());

        // a log-in (here as the other user) reloads the channels
        assertNotNull(Host.login("13800000002", "pet123456"));
        waitFor(() -> channel(0) != null && shown(channel(0)).equals(all));
        assertEquals(expected, Host.texts(strip));
    }

    /**
     * D1 + A2: the recommended channel lists every seeded pet for sale; its banner, menu and tiles open what their
     * actions name (13 excellent kennels, 10 the mall list, 12 search on the tab of its type, 11 the goods).
     */
    @Test
    public void recommendedChannelListsPetsForSale() {
        openPetTab();
        List<String> expected = seededPets(p -> true);
        waitFor(() -> channel(0) != null && channel(0).getData().size() == expected.size());
        assertEquals(expected, shown(channel(0)));

        View page = channelView(0);
        ViewGroup banners = (ViewGroup) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        RecyclerView menu = page.findViewById(R.id.rv_menu);
        RecyclerView tiles = page.findViewById(R.id.rv_ad);
        waitFor(() -> banners.getChildCount() == 2 && menu.getChildCount() > 0 && tiles.getChildCount() > 0);
        click(banners.getChildAt(0));
        assertEquals(ExcellentKennelActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
        click(banners.getChildAt(1));
        assertEquals(MallTopicListActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
        tap(menu, menu.getChildAt(0));
        Intent search = Host.nextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(params("menu").get("type").getAsInt(), search.getIntExtra(AppRouter.TYPE, -1));
        tap(tiles, tiles.getChildAt(0));
        Intent goods = Host.nextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(params("tile").get("id").getAsInt(), goods.getIntExtra(AppRouter.SUBJECT_ID, -1));
    }

    /** D2 + D3: choosing a breed lists only that breed's pets; a filter narrows the grid further. */
    @Test
    public void breedChoiceAndFilterNarrowAllPets() {
        AppRouter.openAllPet();
        AllPetActivity all = open();
        waitFor(() -> adapterOf(all).getData().size() == seededPets(p -> true).size());

        click(all.findViewById(R.id.txt_pet_type));
        Intent request = Host.nextStartedActivity();
        PetBreedChoiceActivity choice = Host.open(request);
        ListView breeds = choice.findViewById(R.id.petList);
        waitFor(() -> breeds.getAdapter() != null && breeds.getAdapter().getCount() > 1);
        // the header row picks nothing
        breeds.performItemClick(null, 0, 0);
        assertFalse(choice.isFinishing());
        int corgi = speciesId("柯基");
        int row = -1;
        for (int i = breeds.getHeaderViewsCount(); i < breeds.getAdapter().getCount(); i++) {
            if (((PetSortModelBean) breeds.getAdapter().getItem(i)).getId() == corgi) {
                row = i;
            }
        }
        breeds.performItemClick(null, row, row);
        assertTrue(choice.isFinishing());
        assertEquals(AppConfig.CODE_711, shadowOf(choice).getResultCode());
        shadowOf(all).receiveResult(request, AppConfig.CODE_711, shadowOf(choice).getResultIntent());

        List<String> corgis = seededPets(p -> p.get("speciesId").getAsInt() == corgi);
        waitFor(() -> shown(adapterOf(all)).equals(corgis));
        assertEquals("柯基", ((TextView) all.findViewById(R.id.txt_pet_type)).getText().toString());

        // filter: gender "公" (value 1), in the drawer that 筛选 opens from the right
        PetFilterView filter = all.findViewById(R.id.mPetFilterView);
        DrawerLayout drawer = all.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerVisible(filter));
        click(all.findViewById(R.id.txt_pet_filter));
        waitForFrames(all, () -> drawer.isDrawerOpen(Gravity.RIGHT));
        ViewGroup groups = filter.findViewById(R.id.ll_container);
        waitFor(() -> groups.getChildCount() > 0);
        PetFilterItemView gender = (PetFilterItemView) groups.getChildAt(0);
        click(gender.getChildAt(1));
        click(filter.findViewById(R.id.tv_done));
        waitForFrames(all, () -> !drawer.isDrawerVisible(filter));
        List<String> males = seededPets(p -> p.get("speciesId").getAsInt() == corgi
                && p.getAsJsonObject("filters").get("gender").getAsInt() == 1);
        waitFor(() -> shown(adapterOf(all)).equals(males));
        assertTrue(males.size() < corgis.size());
    }

    /** D3: the breed list is searched by name or by pinyin initials. */
    @Test
    public void breedSearchByPinyinInitials() {
        assertEquals("kj", PinyinUtil.toPinyinInitials("柯基"));
        AppRouter.openPetBreedChoice(new PetSortModelBean(0), Robolectric.buildActivity(Activity.class).setup().get(),
                AppConfig.CODE_710);
        PetBreedChoiceActivity choice = open();
        ListView breeds = choice.findViewById(R.id.petList);
        waitFor(() -> breeds.getAdapter() != null && breeds.getAdapter().getCount() > 1);
        ((EditText) choice.findViewById(R.id.et_search)).setText("jm");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, breeds.getAdapter().getCount() - breeds.getHeaderViewsCount());
        assertEquals("金毛", ((PetSortModelBean) breeds.getAdapter().getItem(breeds.getHeaderViewsCount())).getName());
    }

    /** D4: collecting a pet from the grid puts it in the user's collected pets; collecting again takes it out. */
    @Test
    public void collectPetFromGrid() {
        assertNotNull(Host.login("13800000001", "pet123456"));
        AppRouter.openAllPet();
        AllPetActivity all = open();
        RecyclerView list = all.findViewById(R.id.recyclerView);
        waitFor(() -> adapterOf(all).getData().size() > 0 && list.getChildCount() > 0);
        TaoPetBean first = adapterOf(all).getData().get(0);
        int before = collected().size();
        boolean wasCollected = first.getCollect() == 1;

        View heart = list.getChildAt(0).findViewById(R.id.tv_favorite);
        tap(list, heart);
        waitFor(() -> collected().size() != before);
        assertEquals(!wasCollected, collected().contains(first.getName()));
        assertEquals(wasCollected ? 0 : 1, first.getCollect());
    }

    private List<String> collected() {
        List<String> names = new ArrayList<>();
        for (TaoPetBean pet : RetrofitClient.getInstance().createService(UserService.class)
                .fetchCollectedPets(AppState.currentUser.getUserId(), "")
                .compose(ResponseTransformer.create()).blockingFirst().getList()) {
            names.add(pet.getName());
        }
        return names;
    }

    /** D4: collecting needs a log-in; logged out, the heart opens the login screen and nothing is collected. */
    @Test
    public void collectNeedsLogin() {
        AppRouter.openAllPet();
        AllPetActivity all = open();
        RecyclerView list = all.findViewById(R.id.recyclerView);
        waitFor(() -> adapterOf(all).getData().size() > 0 && list.getChildCount() > 0);
        int collectCount = adapterOf(all).getData().get(0).getCollectCount();
        tap(list, list.getChildAt(0).findViewById(R.id.tv_favorite));
        Intent login = Host.nextStartedActivity();
        assertNotNull(login);
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));
        assertEquals(collectCount, adapterOf(all).getData().get(0).getCollectCount());
    }

    private JsonObject pet(int id) {
        for (JsonElement e : seed.getAsJsonArray("pets")) {
            if (e.getAsJsonObject().get("petId").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /**
     * D5: a pet's page shows its name, intro and breed; 立即购买 opens the order form for the pet at its price, also
     * with the pet already in the cart, where it stays at 1, and orders it.
     */
    @Test
    public void petPageShowsItsData() {
        assertNotNull(Host.login("13800000001", "pet123456"));
        // 团子, one of the seeded pets for sale
        AppRouter.openPetDetail(2, 3);
        PetDetailsActivity page = open();
        JsonObject pet = pet(2);
        View root = page.getWindow().getDecorView();
        waitFor(() -> Host.texts(root).contains(pet.get("name").getAsString()));
        assertTrue(Host.texts(root).contains(pet.get("intro").getAsString()));

        // backed out of the order form, the pet is still in the cart: buying it now again opens the form again
        String price = String.format(page.getString(R.string.money_symbol1), pet.get("price").getAsDouble());
        click(page.findViewById(R.id.txt_buy));
        MallFillOrderActivity first = open();
        assertEquals(price, ((TextView) first.findViewById(R.id.tv_order_payment)).getText().toString());
        first.finish();
        click(page.findViewById(R.id.txt_buy));
        MallFillOrderActivity fill = open();
        assertEquals(price, ((TextView) fill.findViewById(R.id.tv_order_payment)).getText().toString());
        // the cart holds the pet once; the form orders it
        AppRouter.openShopcart();
        Activity cart = open();
        waitFor(() -> price.equals(((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString()));
        cart.finish();
        waitFor(() -> ((TextView) fill.findViewById(R.id.tv_order_name_phone)).getText().toString().contains("小满"));
        click(fill.findViewById(R.id.tv_order_submit_orders));
        assertTrue(open() instanceof OrderPayActivity);
    }

    /** D5: a pet the server doesn't know: the page hides its content, shows the error state and the server's message. */
    @Test
    public void unknownPetShowsError() {
        int unknown = seed.getAsJsonArray("pets").size() + 100;
        AppRouter.openPetDetail(unknown, 3);
        PetDetailsActivity page = open();
        NoDataOrErrorView state = page.findViewById(R.id.view_no_data);
        waitFor(() -> state.getState() == EmptyViewState.ERROR_DATA);
        assertEquals(View.GONE, page.findViewById(R.id.rl_dog_details).getVisibility());
        assertEquals("宠物不存在", ShadowToast.getTextOfLatestToast());
    }

    /** D2: the filter panel's reset puts every group back to "不限", so no filter is sent. */
    @Test
    public void filterResetSendsNoFilter() {
        AppRouter.openAllPet();
        AllPetActivity all = open();
        PetFilterView filter = all.findViewById(R.id.mPetFilterView);
        ViewGroup groups = filter.findViewById(R.id.ll_container);
        waitFor(() -> groups.getChildCount() > 0);
        click(((ViewGroup) groups.getChildAt(0)).getChildAt(1));
        assertEquals("{gender=1}", filter.getFilterParam());
        click(filter.findViewById(R.id.tv_cancel));
        assertEquals("{}", filter.getFilterParam());
    }

    /** D6: consulting the kennel asks who the kennel is and opens the chat with the kennel's IM id. */
    @Test
    public void consultKennelOpensChat() {
        assertNotNull(Host.login("13800000001", "pet123456"));
        AppRouter.openPetDetail(1, 3);
        PetDetailsActivity page = open();
        View root = page.getWindow().getDecorView();
        waitFor(() -> Host.texts(root).contains(pet(1).get("name").getAsString()));
        click(page.findViewById(R.id.txt_consultation));
        Intent chat = Host.nextStartedActivity();
        assertEquals("com.talnolin.pet.timchat.ui.ChatActivity", chat.getComponent().getClassName());
        String imid = null;
        for (JsonElement e : seed.getAsJsonArray("kennels")) {
            if (e.getAsJsonObject().get("kennelId").getAsInt() == pet(1).get("kennelId").getAsInt()) {
                imid = e.getAsJsonObject().get("imid").getAsString();
            }
        }
        assertEquals(imid, chat.getStringExtra("identify"));
    }

    /** D6: logged out, consulting does nothing. */
    @Test
    public void consultNeedsLogin() {
        AppRouter.openPetDetail(1, 3);
        PetDetailsActivity page = open();
        View root = page.getWindow().getDecorView();
        waitFor(() -> Host.texts(root).contains(pet(1).get("name").getAsString()));
        click(page.findViewById(R.id.txt_consultation));
        assertNull(Host.nextStartedActivity());
    }

    /** The pedigree of a pet, opened from its page by "view all". */
    private RelationActivity pedigree(int petId) {
        AppRouter.openPetDetail(petId, 3);
        PetDetailsActivity page = open();
        waitFor(() -> Host.texts(page.getWindow().getDecorView()).contains(pet(petId).get("name").getAsString()));
        click(page.findViewById(R.id.rl_view_all));
        return open();
    }

    /** The info dialog of a pet's father, opened from the pedigree. */
    private android.app.Dialog fatherInfo(RelationActivity relation, int petId) {
        View father = relation.findViewById(R.id.item_father);
        JsonObject dad = pet(pet(petId).get("fatherId").getAsInt());
        waitFor(() -> Host.texts(father).contains(dad.get("name").getAsString()));
        click(father);
        android.app.Dialog info = ShadowDialog.getLatestDialog();
        assertNotNull(info);
        return info;
    }

    /** D7: "view all" opens the pedigree by generation; a parent opens its info with its honours; an honour its page. */
    @Test
    public void pedigreeRelativeAndHonour() {
        RelationActivity relation = pedigree(1);
        View strip = relation.findViewById(R.id.slidingtablayout);
        // pet 1's parents are seeded, its grandparents are not: one generation
        waitFor(() -> Host.texts(strip).size() == 1);
        assertEquals(relation.getString(R.string.first_generation), Host.texts(strip).get(0));

        android.app.Dialog info = fatherInfo(relation, 1);
        RecyclerView rewards = info.findViewById(R.id.recyclerview_get_reward);
        JsonObject honour = seed.getAsJsonArray("honors").get(0).getAsJsonObject();
        waitFor(() -> Host.texts(rewards).contains(honour.get("name").getAsString()));
        // the father is not for sale: no on-sale tag
        assertFalse(info.findViewById(R.id.on_sale).isShown());

        click(rewards.getChildAt(0));
        RewardDetailActivity reward = open();
        RecyclerView media = reward.findViewById(R.id.recyclerView);
        waitFor(() -> media.getAdapter() != null && media.getAdapter().getItemCount() == honour.getAsJsonArray("media").size());
    }

    /** D7: a relative on sale says so in its info, whose head opens that pet's page as a pet on sale (type 8). */
    @Test
    public void relativeOnSaleOpensItsPage() {
        android.app.Dialog info = fatherInfo(pedigree(4), 4);
        waitFor(() -> info.findViewById(R.id.on_sale).getVisibility() == View.VISIBLE);
        click(info.findViewById(R.id.rl_head));
        Intent intent = Host.nextStartedActivity();
        assertEquals(8, intent.getIntExtra(AppRouter.SUBJECT_TYPE, 0));
        PetDetailsActivity sale = Host.open(intent);
        // the father's own page: its intro (the son's page would name the father too)
        String intro = pet(pet(4).get("fatherId").getAsInt()).get("intro").getAsString();
        waitFor(() -> Host.texts(sale.getWindow().getDecorView()).contains(intro));
    }
}
