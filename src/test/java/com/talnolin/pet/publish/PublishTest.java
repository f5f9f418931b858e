package com.talnolin.pet.publish;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.VideoFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.widget.MCropImageView;
import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.bean.topic.TopicBean;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.ui.activity.MainActivity;
import com.talnolin.pet.ui.activity.user.LoginActivity;
import com.talnolin.pet.ui.activity.publish.PickerActivity;
import com.talnolin.pet.ui.activity.publish.PublishActivity;
import com.talnolin.pet.ui.activity.topic.TopicDetailsActivity;
import com.talnolin.pet.util.AppRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing jobs (C13-C18) through the app's own screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Host.startWithServer(server.baseUrl());
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        Field handler = router.getDeclaredField("mHandler");
        handler.setAccessible(true);
        handler.set(null, new Handler(Looper.getMainLooper()));
        RetrofitClient.forceRebuild = true;
        AppState.currentUser.logout();
        AppState.currentTopic = null;
        ShadowToast.reset();
        System.setProperty("baidu.location", "31.2304,121.4737");
        System.setProperty("baidu.poi", "人民广场|上海市黄浦区人民大道|31.2317,121.4752;"
                + "外滩|上海市黄浦区中山东一路|31.2400,121.4900;"
                + "西湖|杭州市西湖区|30.2590,120.1300");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("baidu.location");
        System.clearProperty("baidu.poi");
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

    /** A click as the screens take it: they drop one within 500 ms of the one before. */
    static void click(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap: a view that is not clickable takes none. */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at a position, scrolled to and laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger tap on a view inside a list row, as the list's touch listeners see it. */
    static void tapIn(RecyclerView list, View child) {
        int[] at = new int[2];
        child.getLocationOnScreen(at);
        int[] origin = new int[2];
        list.getLocationOnScreen(origin);
        float x = at[0] + child.getWidth() / 2f;
        float y = at[1] + child.getHeight() / 2f;
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        long t = SystemClock.uptimeMillis();
        // screen coordinates as raw, the list's own as the event's
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        down.offsetLocation(-origin[0], -origin[1]);
        up.offsetLocation(-origin[0], -origin[1]);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T opened() {
        return Host.open(Host.nextStartedActivity());
    }

    static File picture(String name, String content) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** A real JPEG of that size. */
    static File picture(String name, int width, int height) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A picture file's size, "wxh". */
    static String size(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return bounds.outWidth + "x" + bounds.outHeight;
    }

    static LocalMedia image(File file, int width, int height) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType(1);
        media.setWidth(width);
        media.setHeight(height);
        return media;
    }

    /** Feeds the result a screen finished with back to the screen that started it. */
    static void returnResult(Activity caller, Intent request, Activity picked) {
        ShadowActivity shadow = shadowOf(picked);
        assertTrue(picked.isFinishing());
        shadowOf(caller).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[1024];
            int n = in.read(buf);
            return new String(buf, 0, n, StandardCharsets.UTF_8);
        }
    }

    static List<SubjectBean.DataBean> rows(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    static SubjectBean.DataBean post(RecyclerView list, String content) {
        for (SubjectBean.DataBean item : rows(list)) {
            if (content.equals(item.getContent())) {
                return item;
            }
        }
        return null;
    }

    static List<String> urls(SubjectBean.DataBean post) {
        List<String> urls = new ArrayList<>();
        for (MediaBean media : post.getMedia()) {
            urls.add(media.getUrl());
        }
        return urls;
    }

    /**
     * C13 + I2: the album lists MediaStore's images; two checked go through the preview to the one Publish, each with
     * a cut of the whole picture; Publish's strip shows them as small squares side by side. "+" opens the album with
     * those two checked, and one more comes back with them, cut 3:2 wide as the first pick is; the thumbnails show the
     * cuts and a tapped one opens the pager on them.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void albumPicksGoThroughPreviewToPublish() throws Exception {
        File one = picture("one.jpg", 120, 90);
        File two = picture("two.jpg", 90, 120);
        File three = picture("three.jpg", 90, 120);
        Album.rows = Arrays.asList(new Object[]{one.getPath(), "image/jpeg", 120, 90, 100L},
                new Object[]{two.getPath(), "image/jpeg", 90, 120, 200L});
        Robolectric.setupContentProvider(Album.class, "media");
        ARouter.getInstance().build("/public/PickerActivity").navigation();
        PickerActivity picker = opened();
        Fragment album = picker.getSupportFragmentManager().findFragmentByTag("FLAG_ALBUM");
        RecyclerView grid = (RecyclerView) ((android.view.ViewGroup) album.getView()).getChildAt(0);
        assertEquals(2, grid.getAdapter().getItemCount());
        // newest first: two.jpg, then one.jpg
        row(grid, 1).performClick();
        row(grid, 0).performClick();
        ((android.view.ViewGroup) album.getView()).getChildAt(1).performClick();
        Activity preview = opened();
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        preview.findViewById(R.id.tv_ok).performClick();
        // Publish is one: the picks go to the one that "+" opened, which closes the picker and preview above it
        Intent picked = Host.nextStartedActivity();
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK,
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(picked, 0).activityInfo.launchMode);
        ActivityController<PublishActivity> controller = Robolectric.buildActivity(PublishActivity.class, picked).setup();
        PublishActivity publish = controller.get();
        RecyclerView media = publish.findViewById(R.id.recycler_photo);
        assertEquals(3, media.getAdapter().getItemCount()); // two pictures and the add button
        assertTrue(publish.findViewById(R.id.tv_publish).isClickable());
        // the strip: small squares side by side
        waitFor(() -> media.getChildCount() == 3);
        for (int k = 0; k < 3; k++) {
            assertEquals(media.getChildAt(k).getWidth(), media.getChildAt(k).getHeight());
            assertTrue(media.getChildAt(k).getWidth() < media.getWidth() / 4);
        }

        Album.rows = Arrays.asList(new Object[]{one.getPath(), "image/jpeg", 120, 90, 100L},
                new Object[]{two.getPath(), "image/jpeg", 90, 120, 200L},
                new Object[]{three.getPath(), "image/jpeg", 90, 120, 300L});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        media.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity more = opened();
        android.view.ViewGroup again = (android.view.ViewGroup) ((android.support.v4.app.FragmentActivity) more)
                .getSupportFragmentManager().findFragmentById(R.id.mainContent).getView();
        grid = (RecyclerView) again.getChildAt(0);
        // the two picks are checked, in their order
        assertEquals("", ((TextView) ((android.view.ViewGroup) row(grid, 0)).getChildAt(1)).getText().toString());
        assertEquals("2", ((TextView) ((android.view.ViewGroup) row(grid, 1)).getChildAt(1)).getText().toString());
        assertEquals("1", ((TextView) ((android.view.ViewGroup) row(grid, 2)).getChildAt(1)).getText().toString());
        row(grid, 0).performClick();
        again.getChildAt(1).performClick();
        preview = opened();
        assertEquals("1/3", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        preview.findViewById(R.id.tv_ok).performClick();
        picked = Host.nextStartedActivity();
        // each pick's cut is in the media cache, the first two whole, the new one 3:2 wide as the first pick is
        List<LocalMedia> picks = picked.getParcelableArrayListExtra("mediaList");
        ArrayList<String> cuts = new ArrayList<>();
        for (LocalMedia pick : picks) {
            assertEquals(new File(MCropImageView.MEDIA_CACHE), new File(pick.getCutPath()).getParentFile());
            assertEquals(pick.getWidth() + "x" + pick.getHeight(), size(pick.getCutPath()));
            cuts.add(pick.getCutPath());
        }
        assertEquals(Arrays.asList(one.getPath(), two.getPath(), three.getPath()),
                Arrays.asList(picks.get(0).getPath(), picks.get(1).getPath(), picks.get(2).getPath()));
        assertEquals(Arrays.asList("120x90", "90x120", "90x60"),
                Arrays.asList(size(cuts.get(0)), size(cuts.get(1)), size(cuts.get(2))));

        controller.newIntent(picked);
        // the thumbnails show the cuts; a tapped one opens the pager on them
        waitFor(() -> media.getChildCount() == 4 && Arrays.asList(0, 1, 2).stream().allMatch(k ->
                ((android.widget.ImageView) media.getChildAt(k).findViewById(R.id.item_publish_iv_photo)).getDrawable() != null));
        media.getChildAt(1).findViewById(R.id.item_publish_iv_photo).performClick();
        Intent pager = Host.nextStartedActivity();
        assertEquals(cuts, pager.getStringArrayListExtra(AppRouter.IMG_URLS));
        assertEquals(1, pager.getIntExtra(AppRouter.POSITION, -1));
    }

    /** The album reads images and videos from MediaStore; the provider serves what was asked. */
    public static class Album extends ContentProvider {
        static List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (Object[] row : rows) {
                    cursor.addRow(Arrays.copyOf(row, projection.length));
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * C14 + C15 + C16: two pictures, a topic and a place; the upload ring fills as they go out, and the post shows in
     * Found and on the topic's page with the uploaded pictures' paths, at the chosen place.
     */
    @Test
    public void postWithTwoPicturesAndTopicShowsInFoundAndOnTopicPage() throws Exception {
        assertNotNull(Host.login("13800000002", "pet123456"));
        ArrayList<LocalMedia> picks = new ArrayList<>(Arrays.asList(
                image(picture("a.jpg", "first picture"), 800, 600), image(picture("b.jpg", "second picture"), 600, 800)));
        AppRouter.openPublishWithMedia(picks);
        PublishActivity publish = opened();
        ((EditText) publish.findViewById(R.id.et_content)).setText("两张图的新动态");

        click(publish.findViewById(R.id.tv_add_topic));
        Intent topicRequest = Host.nextStartedActivity();
        Activity topics = Host.open(topicRequest);
        RecyclerView topicList = topics.findViewById(R.id.recyclerView);
        waitFor(() -> topicList.getAdapter().getItemCount() > 0);
        List<TopicBean> topicRows = ((BaseQuickAdapter) topicList.getAdapter()).getData();
        int row = 0;
        while (!"第一次养猫".equals(topicRows.get(row).getTopic())) {
            row++;
        }
        click(row(topicList, row));
        returnResult(publish, topicRequest, topics);
        assertEquals("第一次养猫", ((TextView) publish.findViewById(R.id.tv_add_topic)).getText().toString());

        click(publish.findViewById(R.id.tv_add_location));
        Intent placeRequest = Host.nextStartedActivity();
        Activity places = Host.open(placeRequest);
        RecyclerView placeList = places.findViewById(R.id.recyclerView);
        waitFor(() -> placeList.getAdapter().getItemCount() > 0);
        row(placeList, 0).performClick();
        returnResult(publish, placeRequest, places);

        click(publish.findViewById(R.id.tv_publish));
        waitFor(publish::isFinishing);
        assertTrue(ShadowToast.showedToast(publish.getString(R.string.public_success)));
        // the ring went round as the two pictures' bytes went out
        assertEquals(100, ((DonutProgress) publish.findViewById(R.id.donut_progress)).getProgress(), 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        Fragment found = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof com.talnolin.pet.ui.fragment.home.FoundFragment) {
                found = f;
            }
        }
        RecyclerView foundList = found.getView().findViewById(R.id.recyclerView);
        waitFor(() -> post(foundList, "两张图的新动态") != null);
        SubjectBean.DataBean inFound = post(foundList, "两张图的新动态");
        List<String> paths = urls(inFound);
        assertEquals(2, paths.size());
        // the object paths the uploads were answered with, holding those pictures
        assertEquals("first picture", get(server.baseUrl() + paths.get(0)));
        assertEquals("second picture", get(server.baseUrl() + paths.get(1)));
        assertEquals("上海市黄浦区人民大道", inFound.getAddr());

        AppRouter.openTopicDetails(2);
        TopicDetailsActivity topicPage = opened();
        RecyclerView newest = topicPage.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        waitFor(() -> post(newest, "两张图的新动态") != null);
        assertEquals(paths, urls(post(newest, "两张图的新动态")));
    }

    /**
     * C14: the main screen's publish entry sends a guest to log in, and opens Publish once logged in; with no media
     * picked, Publish stays disabled: a tap uploads and posts nothing.
     */
    @Test
    public void publishWithoutMediaIsRefused() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.img_public));
        assertEquals(LoginActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
        assertNotNull(Host.login("13800000002", "pet123456"));
        click(main.findViewById(R.id.img_public));
        PublishActivity publish = opened();
        ((EditText) publish.findViewById(R.id.et_content)).setText("只有文字");
        View send = publish.findViewById(R.id.tv_publish);
        assertFalse(send.isClickable());
        assertEquals(0.2f, send.getAlpha(), 0.001f);
        tap(send);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(publish.isFinishing());
        assertEquals(View.GONE, publish.findViewById(R.id.fl_progress).getVisibility());
        assertFalse(publish.findViewById(R.id.donut_progress).isShown());
    }

    /** C14: when a picture's upload fails, Publish says upload_fail, stays open and posts nothing. */
    @Test
    public void failedUploadPostsNothing() throws Exception {
        assertNotNull(Host.login("13800000002", "pet123456"));
        // the stand-in refuses an empty upload
        AppRouter.openPublishWithMedia(new ArrayList<>(Arrays.asList(
                image(picture("a.jpg", "first picture"), 800, 600), image(picture("empty.jpg", ""), 600, 800))));
        PublishActivity publish = opened();
        ((EditText) publish.findViewById(R.id.et_content)).setText("少了一张图的动态");
        click(publish.findViewById(R.id.tv_publish));
        waitFor(() -> ShadowToast.showedToast(publish.getString(R.string.upload_fail)));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast(publish.getString(R.string.public_success)));
        assertFalse(publish.isFinishing());
    }

    /** C13: stopping a recording before 5 s shows video_min_time and keeps recording; after 5 s it stops. */
    @Test
    public void videoStopsOnlyAfterFiveSeconds() {
        ARouter.getInstance().build("/public/PickerActivity").navigation();
        PickerActivity picker = opened();
        picker.onTabSelect(2);
        shadowOf(Looper.getMainLooper()).idle();
        VideoFragment video = (VideoFragment) picker.getSupportFragmentManager().findFragmentByTag("FLAG_VIDEO");
        View record = video.getView().findViewById(R.id.img_video);
        record.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.performClick();
        assertEquals("视频时长不能少于5秒", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, video.getView().findViewById(R.id.take_video_progress).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        int toasts = ShadowToast.shownToastCount();
        record.performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(View.GONE, video.getView().findViewById(R.id.take_video_progress).getVisibility());
        // a second recording is timed from its own start
        record.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        record.performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, video.getView().findViewById(R.id.take_video_progress).getVisibility());
    }

    /** C15: section headers can't be picked; "no topic" returns an empty topic. */
    @Test
    public void topicChoiceSkipsHeadersAndOffersNoTopic() {
        ARouter.getInstance().build("/public/TopicChoiceActivity").navigation();
        Activity topics = opened();
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // no one logged in follows nothing: one "more" header, then the seeded topics
        assertEquals(3, list.getAdapter().getItemCount());
        click(row(list, 0));
        assertFalse(topics.isFinishing());
        click(topics.findViewById(R.id.add_topic_cancel));
        assertTrue(topics.isFinishing());
        assertEquals(702, shadowOf(topics).getResultCode());
        TopicBean none = shadowOf(topics).getResultIntent().getParcelableExtra("TopicBean");
        assertNull(none.getTopic());
    }

    /** C16: the places within 1 km of the reported location, nearest first. */
    @Test
    public void placeChoiceListsNearbyPlaces() {
        ARouter.getInstance().build("/public/PoiChoiceActivity").navigation();
        Activity places = opened();
        RecyclerView list = places.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<PoiInfo> shown = ((BaseQuickAdapter) list.getAdapter()).getData();
        assertEquals(1, shown.size()); // 外滩 is 2 km away, 西湖 170 km
        assertEquals("人民广场", shown.get(0).getName());
        places.findViewById(R.id.tv_no_location).performClick();
        assertEquals(704, shadowOf(places).getResultCode());
        PoiInfo none = shadowOf(places).getResultIntent().getParcelableExtra("poiInfo");
        assertNull(none.getName());
    }

    /** C17 + C18: following a hot topic reaches the server; a post from the topic's page starts with that topic. */
    @Test
    public void hotTopicFollow() {
        assertNotNull(Host.login("13800000002", "pet123456"));
        AppRouter.openHotTopic();
        Activity hot = opened();
        RecyclerView list = hot.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<TopicBean> shown = ((BaseQuickAdapter) list.getAdapter()).getData();
        TopicBean corgi = shown.get(0).getTopicId() == 1 ? shown.get(0) : shown.get(1);
        assertEquals(0, corgi.getFollow());
        tapIn(list, row(list, shown.indexOf(corgi)).findViewById(R.id.tv_focus));
        waitFor(() -> corgi.getFollow() == 1);

        // the topic page, loaded afresh, shows the follow
        AppRouter.openTopicDetails(1);
        TopicDetailsActivity page = opened();
        waitFor(() -> "1".equals(((TextView) page.findViewById(R.id.txt_user_num)).getText().toString()));
        // unfollowing there, once its follow state has come, counts the follower off
        waitFor(() -> page.findViewById(R.id.tv_focus).getTag() != null);
        click(page.findViewById(R.id.tv_focus));
        assertEquals("0", ((TextView) page.findViewById(R.id.txt_user_num)).getText().toString());

        // C18: posting from the topic's page, its button saying what it is, starts the picker with that topic preset
        assertEquals(1, Host.texts(page.findViewById(R.id.img_public)).size());
        click(page.findViewById(R.id.img_public));
        assertEquals(PickerActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
        AppRouter.openPublishWithMedia(new ArrayList<>());
        PublishActivity publish = opened();
        assertEquals("晒出你的柯基", ((TextView) publish.findViewById(R.id.tv_add_topic)).getText().toString());
    }

    /**
     * C18: a topic's page: header, newest and hot posts of that topic only, on a phone's screen, the list below the
     * header taking most of it and loading its next page at its end.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void topicPageShowsNewestAndHot() throws Exception {
        // 10 posts more in topic 1, which has 3: two pages
        String token = Host.loginByHttp(server.baseUrl(), "13800000001", "pet123456");
        String imgs = java.net.URLEncoder.encode("[{\"url\":\"upload/1.jpg\",\"width\":1,\"height\":1}]", "UTF-8");
        for (int k = 0; k < 10; k++) {
            Host.post(server.baseUrl(), "feed/publish", token, "topicId=1&content=" + k + "&imgs=" + imgs);
        }
        AppRouter.openTopicDetails(1);
        TopicDetailsActivity page = opened();
        waitFor(() -> "晒出你的柯基".equals(((TextView) page.findViewById(R.id.txt_name)).getText().toString()));
        List<Fragment> tabs = page.getSupportFragmentManager().getFragments();
        RecyclerView newest = tabs.get(0).getView().findViewById(R.id.recyclerView);
        // the rows are laid out on screen
        waitFor(() -> rows(newest).size() > 0 && newest.getChildCount() > 0);
        for (SubjectBean.DataBean item : rows(newest)) {
            assertEquals(1, item.getTopicId());
        }
        assertTrue(newest.getHeight() > page.getWindow().getDecorView().getHeight() / 2);
        // swiped up, the header collapses, then the list scrolls to its end
        com.talnolin.pet.view.scrollablelayoutlib.ScrollableLayout header = page.findViewById(R.id.scrollablelayout);
        header.scrollBy(0, 100000);
        assertTrue(header.getCurY() > 0);
        newest.scrollBy(0, 100000);
        waitFor(() -> rows(newest).size() == 13);
        assertNotNull(post(newest, "豆豆第一次去海边"));
        assertEquals(3, post(newest, "本周新到一窝柯基宝宝").getItemType()); // the kennel's card
        android.support.v4.view.ViewPager pager = page.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView hot = tabs.get(1).getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows(hot).size() == 10);
    }
}
