/*
 * Robolectric tests that drive the Messages tab, the follow, comment and like lists, the contacts
 * screen and the chat against a local backend server that each test starts fresh. Seeding actions
 * are sent over plain HTTP as user 3, then user 1 logs in through the app and the screens are
 * opened by their routes or by intents built here. Every wait pumps the main looper while real
 * time passes, because the backend answers arrive on other threads. openMessagesAs must run before
 * a chat whenever the test needs an IM log-in; messageFailsWithoutImLogin skips it on purpose.
 */
package com.talnolin.pet.msg;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.mvp.bean.comment.CommentBean;
import com.talnolin.pet.mvp.bean.msg.MsgContactsList;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.timchat.ui.ChatActivity;
import com.talnolin.pet.ui.activity.MainActivity;
import com.talnolin.pet.ui.activity.MsgDetailActivity;
import com.talnolin.pet.ui.activity.dynamic.CommentReplyListActivity;
import com.talnolin.pet.ui.activity.kennel.KennelDetailsActivity;
import com.talnolin.pet.ui.activity.msg.MsgCommentActivity;
import com.talnolin.pet.ui.activity.msg.MsgContactsActivity;
import com.talnolin.pet.ui.activity.msg.MsgFollowActivity;
import com.talnolin.pet.ui.activity.msg.MsgLikeActivity;
import com.talnolin.pet.ui.activity.user.LoginActivity;
import com.talnolin.pet.ui.fragment.MsgFragment;
import com.talnolin.pet.util.AppRouter;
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

import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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
    /**
     * Started in each setUp and stopped in tearDown; its baseUrl feeds both the app and the direct
     * HTTP calls.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Host.startWithServer(server.baseUrl());
        // Set only after Host has been pointed at this test's server, so the next client the app
        // builds uses that server.
        RetrofitClient.forceRebuild = true;
        // Logs out both the app user and the IM user, so every test starts as a guest; the guest
        // and no-IM tests depend on this.
        AppState.currentUser.logout();
        TIMManager.getInstance().logout(null);
        // Clears recorded toasts, so getTextOfLatestToast and settle only see this test's toasts.
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // A5, F1, F3: another seeded user (老陈, user 3) follows user 1, comments on one of user 1's posts and answers
    // user 1's reply to a comment; that answer's row leads to the comment's replies
    @Test
    public void newFollowerAndCommentAreListed() throws Exception {
        // Only this HTTP session is logged in as user 3; the app itself stays a guest until logIn
        // runs for user 1.
        String token = Host.loginByHttp(server.baseUrl(), "13800000003", "kennel123");
        Host.post(server.baseUrl(), "feed/follow", token, "subjectId=1&subjectType=1&follow=1");
        // The nanoTime suffix makes the comment text unique, so an exact text match finds this row
        // and no other.
        String comment = "想看豆豆" + System.nanoTime();
        Host.post(server.baseUrl(), "comment/write", token, "subjectId=6&subjectType=2&content=" + URLEncoder.encode(comment, "UTF-8"));
        String reply = "豆豆真乖" + System.nanoTime();
        // comment 2 of the seed is user 1's reply under comment 1
        Host.post(server.baseUrl(), "comment/write", token, "subjectId=2&subjectType=5&content=" + URLEncoder.encode(reply, "UTF-8"));

        logIn("13800000001");
        AppRouter.openMsgFollow();
        MsgFollowActivity follows = Host.open(Host.nextStartedActivity());
        waitFor(() -> Host.texts(follows.getWindow().getDecorView()).contains("老陈"));
        // newest first: the new follower heads the list
        assertEquals("老陈", firstText(follows, R.id.tv_nickname));

        AppRouter.openMsgComment();
        MsgCommentActivity comments = Host.open(Host.nextStartedActivity());
        // Waits for both texts, since the comment on the post and the answer to the reply are
        // listed as separate rows.
        waitFor(() -> Host.texts(comments.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(comment, reply)));
        View row = findText(comments.getWindow().getDecorView(), reply);
        // Climbs from the matching TextView to the view whose parent is the RecyclerView, which is
        // the row itself, so the tap reaches the row's own click handling.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        android.content.Intent replies = Host.nextStartedActivity();
        assertEquals(CommentReplyListActivity.class.getName(), replies.getComponent().getClassName());
        RecyclerView list = ((Activity) Host.open(replies)).findViewById(R.id.recyclerView);
        // Checks the adapter's data rather than views, so the reply counts even before a row view
        // exists for it.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .anyMatch(c -> reply.equals(((CommentBean) c).getContent())));
    }

    // F2
    @Test
    public void likeIsListed() throws Exception {
        String token = Host.loginByHttp(server.baseUrl(), "13800000003", "kennel123");
        // like=1 is the like itself, made as user 3 on the same post (subject 6, type 2) used for
        // the comment test.
        Host.post(server.baseUrl(), "feed/like", token, "subjectId=6&subjectType=2&like=1");

        logIn("13800000001");
        AppRouter.openMsgLike();
        MsgLikeActivity likes = Host.open(Host.nextStartedActivity());
        waitFor(() -> Host.texts(likes.getWindow().getDecorView()).contains("老陈"));
    }

    // F4: contacts, their local search, and a contact opens the chat with its IM id
    @Test
    public void contactOpensChat() {
        logIn("13800000001");
        AppRouter.openMsgContacts();
        MsgContactsActivity contacts = Host.open(Host.nextStartedActivity());
        ListView list = contacts.findViewById(R.id.contactsList);
        // mutual follow with 阿布 (user 2) and the followed kennel 柯基之家犬舍
        waitFor(() -> nicknames(list).contains("阿布") && nicknames(list).contains("柯基之家犬舍"));
        // the local search keeps only the matching contact
        ((EditText) contacts.findViewById(R.id.et_search)).setText("阿布");
        // Runs the queued main-looper work so the list is filtered before the assertion reads the
        // adapter.
        idle();
        assertEquals(java.util.Collections.singletonList("阿布"), nicknames(list));
        // After the search, row 0 is 阿布, the only contact left.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Read from the contacts screen's own shadow; identify carries the contact's IM id, here
        // u2 for user 2.
        android.content.Intent intent = shadowOf(contacts).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("u2", intent.getStringExtra("identify"));
        assertEquals(TIMConversationType.C2C, intent.getSerializableExtra("type"));
    }

    // A5, F5: the text sent shows in the chat and its conversation in the Messages tab
    @Test
    public void textSentShowsInChatAndConversationList() {
        MsgFragment msg = openMessagesAs("13800000001");
        TextView sys = msg.getView().findViewById(R.id.tv_content);
        // The system row's "欢迎" shows the tab has loaded its data before the chat is opened.
        waitFor(() -> "欢迎".equals(sys.getText().toString()));
        ChatActivity chat = openChat("u2");
        String text = "豆豆今天乖吗" + System.nanoTime();
        ((EditText) chat.findViewById(R.id.input)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        idle();
        assertTrue(Host.texts(chat.findViewById(R.id.list)).contains(text));
        // A sent message also empties the input field.
        assertEquals("", ((EditText) chat.findViewById(R.id.input)).getText().toString());

        // The conversation list is a child fragment of MsgFragment, hosted in fg_msg.
        View conversations = msg.getChildFragmentManager().findFragmentById(R.id.fg_msg).getView();
        waitFor(() -> Host.texts(conversations).contains(text));
    }

    // D6, F5: in a chat with a kennel, the peer's avatar opens the kennel's page (msg/imid2uid)
    @Test
    public void kennelAvatarOpensKennelPage() {
        openMessagesAs("13800000001");
        ChatActivity chat = openChat("k1");
        ((EditText) chat.findViewById(R.id.input)).setText("请问豆豆还在吗");
        chat.findViewById(R.id.btn_send).performClick();
        ListView list = chat.findViewById(R.id.list);
        // Builds the first row's view straight from the adapter, so no layout pass is needed to
        // get the avatar.
        View row = list.getAdapter().getView(0, null, list);
        // Drops any intent already queued, so the loop below only sees one that the avatar starts.
        Host.nextStartedActivity();
        // Polls by clicking the avatar until an intent appears or 30 s pass; if none appears,
        // assertNotNull fails.
        long end = System.currentTimeMillis() + 30000;
        android.content.Intent opened = null;
        // the peer's ids arrive from the backend; until then the avatar opens nothing
        while (opened == null && System.currentTimeMillis() < end) {
            row.findViewById(R.id.leftAvatar).performClick();
            opened = Host.nextStartedActivity();
        }
        assertNotNull(opened);
        // The IM id k1 must map to kennel 1 through the backend.
        assertEquals(1, opened.getIntExtra(AppRouter.KENNEL_ID, 0));
        assertEquals(KennelDetailsActivity.class.getName(), opened.getComponent().getClassName());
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
        // A blank text creates no conversation and adds no row to the chat.
        assertTrue(TIMManager.getInstance().getConversationList().isEmpty());
        assertEquals(0, ((ListView) chat.findViewById(R.id.list)).getCount());
    }

    // F5: without an IM log-in the message fails and says so
    @Test
    public void messageFailsWithoutImLogin() {
        // No openMessagesAs here, so no IM user is logged in when the message is sent.
        ChatActivity chat = openChat("u2");
        ((EditText) chat.findViewById(R.id.input)).setText("在吗");
        chat.findViewById(R.id.btn_send).performClick();
        idle();
        assertEquals(chat.getString(R.string.chat_send_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(TIMManager.getInstance().getConversationList().isEmpty());
        assertTrue(chat.findViewById(R.id.list).isShown());
    }

    // F6: the system messages, titled as the Messages tab's row asks
    @Test
    public void systemMessagesAreShown() {
        logIn("13800000001");
        // The title passed in is the sys_msg string, and the assertion below checks that the
        // screen shows that same title.
        AppRouter.openMsgDetail(RuntimeEnvironment.getApplication().getString(R.string.sys_msg));
        MsgDetailActivity detail = Host.open(Host.nextStartedActivity());
        waitFor(() -> Host.texts(detail.getWindow().getDecorView()).contains("欢迎来到宠物社区"));
        assertTrue(Host.texts(detail.getWindow().getDecorView()).contains(detail.getString(R.string.sys_msg)));
    }

    // A5: a guest sees the newest system message's title; the other rows are for logged-in users: a guest is sent to
    // log in
    @Test
    public void guestIsSentToLogIn() {
        // Built with no log-in, so the main screen runs as a guest.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MsgFragment msg = showMessagesTab(main);
        TextView sys = msg.getView().findViewById(R.id.tv_content);
        waitFor(() -> "欢迎".equals(sys.getText().toString()));
        tap(msg.getView().findViewById(R.id.tv_new_follow));
        assertEquals(LoginActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
    }

    /** The app's log-in alone (the rows' screens are opened by their routes). */
    private static void logIn(String phone) {
        // The returned value is ignored; the wait below decides when the log-in has taken effect.
        Host.login(phone, "pet123456");
        waitFor(() -> AppState.currentUser.isLoggedIn());
    }

    /**
     * Logs in, opens the main screen and logs in there again, so the IM log-in follows, then shows the Messages
     * tab. (The first log-in keeps the main screen's start from making guest calls whose "请先登录" answers
     * would end the session.)
     */
    private MsgFragment openMessagesAs(String phone) {
        logIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        Host.login(phone, "pet123456");
        // Both the app session and a non-empty IM login user are required before the tab is shown.
        waitFor(() -> AppState.currentUser.isLoggedIn() && !TIMManager.getInstance().getLoginUser().isEmpty());
        return showMessagesTab(main);
    }

    private MsgFragment showMessagesTab(MainActivity main) {
        // Finds the tab by its label text; findText returns the first matching TextView in
        // depth-first order.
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
        // Carries the same two extras, identify and type, that contactOpensChat checks on the
        // intent the contacts screen starts.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", TIMConversationType.C2C);
        return Host.open(intent);
    }

    private static java.util.List<String> nicknames(ListView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // The adapter is checked on every round, so a list with no adapter yet gives an empty
        // result instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((MsgContactsList.ContactsBean) list.getAdapter().getItem(i)).getNickname());
        }
        return out;
    }

    /**
     * findViewById returns the first matching view in hierarchy order, taken here as the list's
     * top row.
     */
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

    /**
     * Depth-first search that compares the full text exactly; returns null if no TextView matches.
     */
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
        // Runs what is queued on the main looper now, for steps that do not wait on the network.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until no toast has come for two seconds (at most 30 s). */
    private static void settle() {
        long end = System.currentTimeMillis() + 30000;
        // Starting at -1 makes the first round record the count and start the quiet timer. For
        // example, if the count stays at 3 from then on, settle returns once more than 2000 ms
        // have passed.
        int toasts = -1;
        long quietSince = 0;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (ShadowToast.shownToastCount() != toasts) {
                toasts = ShadowToast.shownToastCount();
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 2000) {
                // If toasts keep coming, the loop ends at the 30 s limit without failing, and the
                // caller goes on anyway.
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void waitFor(BooleanSupplier done) {
        // Each round pumps 50 ms of looper time and sleeps 20 ms of real time so network threads
        // can deliver; fails with "timed out" after 30 s of wall time, longer than MallTestBase's
        // 10 s.
        long end = System.currentTimeMillis() + 30000;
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
}
