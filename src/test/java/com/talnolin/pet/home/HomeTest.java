package com.talnolin.pet.home;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.mvp.api.UserService;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.network.ResponseTransformer;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.ui.activity.MainActivity;
import com.talnolin.pet.ui.fragment.home.FoundFragment;
import com.talnolin.pet.user.base.LoginUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home tab jobs (A3, C1-C12, I3, I5) through the app's own screens against the backend stand-in.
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

    /**
     * Logs in as the app's log-in does once the server accepts (user stored, then its home page).
     */
    static LoginUser login(String phone, String password) {
        UserService api = RetrofitClient.getInstance().createService(UserService.class);
        LoginUser user = api.login(5, phone, password, "86").compose(ResponseTransformer.<LoginUser>create()).blockingFirst();
        AppState.currentUser.setUser(user);
        AppState.currentUser.setHomePage(api.fetchUserHomePage(user.getId())
                .compose(ResponseTransformer.create()).blockingFirst());
        return user;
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

    /** A3 + C3: Home opens on Found, which shows the posts the stand-in serves. */
    @Test
    public void foundShowsSeededPosts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment found = homePage(main, 1);
        RecyclerView list = list(found);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(contents(list).contains("豆豆第一次去海边"));
    }
}
