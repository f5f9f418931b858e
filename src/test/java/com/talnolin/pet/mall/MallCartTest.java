package com.talnolin.pet.mall;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.ui.activity.mall.ShopcartActivity;
import com.talnolin.pet.util.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * E1 topic goods list, E2/E4 goods detail and the SKU dialog, E6 the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class MallCartTest extends MallTestBase {

    private static String total(Activity cart) {
        return ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString();
    }

    private static String money(BigDecimal value) {
        return string(R.string.money_symbol1, value.doubleValue());
    }

    /** E1: the topic list (topic 1) shows the goods of that topic, with their names. */
    @Test
    public void topicListShowsTheTopicsGoods() {
        AppRouter.openMallTopicList();
        Activity topic = next();
        waitFor(() -> Host.texts(topic.getWindow().getDecorView()).contains("瓦楞纸猫抓板"));
        assertTrue(Host.texts(topic.getWindow().getDecorView()).contains("天然无谷狗粮"));
        assertTrue(!Host.texts(topic.getWindow().getDecorView()).contains("柯基幼犬 豆豆"));
    }

    /** E2, E4, E6: two SKUs added with their numbers; the cart total is the sum of price x number. */
    @Test
    public void cartTotalIsTheSumOfTheAddedSkus() {
        String first = addToCart(1, 1, 3);
        String second = addToCart(2, 0, 2);
        BigDecimal expected = new BigDecimal(first).multiply(BigDecimal.valueOf(3))
                .add(new BigDecimal(second).multiply(BigDecimal.valueOf(2)));

        AppRouter.openShopcart();
        ShopcartActivity cart = next();
        waitFor(() -> money(expected).equals(total(cart)));
    }

    /** E6: + past the SKU's stock shows over_stock with the stock; - at one shows buy_at_least_one. */
    @Test
    public void numberStaysWithinStockAndAtLeastOne() {
        // goods 3 has one SKU with a stock of one
        addToCart(3, 0, 1);
        AppRouter.openShopcart();
        ShopcartActivity cart = next();
        RecyclerView sellers = cart.findViewById(R.id.recyclerView);
        waitFor(() -> sellers.getAdapter() != null && sellers.getAdapter().getItemCount() == 1);
        RecyclerView items = ((RecyclerView) row(sellers, 0).findViewById(R.id.cart_recycler));
        click(row(items, 0).findViewById(R.id.iv_add));
        toast(string(R.string.over_stock, 1));
        click(row(items, 0).findViewById(R.id.iv_decrease));
        toast(string(R.string.buy_at_least_one));
        assertEquals("1", ((TextView) row(items, 0).findViewById(R.id.tv_number)).getText().toString());
    }

    /** E6: unticking an item leaves only the ticked one in the total; settling with none shows select_item_tips. */
    @Test
    public void untickedItemsLeaveTheTotal() {
        String kept = addToCart(1, 0, 2);
        addToCart(2, 0, 1);
        AppRouter.openShopcart();
        ShopcartActivity cart = next();
        RecyclerView sellers = cart.findViewById(R.id.recyclerView);
        waitFor(() -> sellers.getAdapter() != null && sellers.getAdapter().getItemCount() == 2);
        // the newest cart line comes first: seller 2's scratcher, then seller 1's food
        click(row(((RecyclerView) row(sellers, 0).findViewById(R.id.cart_recycler)), 0).findViewById(R.id.check));
        BigDecimal expected = new BigDecimal(kept).multiply(BigDecimal.valueOf(2));
        waitFor(() -> money(expected).equals(total(cart)));

        click(row(((RecyclerView) row(sellers, 1).findViewById(R.id.cart_recycler)), 0).findViewById(R.id.check));
        waitFor(() -> money(BigDecimal.ZERO).equals(total(cart)));
        click(cart.findViewById(R.id.tv_settlement));
        toast(string(R.string.select_item_tips));
    }
}
