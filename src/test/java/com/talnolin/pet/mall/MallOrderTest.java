package com.talnolin.pet.mall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.ui.activity.mall.MallFillOrderActivity;
import com.talnolin.pet.ui.activity.mall.ShopcartActivity;
import com.talnolin.pet.ui.activity.order.OrderEvaluateActivity;
import com.talnolin.pet.ui.activity.order.OrderPayActivity;
import com.talnolin.pet.ui.fragment.mall.MallOrderFragment;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.video.JiaoziVideo;
import com.talnolin.pet.view.CommonTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * E7 fill and submit an order, E8 pay (unpaid), E9 my orders, E10 detail, E11 cancel, E12 confirm receipt,
 * E13 logistics, E14 evaluate with photos.
 */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTest extends MallTestBase {

    /** The list of the order tab for a status, once it has loaded its rows. */
    private static RecyclerView orders(int status, int rows) {
        AppRouter.openMallOrder(status);
        AppCompatActivity screen = next();
        waitFor(() -> tab(screen, status) != null && tab(screen, status).getView() != null);
        RecyclerView list = tab(screen, status).getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static MallOrderFragment tab(AppCompatActivity screen, int status) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallOrderFragment && f.getArguments().getInt(MallOrderFragment.ORDER_STATUS_KEY) == status) {
                return (MallOrderFragment) f;
            }
        }
        return null;
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * E7, E8, E9, E11: the ticked items, the food's two SKUs (5kg added twice, on one line), become one order, which
     * past stock answers 库存不足; paying ends unpaid, it stays in "unpaid", where paying again shows its goods price;
     * cancel removes it.
     */
    @Test
    public void orderFromTickedItemsStaysUnpaidUntilCancelled() throws Exception {
        String price = addToCart(1, 0, 2);
        String big = addToCart(1, 1, 2);
        addToCart(1, 1, 1);
        addToCart(2, 0, 1);
        AppRouter.openShopcart();
        ShopcartActivity cart = next();
        RecyclerView sellers = cart.findViewById(R.id.recyclerView);
        waitFor(() -> sellers.getAdapter() != null && sellers.getAdapter().getItemCount() == 2);
        // untick the scratcher (newest, first row); the food stays ticked
        click(row((RecyclerView) row(sellers, 0).findViewById(R.id.cart_recycler), 0).findViewById(R.id.check));
        // ticked: 2 of 2kg and 3 of 5kg; the order is to hold 2 of each
        BigDecimal goods = new BigDecimal(price).add(new BigDecimal(big)).multiply(BigDecimal.valueOf(2));
        waitFor(() -> string(R.string.money_symbol1, goods.add(new BigDecimal(big)).doubleValue())
                .equals(((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString()));
        click(cart.findViewById(R.id.tv_settlement));

        MallFillOrderActivity fill = next();
        // user 1's default address comes from addr/def
        waitFor(() -> text(fill.getWindow().getDecorView(), R.id.tv_order_name_phone).contains("小满"));
        // meanwhile another buyer takes 6 of the 8 5kg: the 5kg line of 3 is past stock
        String token = Host.loginByHttp(server.baseUrl(), "13800000002", "pet123456");
        Matcher id = Pattern.compile("\"cart_id\":\"(\\d+)\"").matcher(Host.post(server.baseUrl(), "cart/add", token, "skuId=2&number=6"));
        assertTrue(id.find());
        Host.post(server.baseUrl(), "order/create", token, "cartIds=" + id.group(1) + ",&recvName=b&recvPhone=2&recvAddr=c");
        click(fill.findViewById(R.id.tv_order_submit_orders));
        toast("库存不足");
        // down to the 2 left, both SKUs make one order
        android.view.View line = row((RecyclerView) row(fill.findViewById(R.id.recycler), 0).findViewById(R.id.recycler), 0);
        assertEquals("3", text(line, R.id.tv_number));
        click(line.findViewById(R.id.iv_decrease));
        waitFor(() -> string(R.string.money_symbol1, goods.doubleValue()).equals(text(fill.getWindow().getDecorView(), R.id.tv_order_payment)));
        click(fill.findViewById(R.id.tv_order_submit_orders));

        OrderPayActivity pay = next();
        String total = text(pay.getWindow().getDecorView(), R.id.txt_total_money).substring(string(R.string.money_symbol).length());
        // the food's seller sends for free
        assertEquals(0, goods.compareTo(new BigDecimal(total)));
        click(pay.findViewById(R.id.txt_pay));
        toast(string(R.string.pay_failed));
        assertFalse(pay.isFinishing());

        // 全部, 已完成, then 待付款: the pager drops the unpaid page's view and makes it again
        AppRouter.openMallOrder(-1);
        AppCompatActivity screen = next();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // no smooth scroll: the pager settles at once and drops the pages out of reach, as it does on a device
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView unpaid = tab(screen, 0).getView().findViewById(R.id.recyclerView);
        waitFor(() -> unpaid.getAdapter().getItemCount() == 1);
        android.view.View row = row(unpaid, 0);
        assertEquals(string(R.string.my_order_indicator_waiting_paid), text(row, R.id.tv_order_status));
        assertEquals(string(R.string.money_symbol1, goods.doubleValue()), text(row, R.id.tv_order_price));
        // paying from the list: the pay screen shows the goods price as its other prices
        click(row.findViewById(R.id.text1));
        OrderPayActivity payAgain = next();
        assertEquals(string(R.string.money_symbol1, goods.doubleValue()), text(payAgain.getWindow().getDecorView(), R.id.txt_goods_money));
        payAgain.finish();
        click(row.findViewById(R.id.text2));
        confirm();
        toast(string(R.string.order_cancel_success));
        waitFor(() -> unpaid.getAdapter().getItemCount() == 0);
    }

    /** E10, E12, E13: the shipped seed order shows its detail and tracking, and confirming receipt moves it to "to comment". */
    @Test
    public void shippedOrderDetailLogisticsAndReceipt() {
        RecyclerView receiving = orders(1, 1);
        click(row(receiving, 0));
        Activity detail = next();
        waitFor(() -> Host.texts(detail.getWindow().getDecorView()).contains("KD0000000001"));
        assertTrue(Host.texts(detail.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("小满")));
        detail.finish();

        click(row(receiving, 0).findViewById(R.id.text2));
        Activity logistics = next();
        waitFor(() -> Host.texts(logistics.getWindow().getDecorView()).contains("运输中，附装车视频"));
        assertTrue(Host.texts(logistics.getWindow().getDecorView()).contains("KD0000000001"));
        // only a step with a video shows a player, from its stub
        RecyclerView steps = logistics.findViewById(R.id.recyclerView);
        assertTrue(((JiaoziVideo) row(steps, 0).findViewById(R.id.video)).jzDataSource.getCurrentUrl().toString().endsWith("logistics/l1.mp4"));
        assertNull(row(steps, 1).findViewById(R.id.video));
        // bound again, as on a reload, the video step keeps its player
        steps.getAdapter().notifyDataSetChanged();
        assertNotNull(row(steps, 0).findViewById(R.id.video));
        assertTrue(Host.texts(row(steps, 1)).contains("已发货"));
        logistics.finish();

        click(row(receiving, 0).findViewById(R.id.text1));
        confirm();
        waitFor(() -> receiving.getAdapter().getItemCount() == 0);
        RecyclerView toComment = orders(4, 1);
        assertEquals(string(R.string.my_order_indicator_waiting_comment), text(row(toComment, 0), R.id.tv_order_status));
    }

    /**
     * E14: an evaluation needs text (input_evaluate_centetn); with text (and a photo) for each of the order's two
     * goods both are published, and the order is done.
     */
    @Test
    public void evaluateWithPhoto() throws Exception {
        RecyclerView receiving = orders(1, 1);
        click(row(receiving, 0).findViewById(R.id.text1));
        confirm();
        waitFor(() -> receiving.getAdapter().getItemCount() == 0);
        click(row(orders(4, 1), 0).findViewById(R.id.text1));
        OrderEvaluateActivity evaluate = next();
        CommonTitleView title = evaluate.findViewById(R.id.title);
        click(title.getRightTV());
        toast(string(R.string.input_evaluate_centetn));

        RecyclerView goods = evaluate.findViewById(R.id.recycler_evaluate);
        ((EditText) row(goods, 0).findViewById(R.id.et_content)).setText("狗狗很爱吃");
        click(row((RecyclerView) row(goods, 0).findViewById(R.id.recycler_photo), 0));
        Intent picker = shadowOf(evaluate).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File photo = File.createTempFile("evaluate", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(evaluate).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) row(goods, 1).findViewById(R.id.et_content)).setText("磨牙棒很耐咬");
        click(title.getRightTV());
        toast(string(R.string.public_success));
        orders(5, 1);

        AppRouter.openMallEvaluate(1, 11);
        Activity all = next();
        waitFor(() -> Host.texts(all.getWindow().getDecorView()).contains("狗狗很爱吃"));
    }
}
