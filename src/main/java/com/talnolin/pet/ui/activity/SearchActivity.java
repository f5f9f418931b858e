/*
 * Search screen that starts on a home panel of hot words and history, then switches to four tabbed
 * result fragments once a keyword is submitted. HistoryPresenter, created in handleIntentExtras,
 * delivers hot words through onSuccess or onError and history through showHistory, and stores new
 * entries. Every keyword goes through search(): from the Enter key, a hot word, a history tag or
 * the close button. search() fills the text box and hands the keyword to the current tab's
 * fragment via refreshTab, and changing page hands it to the newly shown fragment.
 */
package com.talnolin.pet.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.callback.StringResultCallback;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.HistoryBean;
import com.talnolin.pet.mvp.bean.search.HotWordListBean;
import com.talnolin.pet.mvp.contract.HistoryContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.HistoryPresenter;
import com.talnolin.pet.ui.adapter.HistoryFlowAdapter;
import com.talnolin.pet.ui.adapter.HotWordAdapter;
import com.talnolin.pet.ui.adapter.PagerAdapter;
import com.talnolin.pet.ui.fragment.search.SearchDynamicFragment;
import com.talnolin.pet.ui.fragment.search.SearchKennelFragment;
import com.talnolin.pet.ui.fragment.search.SearchPetFragment;
import com.talnolin.pet.ui.fragment.search.SearchUserFragment;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.video.AutoPlayManager;
import com.ruffian.library.widget.REditText;
import com.vondear.rxtool.RxKeyboardTool;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/SearchActivity")
public class SearchActivity extends BaseActivity implements HistoryContract.HistoryListener {

    /**
     * Filled by ARouter's inject in initViews from the "type" extra; 1 or 2 opens that tab, and
     * any other value leaves tab 0.
     */
    @Autowired(name = "type")
    int searchType;

    /**
     * Holds the same four fragments as fragments, in the same order, through their keyword
     * callback, so refreshTab can index them by pager position.
     */
    private List<StringResultCallback> searchFragments = new ArrayList<>();
    private HistoryPresenter presenter;
    @BindView(R.id.search_editText)
    REditText search_editText;
    @BindView(R.id.search_close)
    ImageView search_close;
    @BindView(R.id.rl_search_tab)
    RelativeLayout rl_search_tab;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;//导航栏
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.rl_search_hot)
    RelativeLayout rl_search_hot;//搜索首页
    @BindView(R.id.hot_flowlayout)
    TagFlowLayout hot_flowlayout;//流式布局
    @BindView(R.id.rl_history_search)
    RelativeLayout rl_history_search;
    @BindView(R.id.history_flowlayout)
    TagFlowLayout history_flowlayout;//流式布局

    private List<Fragment> fragments;

    /**
     * Pager position of the tab that should receive the keyword, kept in step with the pager by
     * onPageSelected.
     */
    private int tabIndex = 0;

    /**
     * Last keyword passed to search(); null until the first search, and an empty string after the
     * close button.
     */
    private String keyword;

    @Override
    public void onSuccess(int code, Object result) {
        // The result is cast to BaseBean, and showHotWords then checks the code and concrete type
        // before using it.
        showHotWords(code, (BaseBean) result);
    }

    @Override
    public void onError(int code, Object result) {
        showError(code, (NetworkException) result);
    }


    @Override
    protected void initViews() {
        // Injection must come before initTabs, which reads searchType.
        ARouter.getInstance().inject(this);
        initTabs();
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // The presenter is registered as a lifecycle callback and then asked for the hot words
        // straight away.
        presenter = new HistoryPresenter(this);
        addLifecycleCallback(presenter);
        loadHotWords();
    }

    private void loadHotWords() {
        presenter.load();
    }

    public void showHotWords(int code, BaseBean result) {
        // Only a response with code 109002 carrying a HotWordListBean fills the hot-word layout,
        // and an empty list leaves it untouched. The loading indicator is dismissed in every case.
        if (code == 109002 && result instanceof HotWordListBean) {
            HotWordListBean list = (HotWordListBean) result;
            if (!PetUtils.isListEmpty(list.getList())) {
                hot_flowlayout.setAdapter(new HotWordAdapter(activity, list.getList()));
            }
        }
        dismissLoading();
    }

    public void showError(int code, NetworkException result) {
        dismissLoading();
        // A toast appears only when the exception carries a non-empty message.
        if (!TextUtils.isEmpty(result.getErrorMessage())) {
            ToastUtil.show(result.getErrorMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while presenter is still null; otherwise the history section is reloaded every
        // time the screen resumes.
        if(presenter != null){
            presenter.loadHistory();
        }
    }

    private void initTabs() {
        String[] mTabTitle = {getString(R.string.user), getString(R.string.home_found_kennel), getString(R.string.pet), getString(R.string.dynamic)};
        fragments = new ArrayList<>();

        SearchUserFragment mOne = new SearchUserFragment();
        searchFragments.add(mOne);
        fragments.add(mOne);

        SearchKennelFragment mTwo = new SearchKennelFragment();
        searchFragments.add(mTwo);
        fragments.add(mTwo);

        SearchPetFragment mThree = new SearchPetFragment();
        searchFragments.add(mThree);
        fragments.add(mThree);

        SearchDynamicFragment mFour = new SearchDynamicFragment();
        searchFragments.add(mFour);
        fragments.add(mFour);

        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
        slidingtablayout.setViewPager(viewPager, mTabTitle);

        // Example: type 2 sets both tabIndex and the pager to 2, so refreshTab targets the same
        // fragment the pager shows, the third one.
        if(searchType == 1){
            tabIndex = 1;
            viewPager.setCurrentItem(1);
        } else if(searchType == 2){
            tabIndex = 2;
            viewPager.setCurrentItem(2);
        }
    }

    @OnClick({R.id.cancel, R.id.search_close, R.id.history_delete})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.search_close:
                // isFastClick filters rapid repeat taps; search("") empties the box and returns to
                // the home panel.
                if(!PetUtils.isFastClick()) {
                    search("");
                }
                break;
            case R.id.history_delete:
                if (!PetUtils.isFastClick()) {
                    presenter.clearHistory();
                }
                break;
        }
    }

    @Override
    protected void initData() {
        search_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box shows the home panel and hides the close button, whether the text
                // was deleted by hand or cleared by search(""). Any text shows the close button
                // but does not start a search.
                if (TextUtils.isEmpty(s.toString())) {
                    showSearchHome(true);
                    search_close.setVisibility(View.GONE);
                } else {
                    search_close.setVisibility(View.VISIBLE);
                }
            }
        });
        search_editText.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The newly shown fragment receives the current keyword, which is still null
                // before any search.
                tabIndex = position;
                refreshTab(tabIndex);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        history_flowlayout.setOnTagClickListener((view, position, parent) -> onHistoryTagClick(view, position, parent));
        hot_flowlayout.setOnTagClickListener((view, position, parent) -> onHotTagClick(view, position, parent));
    }

    /**
     * 搜索键盘事件
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        // Only the release of Enter triggers a search and is consumed. The press and every other
        // key return false, so the edit text handles them normally.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            // The text is trimmed, so a query of only spaces counts as empty and shows a hint
            // toast instead of searching.
            String content = search_editText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(R.string.search_tip_toast);
            } else {
                search(content);
                presenter.addHistory(content);
            }

            return true;
        }
        return false;
    }

    /**
     * 搜索历史点击事件
     */
    private boolean onHistoryTagClick(View view, int position, FlowLayout parent) {
        View contentView = view.findViewById(R.id.txt_content);
        if (contentView == null) return true;
        // History tags carry their HistoryBean on the txt_content view. A missing view or tag ends
        // the click without searching, and a clicked entry is not added to history again.
        HistoryBean historyBean = (HistoryBean) contentView.getTag();
        if (historyBean == null) return true;
        search(historyBean.getContent());
        return true;
    }


    /**
     * 热搜词汇点击事件
     */
    private boolean onHotTagClick(View view, int position, FlowLayout parent) {
        View contentView = view.findViewById(R.id.txt_content);
        if (contentView == null) return true;
        // Hot-word tags carry the word itself as a String tag, and unlike history clicks a hot
        // word is also saved to history; every branch returns true.
        String content = (String) contentView.getTag();
        if (TextUtils.isEmpty(content)) return true;
        search(content);
        presenter.addHistory(content);
        return true;
    }

    /**
     * 搜索
     */
    private void search(String content) {
        keyword = content;
        // setText fires the TextWatcher, so an empty keyword already switches to the home panel
        // there; the cursor is then moved to the end of the text.
        search_editText.setText(keyword);
        search_editText.setSelection(search_editText.getText().length());
        if(!TextUtils.isEmpty(keyword)) {
            // Only the current tab's fragment is refreshed; the others get the keyword when their
            // page is selected.
            refreshTab(tabIndex);
            showSearchHome(false);
        } else {
            showSearchHome(true);
        }
    }

    public void refreshTab(int type){
        // The size check keeps an out-of-range position from reaching get().
        if (!PetUtils.isListEmpty(searchFragments) && searchFragments.size() > type) {
            searchFragments.get(type).onResult(keyword);
        }
    }

    @Override
    public void showHistory(List list) {
        // An empty list hides the whole history section, and a non-empty one replaces its adapter.
        if(PetUtils.isListEmpty(list)) {
            rl_history_search.setVisibility(View.GONE);
        } else {
            rl_history_search.setVisibility(View.VISIBLE);
            history_flowlayout.setAdapter(new HistoryFlowAdapter(activity, list));
        }
    }

    private void showSearchHome(boolean isHome){
        if(isHome) {//搜索首页
            rl_search_tab.setVisibility(View.GONE);
            rl_search_hot.setVisibility(View.VISIBLE);
        } else {//搜索tab
            rl_search_hot.setVisibility(View.GONE);
            rl_search_tab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen hides the keyboard and pauses the shared AutoPlayManager, which
        // onDestroy then tears down.
        RxKeyboardTool.hideSoftInput(activity);
        AutoPlayManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AutoPlayManager.getInstance().onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }
}
