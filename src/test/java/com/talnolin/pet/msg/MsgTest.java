package com.talnolin.pet.msg;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.timchat.ui.ChatActivity;
import com.talnolin.pet.ui.activity.MainActivity;
import com.talnolin.pet.ui.activity.MsgDetailActivity;
import com.talnolin.pet.ui.activity.msg.MsgCommentActivity;
import com.talnolin.pet.ui.activity.msg.MsgContactsActivity;
import com.talnolin.pet.ui.activity.msg.MsgFollowActivity;
import com.talnolin.pet.ui.activity.msg.MsgLikeActivity;
import com.talnolin.pet.ui.activity.user.LoginActivity;
import com.talnolin.pet.ui.fragment.MsgFragment;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages tab and chat (A5, F1-F6) through the app's own screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Host.startWithServer(server.baseUrl());
        RetrofitClient.forceRebuild = true;
        AppState.currentUser.logout();
        TIMManager.getInstance().logout(null);
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // A5, F1, F3: another seeded user (老陈, user 3) follows user 1 and comments on one of user 1's posts
    @Test
    public void newFollowerAndCommentAreListed() throws Exception {
        String token = loginByHttp("13800000003", "kennel123");
        post("feed/follow", token, "subjectId=1&subjectType=1&follow=1");
        String comment = "想看豆豆" + System.nanoTime();
        post("comment/write", token, "subjectId=6&subjectType=2&content=" + URLEncoder.encode(comment, "UTF-8"));

        MsgFragment msg = openMessagesAs("13800000001");
        tap(msg.getView().findViewById(R.id.tv_new_follow));
        MsgFollowActivity follows = Host.open(Host.nextStartedActivity());
        waitFor(() -> Host.texts(follows.getWindow().getDecorView()).contains("老陈"));
        // newest first: the new follower heads the list
        assertEquals("老陈", firstText(follows, R.id.tv_nickname));

        tap(msg.getView().findViewById(R.id.tv_commment));
        MsgCommentActivity comments = Host.open(Host.nextStartedActivity());
        waitFor(() -> Host.texts(comments.getWindow().getDecorView()).contains(comment));
    }

    // F2
    @Test
    public void likeIsListed() throws Exception {
        String token = loginByHttp("13800000003", "kennel123");
        post("feed/like", token, "subjectId=6&subjectType=2&like=1");

        MsgFragment msg = openMessagesAs("13800000001");
        tap(msg.getView().findViewById(R.id.tv_like));
        MsgLikeActivity likes = Host.open(Host.nextStartedActivity());
        waitFor(() -> Host.texts(likes.getWindow().getDecorView()).contains("老陈"));
    }

    // F4, F5: a contact opens a chat; the text sent shows in it and its conversation in the Messages tab
    @Test
    public void textSentShowsInChatAndConversationList() throws Exception {
        MsgFragment msg = openMessagesAs("13800000001");
        tap(msg.getView().findViewById(R.id.iv_chat));
        MsgContactsActivity contacts = Host.open(Host.nextStartedActivity());
        ListView list = contacts.findViewById(R.id.contactsList);
        // mutual follow with 阿布 (user 2) and the followed kennel 柯基之家犬舍
        waitFor(() -> Host.texts(list).contains("阿布") && Host.texts(list).contains("柯基之家犬舍"));
        // the local search keeps only the matching contact
        ((EditText) contacts.findViewById(R.id.et_search)).setText("阿布");
        idle();
        assertFalse(Host.texts(list).contains("柯基之家犬舍"));
        View row = findText(list, "阿布");
        list.performItemClick(row, list.getPositionForView(row), 0);

        ChatActivity chat = Host.open(shadowOf(contacts).getNextStartedActivity());
        assertEquals("u2", chat.getIntent().getStringExtra("identify"));
        String text = "豆豆今天乖吗" + System.nanoTime();
        ((EditText) chat.findViewById(R.id.input)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        idle();
        assertTrue(Host.texts(chat.findViewById(R.id.list)).contains(text));
        assertEquals("", ((EditText) chat.findViewById(R.id.input)).getText().toString());

        View conversations = msg.getChildFragmentManager().findFragmentById(R.id.fg_msg).getView();
        waitFor(() -> Host.texts(conversations).contains(text));
        // the peer got it unread
        TIMManager.getInstance().logout(null);
        TIMManager.getInstance().login("u2", "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        assertEquals(1, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "u1").getUnreadMessageNum());
    }

    // F5: a blank message is not sent
    @Test
    public void blankMessageIsNotSent() {
        openMessagesAs("13800000001");
        ChatActivity chat = openChat("u2");
        ((EditText) chat.findViewById(R.id.input)).setText("   ");
        chat.findViewById(R.id.btn_send).performClick();
        idle();
        assertEquals(chat.getString(R.string.chat_empty_message), ShadowToast.getTextOfLatestToast());
        assertTrue(TIMManager.getInstance().getConversationList().isEmpty());
        assertEquals(0, ((ListView) chat.findViewById(R.id.list)).getCount());
    }

    // F5: without an IM log-in the message fails and says so
    @Test
    public void messageFailsWithoutImLogin() {
        ChatActivity chat = openChat("u2");
        ((EditText) chat.findViewById(R.id.input)).setText("在吗");
        chat.findViewById(R.id.btn_send).performClick();
        idle();
        assertEquals(chat.getString(R.string.chat_send_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(TIMManager.getInstance().getConversationList().isEmpty());
        assertTrue(chat.findViewById(R.id.list).isShown());
    }

    // A5, F6: the newest system message heads the tab; its row opens the list
    @Test
    public void systemMessagesAreShown() {
        MsgFragment msg = openMessagesAs("13800000001");
        TextView content = msg.getView().findViewById(R.id.tv_content);
        waitFor(() -> "欢迎".equals(content.getText().toString()));
        tap(msg.getView().findViewById(R.id.rl_system));
        MsgDetailActivity detail = Host.open(Host.nextStartedActivity());
        waitFor(() -> Host.texts(detail.getWindow().getDecorView()).contains("欢迎来到宠物社区"));
        assertTrue(Host.texts(detail.getWindow().getDecorView()).contains(detail.getString(R.string.sys_msg)));
    }

    // A5: the rows are for logged-in users: a guest is sent to log in
    @Test
    public void guestIsSentToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MsgFragment msg = showMessagesTab(main);
        tap(msg.getView().findViewById(R.id.tv_new_follow));
        assertEquals(LoginActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
    }

    private MsgFragment openMessagesAs(String phone) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(Host.login(phone, "pet123456"));
        waitFor(() -> !TIMManager.getInstance().getLoginUser().isEmpty());
        return showMessagesTab(main);
    }

    private MsgFragment showMessagesTab(MainActivity main) {
        findText(main.findViewById(R.id.tab_layout), main.getString(R.string.main_tab_msg)).performClick();
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MsgFragment) {
                return (MsgFragment) fragment;
            }
        }
        throw new AssertionError("no Messages tab");
    }

    private ChatActivity openChat(String identify) {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", TIMConversationType.C2C);
        return Host.open(intent);
    }

    private static String firstText(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits out the screens' 500 ms double-tap guard, then taps. */
    private static void tap(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        idle();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Another user's log-in, straight to the backend. */
    private String loginByHttp(String phone, String pwd) throws IOException {
        Matcher m = Pattern.compile("\"token\"\\s*:\\s*\"(\\w+)\"")
                .matcher(post("uac/login", null, "type=5&zoneCode=%2B86&openId=" + phone + "&unionId=" + pwd));
        assertTrue(m.find());
        return m.group(1);
    }

    private String post(String path, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            String body = s.hasNext() ? s.next() : "";
            assertTrue(body, body.contains("\"code\":1"));
            return body;
        }
    }
}
