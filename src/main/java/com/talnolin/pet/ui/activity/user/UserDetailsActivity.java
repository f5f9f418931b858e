/*
 * Hosts a UserDetailFragment for one user in fragment_container. initViews has ARouter inject the
 * userId extra first, then builds the fragment from that id. The lifecycle hooks that are left
 * empty mean all setup happens in initViews.
 */
package com.talnolin.pet.ui.activity.user;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.ui.fragment.user.UserDetailFragment;

@Route(path = "/user/UserDetailsActivity")
public class UserDetailsActivity extends BaseActivity {
    @Autowired(name = "userId")
    int userId;

    @Override
    protected void initViews() {
        // Injection must precede fragment creation, or userId would still be its default 0.
        ARouter.getInstance().inject(this);
        // After recreation the FragmentManager restores the existing fragment, so a new one is
        // added only when the container is empty; this prevents stacked duplicates.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            UserDetailFragment fragment = UserDetailFragment.newInstanceByUserId(false, userId);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }

    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_user_details;
    }
}
