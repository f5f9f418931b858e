package com.talnolin.pet.mall;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnolin.pet.R;
import com.talnolin.pet.ui.activity.mall.MallFillOrderActivity;
import com.talnolin.pet.ui.activity.mall.ShopcartActivity;
import com.talnolin.pet.ui.dialog.GoodsDetailsServiceDialog;
import com.talnolin.pet.util.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * E2 goods detail and its params dialog, E3 collect goods, E4 buy now, E8's check of the order it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsTest extends MallTestBase {

    private static int collectIcon(Activity details) {
        TextView collect = details.findViewById(R.id.txt_collection);
        return collect.getCompoundDrawables()[0] == null ? 0
                : shadowOf(collect.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** E2, E3: the detail shows the goods; the heart collects it, and it stays collected when opened again. */
    @Test
    public void detailShowsGoodsAndCollects() {
        AppRouter.openGoodsDetails(1, 11);
        Activity details = next();
        // the name shown is the selected (first) SKU's
        waitFor(() -> "2kg".equals(((TextView) details.findViewById(R.id.txt_goods_name)).getText().toString()));
        waitFor(() -> collectIcon(details) == R.mipmap.img_goods_collection_un);
        click(details.findViewById(R.id.txt_collection));
        assertEquals(R.mipmap.img_goods_collection, collectIcon(details));

        // the params row opens its dialog with the goods' params (one in the seed: shelf life)
        click(details.findViewById(R.id.mv_parameter));
        Dialog params = ShadowDialog.getLatestDialog();
        assertTrue(params instanceof GoodsDetailsServiceDialog && params.isShowing());
        assertEquals("18个月", ((TextView) row(params.findViewById(R.id.recycler_service), 0).findViewById(R.id.txt_content)).getText().toString());
        params.dismiss();
        details.finish();

        AppRouter.openGoodsDetails(1, 11);
        Activity again = next();
        waitFor(() -> collectIcon(again) == R.mipmap.img_goods_collection);
    }

    /**
     * E4 + E7: buy now orders the chosen SKU and number (not what the cart held of it) and opens the order form with
     * their price; goods (not a pet) keep + and −; the SKU's one cart line holds the number chosen.
     */
    @Test
    public void buyNowOpensTheOrderForm() {
        // two are in the cart already
        addToCart(2, 0, 2);
        AppRouter.openGoodsDetails(2, 11);
        Activity details = next();
        // the buttons work once the goods has loaded (its SKU name is shown)
        waitFor(() -> ((TextView) details.findViewById(R.id.txt_goods_name)).length() > 0);
        click(details.findViewById(R.id.txt_buy));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(row(dialog.findViewById(R.id.recycler_sku), 0));
        click(dialog.findViewById(R.id.txt_add));
        click(dialog.findViewById(R.id.txt_add));
        String price = ((TextView) dialog.findViewById(R.id.txt_price)).getText().toString()
                .substring(string(R.string.money_symbol).length());
        click(dialog.findViewById(R.id.txt_confirm));

        MallFillOrderActivity fill = next();
        BigDecimal expected = new BigDecimal(price).multiply(BigDecimal.valueOf(3));
        assertEquals(string(R.string.money_symbol1, expected.doubleValue()),
                ((TextView) fill.findViewById(R.id.tv_order_payment)).getText().toString());
        View line = row((RecyclerView) row(fill.findViewById(R.id.recycler), 0).findViewById(R.id.recycler), 0);
        assertEquals("3", ((TextView) line.findViewById(R.id.tv_number)).getText().toString());
        assertEquals(View.VISIBLE, line.findViewById(R.id.iv_add).getVisibility());
        // the cart holds the scratcher on one line, of three
        AppRouter.openShopcart();
        ShopcartActivity cart = next();
        RecyclerView sellers = cart.findViewById(R.id.recyclerView);
        waitFor(() -> sellers.getAdapter() != null && sellers.getAdapter().getItemCount() == 1);
        RecyclerView lines = row(sellers, 0).findViewById(R.id.cart_recycler);
        assertEquals(1, lines.getAdapter().getItemCount());
        assertEquals("3", ((TextView) row(lines, 0).findViewById(R.id.tv_number)).getText().toString());
        cart.finish();
        // the order placed is of three
        waitFor(() -> ((TextView) fill.findViewById(R.id.tv_order_name_phone)).getText().toString().contains("小满"));
        click(fill.findViewById(R.id.tv_order_submit_orders));
        Activity pay = next();
        assertEquals(string(R.string.money_symbol1, expected.doubleValue()),
                ((TextView) pay.findViewById(R.id.txt_goods_money)).getText().toString());
    }

    /** E4: + past the SKU's stock in the dialog shows over_stock. */
    @Test
    public void dialogNumberStaysWithinStock() {
        AppRouter.openGoodsDetails(3, 11);
        Activity details = next();
        // the buttons work once the goods has loaded (its SKU name is shown)
        waitFor(() -> ((TextView) details.findViewById(R.id.txt_goods_name)).length() > 0);
        click(details.findViewById(R.id.txt_add_cart));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.txt_add));
        toast(string(R.string.over_stock, 1));
        assertEquals("1", ((TextView) dialog.findViewById(R.id.txt_number)).getText().toString());
    }

    /** E8: the pay screen opened without an order says order_wrong and closes. */
    @Test
    public void payWithoutOrderIsRefused() {
        ARouter.getInstance().build("/order/OrderPayActivity").navigation();
        Activity pay = next();
        toast(string(R.string.order_wrong));
        assertTrue(pay.isFinishing());
    }
}
