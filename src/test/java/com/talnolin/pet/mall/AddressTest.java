/*
 * Robolectric tests that drive the address screens through AppRouter and the MallTestBase helpers,
 * each step waiting for the list or screen it expects. One test follows a single list through
 * adding, editing and deleting an address, and the other opens the list in pick mode and captures
 * the chosen address from the default EventBus.
 */
package com.talnolin.pet.mall;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.my.AddrBean;
import com.talnolin.pet.ui.activity.order.ManageAddressActivity;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.view.CommonTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * E15 manage and pick addresses, E16 add, edit and delete an address.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends MallTestBase {

    /**
     * Collects each AddrBean posted on the default EventBus while it is registered, so a test can
     * see what pick mode hands back.
     */
    public class Picked {
        final List<AddrBean> addresses = new ArrayList<>();

        @Subscribe
        public void on(AddrBean addr) {
            addresses.add(addr);
        }
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** E15, E16: a field left empty shows info_input_tips; a full address is added, edited and deleted. */
    @Test
    public void addEditDeleteAddress() {
        AppRouter.openManageAddress(false);
        ManageAddressActivity manage = next();
        RecyclerView list = manage.findViewById(R.id.recycler_address);
        // The seeded list holds one address, so a newly added one is expected at position 1.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        click(manage.findViewById(R.id.tv_add_address));
        Activity add = next();
        type(add, R.id.et_user_name, "阿福");
        type(add, R.id.et_detailed_address, "北京市海淀区中关村大街27号");
        // This first save lacks the phone number, so it must show info_input_tips and keep the add
        // screen open.
        click(add.findViewById(R.id.txt_keep));
        toast(string(R.string.info_input_tips));
        type(add, R.id.et_consignee_phone, "13900000009");
        click(add.findViewById(R.id.txt_keep));
        waitFor(add::isFinishing);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("阿福", text(list, 1, R.id.address_name));

        click(row(list, 1).findViewById(R.id.address_edit));
        Activity edit = next();
        type(edit, R.id.et_detailed_address, "北京市朝阳区建国路1号");
        click(edit.findViewById(R.id.txt_keep));
        waitFor(edit::isFinishing);
        waitFor(() -> "北京市朝阳区建国路1号".equals(text(list, 1, R.id.address_detail)));

        // Deleting goes through the edit screen: its title's right button removes the address and
        // closes the screen.
        click(row(list, 1).findViewById(R.id.address_edit));
        Activity delete = next();
        click(((CommonTitleView) delete.findViewById(R.id.title)).getRightTV());
        waitFor(delete::isFinishing);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    /** E15 pick mode: tapping an address hands it back and closes the list. */
    @Test
    public void pickAddress() {
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        try {
            AppRouter.openManageAddress(true);
            ManageAddressActivity manage = next();
            RecyclerView list = manage.findViewById(R.id.recycler_address);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            // The assertions that follow run straight after the click, so the post to the bus and
            // the finish must already have happened by then.
            click(row(list, 0));
            assertEquals(1, picked.addresses.size());
            assertEquals("小满", picked.addresses.get(0).getName());
            assertTrue(manage.isFinishing());
        } finally {
            // Unregistering in finally stops the subscriber from outliving a failed test and
            // receiving events from later tests.
            EventBus.getDefault().unregister(picked);
        }
    }
}
