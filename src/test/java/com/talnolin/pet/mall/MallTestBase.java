package com.talnolin.pet.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.ui.dialog.ChoiceGoodsDetailsDialog;
import com.talnolin.pet.util.AppRouter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mall tests' host part: the backend stand-in, the app pointed at it and logged in as user 1 through the
 * app's own log-in screen, and the waits and taps the screens need.
 */
public abstract class MallTestBase {
    protected BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Host.startWithServer(server.baseUrl());
        RetrofitClient.forceRebuild = true;
        AppState.currentUser.logout();
        ShadowToast.reset();
        assertNotNull("log-in refused", Host.login("13800000001", "pet123456"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    protected static void waitFor(BooleanSupplier done) {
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

    /** Clicks after the app's 500 ms repeat-click window has passed. */
    protected static void click(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String string(int id, Object... args) {
        return String.format(RuntimeEnvironment.getApplication().getString(id), args);
    }

    /** The next screen the app starts, opened. */
    protected static <T extends Activity> T next() {
        return Host.open(Host.nextStartedActivity());
    }

    /**
     * Waits until the app has shown this toast. (Screens of earlier tests stay registered for events and may
     * toast their own failures in between, so the text is looked for among all toasts of this test.)
     */
    protected static void toast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** The row view at a position of a list, after laying it out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Taps the OK button of the confirm dialog the app shows last. */
    protected static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Adds a goods' SKU to the cart through its detail screen and the SKU dialog, raising the number with +.
     * Returns the SKU's price as the dialog shows it, without the money symbol.
     */
    protected static String addToCart(int goodsId, int skuPosition, int number) {
        AppRouter.openGoodsDetails(goodsId, 11);
        Activity details = next();
        // the buttons work once the goods has loaded (its SKU name is shown)
        waitFor(() -> ((TextView) details.findViewById(R.id.txt_goods_name)).length() > 0);
        click(details.findViewById(R.id.txt_add_cart));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChoiceGoodsDetailsDialog);
        click(row(dialog.findViewById(R.id.recycler_sku), skuPosition));
        for (int i = 1; i < number; i++) {
            click(dialog.findViewById(R.id.txt_add));
        }
        String price = ((TextView) dialog.findViewById(R.id.txt_price)).getText().toString()
                .substring(string(R.string.money_symbol).length());
        click(dialog.findViewById(R.id.txt_confirm));
        // the detail screen shows the "added" strip when AddCartEvent arrives
        waitFor(() -> details.findViewById(R.id.add_cart_success).getVisibility() == View.VISIBLE);
        details.finish();
        return price;
    }
}
