/*
 * Lets the user edit either the nickname or the signature on one screen, chosen by settingType.
 * handleIntentExtras fills the title, hint and field from the current user's home page. The text
 * watcher enables the title's right action only for non-blank input. That action checks the length
 * and hands the trimmed text back to the caller through setResult, then finishes. settingType must
 * be injected by ARouter in initViews before handleIntentExtras reads it.
 */
package com.talnolin.pet.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.bean.user.UserHomePageBean;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.ruffian.library.widget.REditText;

/**
 * 描述： 昵称 或 签名设置界面
 */
@Route(path = "/my/SettingInfoActivity")
public class SettingInfoActivity extends BaseActivity {

    @BindView(R.id.et_info_setting)
    REditText etInfoSetting;
    @BindView(R.id.title)
    CommonTitleView title;
    /**
     * 1 selects nickname editing and 2 selects signature editing. Any other value gives an empty
     * title, and saving then returns result 0 with no extras.
     */
    @Autowired(name = "info_setting_type")
    int settingType;
    @BindView(R.id.tv_nickname_hint)
    TextView tvNicknameHint;

    @Override
    protected void initViews() {
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initData() {
        title.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content;
                Intent intent = new Intent();
                int result = 0;
                // Each accepted branch puts the trimmed text under its own extra key and sets the
                // result code to 1 or 2. A rejected branch shows a toast and returns without
                // finishing.
                switch (settingType) {
                    case 1:
                        String name = etInfoSetting.getText().toString().trim();
                        // Accepts 1 to 10 characters after trimming. For example, "  Bob  "
                        // becomes "Bob" (3 characters) and passes, while an 11-character name
                        // fails with the name_length toast.
                        if (!TextUtils.isEmpty(name) && name.length() < 11) {
                            content = name;
                            intent.putExtra("nickname",content);
                            result = 1;
                        }else{
                            ToastUtil.show(getString(R.string.name_length));
                            return;
                        }
                        break;
                    case 2:
                        String slogan = etInfoSetting.getText().toString().trim();
                        // The signature follows the same rule with an upper bound of 30
                        // characters. The extra receives the same trimmed value as slogan.
                        if (!TextUtils.isEmpty(slogan) && slogan.length() < 31) {
                            content = etInfoSetting.getText().toString().trim();
                            intent.putExtra("slogan",content);
                            result = 2;
                        }else{
                            ToastUtil.show(getString(R.string.autograph_length));
                            return;
                        }
                        break;
                    default:
                        break;
                }
                // Reached by accepted input and by the default case. The success toast shows
                // before the result is set and the screen closes.
                ToastUtil.show(getString(R.string.save_succ));
                setResult(result, intent);
                finish();
            }
        });
        etInfoSetting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clickability follows whether the trimmed text is non-empty, so input made only
                // of spaces keeps the right action disabled.
                if (!TextUtils.isEmpty(etInfoSetting.getText().toString().trim())) {
                    title.getRightTV().setClickable(true);
                } else {
                    title.getRightTV().setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The right action starts disabled until the watcher sees non-blank text.
        title.getRightTV().setClickable(false);
    }

    @Override
    protected void handleIntentExtras(Bundle intent) {
        // Without a home page for the current user there is nothing to prefill, so the screen
        // closes at once.
        UserHomePageBean user = AppState.currentUser.getHomePage();
        if (user == null){
            finish();
            return;
        }
        if(settingType == 1){
            title.setTitleText(getResources().getString(R.string.my_personal_info_nickname_config));
            tvNicknameHint.setVisibility(View.VISIBLE);
            // Ems values bound the field's width. The character limits are enforced only in the
            // save click.
            etInfoSetting.setMaxEms(10);
            etInfoSetting.setText(user.getNickname());
        }else if(settingType == 2){
            title.setTitleText(getResources().getString(R.string.my_personal_info_signature));
            etInfoSetting.setText(user.getSlogan());
            tvNicknameHint.setVisibility(View.GONE);
            etInfoSetting.setMaxEms(30);
            // Makes the signature field taller by setting 60dp, converted to pixels, on its
            // existing layout params.
            etInfoSetting.getLayoutParams().height = SmartUtil.dp2px(60f);
        }else {
            title.setTitleText("");
            tvNicknameHint.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_info;
    }
}
