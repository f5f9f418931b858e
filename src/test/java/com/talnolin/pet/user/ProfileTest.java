package com.talnolin.pet.user;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.event.UserInfoUpdateEvent;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.util.DownloadUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.MenuSettingItemView;
import com.vondear.rxtool.RxSPTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static com.talnolin.pet.user.UserPagesTest.click;
import static com.talnolin.pet.user.UserPagesTest.started;
import static com.talnolin.pet.user.UserPagesTest.text;
import static com.talnolin.pet.user.UserPagesTest.userPage;
import static com.talnolin.pet.user.UserPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G8, G9 and G11: editing one's profile from the own page, the length checks of the text editor, and the
 * update check with its download.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Host.startWithServer(server.baseUrl());
        RetrofitClient.forceRebuild = true;
        AppState.currentUser.logout();
        ShadowToast.reset();
        EventBus.getDefault().register(this);
    }

    private final List<UserInfoUpdateEvent> updates = new ArrayList<>();

    @Subscribe
    public void onUpdate(UserInfoUpdateEvent event) {
        updates.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Types into the editor (G9) and taps save; returns the toast shown. */
    private static String save(Activity editor, String text) {
        ((EditText) editor.findViewById(R.id.et_info_setting)).setText(text);
        int before = ShadowToast.shownToastCount();
        click(((CommonTitleView) editor.findViewById(R.id.title)).getRightTV());
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    private Intent request;

    /** Opens the profile editor from the own page, then the editor of the row. */
    private Activity[] editRow(int row) {
        Activity own = userPage(AppState.currentUser.getUserId());
        click(own.findViewById(R.id.tv_info));
        Activity profile = started();
        click(profile.findViewById(row));
        request = Host.nextStartedActivity();
        return new Activity[]{own, profile, Host.open(request)};
    }

    /** G8 + G9: an edited signature is sent and shows on the own page after it reloads. */
    @Test
    public void editedSignatureShowsOnOwnPage() {
        Host.login("13800000001", "pet123456");
        Activity[] screens = editRow(R.id.info_config_slogan);
        Activity editor = screens[2];
        assertEquals("和柯基一起长大", ((TextView) editor.findViewById(R.id.et_info_setting)).getText().toString());

        assertEquals(string(R.string.save_succ), save(editor, "每天遛狗两次"));
        assertTrue(editor.isFinishing());
        shadowOf(screens[1]).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        waitFor(() -> "每天遛狗两次".equals(text(screens[0], R.id.txt_introduce)));
        // loaded again from the server
        Activity again = userPage(AppState.currentUser.getUserId());
        assertEquals("每天遛狗两次", text(again, R.id.txt_introduce));
    }

    /** G9: a nickname of 11 characters, or an empty one, is refused with name_length, which says so; 10 are taken. */
    @Test
    public void nicknameLength() {
        Host.login("13800000001", "pet123456");
        Activity editor = editRow(R.id.info_config_nickname)[2];
        assertEquals("昵称不能超过10个字", save(editor, "12345678901"));
        assertFalse(editor.isFinishing());
        assertEquals(string(R.string.name_length), save(editor, "   "));
        assertEquals(string(R.string.save_succ), save(editor, "1234567890"));
        assertEquals("1234567890", shadowOf(editor).getResultIntent().getStringExtra("nickname"));
    }

    /** G9: a signature of 31 characters is refused with autograph_length. */
    @Test
    public void signatureLength() {
        Host.login("13800000001", "pet123456");
        Activity editor = editRow(R.id.info_config_slogan)[2];
        assertEquals(string(R.string.autograph_length), save(editor, "1234567890123456789012345678901"));
        assertFalse(editor.isFinishing());
    }

    /** G8: the gender picked is sent, not the stored one. */
    @Test
    public void genderIsSent() {
        Host.login("13800000001", "pet123456");
        Activity own = userPage(AppState.currentUser.getUserId());
        click(own.findViewById(R.id.tv_info));
        Activity profile = started();
        click(profile.findViewById(R.id.info_config_sex));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(string(R.string.boy), ((MenuSettingItemView) profile.findViewById(R.id.info_config_sex))
                .getTvSubTitle().getText().toString());

        // user 1 was stored as a girl; once saved, the page loaded again shows a boy
        waitFor(() -> updates.size() == 1);
        Activity again = userPage(AppState.currentUser.getUserId());
        assertEquals(R.drawable.svg_bg_boy, shadowOf(((ImageView) again.findViewById(R.id.img_sex)).getDrawable())
                .getCreatedFromResId());
    }

    /** G10: the autoplay switch is stored; clearing the cache (confirmed) empties it; addresses need a log-in. */
    @Test
    public void accountSettings() throws Exception {
        com.talnolin.pet.util.AppRouter.openAccountSettings();
        Activity settings = started();
        MenuSettingItemView wifi = settings.findViewById(R.id.menu_wifi_video_setting);
        assertTrue(wifi.getBtn_switch().isChecked());
        wifi.getBtn_switch().performClick();
        assertFalse(RxSPTool.getBoolean(settings, "wifi_auto_video", true));

        java.io.File cached = new java.io.File(settings.getCacheDir(), "cached.bin");
        java.nio.file.Files.write(cached.toPath(), new byte[2048]);
        click(settings.findViewById(R.id.menu_clear_cache_setting));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                .performClick();
        waitFor(() -> !cached.exists());

        click(settings.findViewById(R.id.menu_address_setting));
        Intent next = Host.nextStartedActivity();
        assertEquals("com.talnolin.pet.ui.activity.user.LoginActivity", next.getComponent().getClassName());
    }

    /** G11: a newer version opens the update dialog; its download is handed to the DownloadManager, a
     * second check while it runs says so, and a failed or removed download closes the dialog. */
    @Test
    public void updateCheckDownloads() {
        // the host's download manager numbers downloads from 0, a device's from 1 (0 means none)
        ((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE))
                .enqueue(new DownloadManager.Request(android.net.Uri.parse(server.baseUrl() + "other")));
        com.talnolin.pet.util.AppRouter.openAccountSettings();
        Activity settings = started();
        click(settings.findViewById(R.id.menu_updata_setting));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.1.0", ((TextView) dialog.findViewById(R.id.txt_var_name)).getText().toString());

        click(dialog.findViewById(R.id.txt_sure));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(2, downloads.getRequestCount());
        String url = server.baseUrl() + "app/pet-1.1.0.apk";
        long id = DownloadUtil.getDownloadId(settings, url);
        assertTrue(id != 0L);
        assertEquals(url, shadowOf(downloads.getRequest(id)).getUri().toString());

        // checking again while it downloads only says so
        int before = ShadowToast.shownToastCount();
        click(settings.findViewById(R.id.menu_updata_setting));
        waitFor(() -> ShadowToast.shownToastCount() > before);
        assertEquals(string(R.string.updating), ShadowToast.getTextOfLatestToast());

        // a failed download ends the wait; cleared from the downloads, it is offered again, and removed while it
        // runs, it ends the wait too
        DownloadManager manager = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
        shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
        waitFor(() -> !dialog.isShowing());
        assertEquals(string(R.string.download_fail_tip), ShadowToast.getTextOfLatestToast());
        manager.remove(id);
        click(settings.findViewById(R.id.menu_updata_setting));
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog again = ShadowDialog.getLatestDialog();
        click(again.findViewById(R.id.txt_sure));
        manager.remove(DownloadUtil.getDownloadId(settings, url));
        waitFor(() -> !again.isShowing());
    }
}
