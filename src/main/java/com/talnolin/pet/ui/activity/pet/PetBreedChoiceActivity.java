/*
 * Lets the user pick a pet breed from a letter-indexed list with a header of hot entries and an
 * "all" entry, then returns the pick to the caller as an activity result. Breed lists live in
 * shared AppState lists: if the selected list is empty, requestData runs; otherwise setupList
 * builds the list straight away. Presenter replies reach handleResponse through onSuccess. For
 * command 105010 it assigns sort letters, sorts, stores the lists and builds the list view. Typing
 * in the search box refilters through filterByKeyword, and side bar touches jump to the matching
 * section.
 */
package com.talnolin.pet.ui.activity.pet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppConfig;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.pet.PetSortModelBean;
import com.talnolin.pet.mvp.bean.pet.PetSpeciesBean;
import com.talnolin.pet.mvp.contract.MessageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.FeedPresenter;
import com.talnolin.pet.ui.adapter.BreedArrayAdapter;
import com.talnolin.pet.ui.adapter.BreedSortAdapter;
import com.talnolin.pet.util.PinyinUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.petsearch.EasySideBar;
import com.talnolin.pet.view.petsearch.PetSortComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/pet/PetBreedChoiceActivity")
public class PetBreedChoiceActivity extends BaseActivity implements MessageContract.MessageListener {


    /**
     * The payload is cast to BaseBean, so any other object type would throw ClassCastException
     * here.
     */
    @Override
    public void onSuccess(int cmd, Object o) {
        handleResponse(cmd, (BaseBean) o);
    }

    /**
     * The error payload is cast to NetworkException and passed to onRequestError, which does
     * nothing with it.
     */
    @Override
    public void onError(int cmd, Object o) {
        onRequestError(cmd, (NetworkException) o);
    }

    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;

    @BindView(R.id.et_search)
    EditText mEtPetName;

    @BindView(R.id.sidebar)
    EasySideBar sideBar;

    @BindView(R.id.petList)
    ListView petListView;

    /**
     * The breed the caller currently has selected, filled by router injection, or null without the
     * extra; an id of 0 matches the header's "all" entry.
     */
    @Autowired(name = "petsortmodelbean")
    PetSortModelBean initArgs;

    /**
     * After setupList this is the same list object as AppState.petSortModelsCache, so grid
     * positions index straight into that cache.
     */
    private List<PetSortModelBean> hotSearchList;
    /**
     * Refers to AppState.selectedPetSortModels itself, so sorting or filtering the full list
     * reorders the shared list.
     */
    private List<PetSortModelBean> allSortModels;
    private BreedArrayAdapter hotSearchAdapter;
    private BreedSortAdapter petListAdapter;
    private FeedPresenter presenter;
    private TextView hotLabelView;
    private TextView allLabelView;
    /**
     * Fixed labels placed before the letter labels in the side bar; it is empty here, so
     * concatArrays adds nothing and the side bar listener's fallback loop finds no match.
     */
    private String[] baseIndexItems = new String[0];

    @Override
    protected void initViews() {
        // Fills initArgs from the intent; setupList and createHeaderView read it to mark the
        // current selection.
        ARouter.getInstance().inject(this);
        setupSideBar();
    }

    @Override
    protected void initData() {
        mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PetBreedChoiceActivity.this.finish();
            }
        });

        sideBar.setOnSelectIndexItemListener(new EasySideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(int position, String index) {
                /*
                 * 筛选列表跳转到相应位置
                 * */
                // Sections are keyed by the first character of the index label. -1 means no item
                // carries that letter.
                int itemIndex = petListAdapter.getPositionForSection(index.charAt(0));
                // List positions count the header row added in setupList, so the header count is
                // added to the adapter position.
                if (itemIndex != -1) {
                    petListView.setSelection(itemIndex + petListView.getHeaderViewsCount());
                } else {
                    // Fallback for labels with no section: selects the list row at that label's
                    // index in baseIndexItems.
                    for (int i = 0; i < baseIndexItems.length; i++) {
                        if (index.equals(baseIndexItems[i])) {
                            petListView.setSelection(i);
                        }
                    }
                }
            }
        });
        mEtPetName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on each keystroke; filterByKeyword returns early until setupList has
                // created the adapter.
                filterByKeyword(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        petListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on the header row are ignored here; the header's own grid and label
                // handle those clicks.
                if (position < petListView.getHeaderViewsCount()) {
                    return;
                }
                // Subtracts one because setupList adds exactly one header, so list position 1 is
                // adapter item 0.
                PetSortModelBean bean = (PetSortModelBean) petListAdapter.getItem(position - 1);
                finishWithSelection(bean);
            }
        });
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // The presenter is created and tied to the activity lifecycle before any data request.
        presenter = new FeedPresenter(this);
        addLifecycleCallback(presenter);
        // The shared list acts as a cache: data is requested only when it is empty; otherwise the
        // list is built from earlier results.
        int size = AppState.selectedPetSortModels.size();
        if (size == 0) {
            requestData(true);
        } else {
            setupList();
        }
    }

    private void setupList() {
        allSortModels = AppState.selectedPetSortModels;
        hotSearchList = AppState.petSortModelsCache;
        // The header is added before setAdapter, the order older ListView versions require.
        petListView.addHeaderView(createHeaderView());
        petListAdapter = new BreedSortAdapter(this, allSortModels);
        if (initArgs != null) {
            petListAdapter.setSelectedPet(initArgs);
        }
        petListView.setAdapter(petListAdapter);
        // The side bar labels are the ones assignSortLetters stored; they are skipped when no sort
        // run has produced them yet.
        if (AppState.searchKeywords != null) {
            sideBar.setIndexItems(AppState.searchKeywords);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort_pet;
    }

    private void requestData(boolean refresh) {
        presenter.clear();
    }

    private void setupSideBar() {
        sideBar.setLazyRespond(true);
        sideBar.setTextColor(this.getResources().getColor(R.color._0099FF));
        sideBar.setMaxOffset(30);
    }

    /**
     * 创建
     * 热搜及全部标签的ListView头部
     */
    private View createHeaderView() {

        View head = getLayoutInflater().inflate(R.layout.item_headview_hotsearch, null);

        GridView gvHotPet = (GridView) head.findViewById(R.id.gv_hot_pet);
        hotLabelView = (TextView) head.findViewById(R.id.tv_label_hot);
        allLabelView = (TextView) head.findViewById(R.id.tv_all);
        // With no hot entries cached, the "hot" label is hidden, so an empty grid shows no title.
        if (hotSearchList.size() <= 0) {
            hotLabelView.setVisibility(View.GONE);
        } else {
            hotLabelView.setVisibility(View.VISIBLE);
        }

        // Highlights "all" when the current selection has id 0, the same id the "all" click sends
        // back.
        if (initArgs != null && initArgs.getId() == 0) {
            allLabelView.setTextColor(getResources().getColor(R.color._FE5147));
        } else {
            allLabelView.setTextColor(getResources().getColor(R.color._282829));
        }

        hotSearchAdapter = new BreedArrayAdapter(this, R.layout.item_petsearch_gridview, hotSearchList);
        hotSearchAdapter.setSelectedPet(initArgs);
        gvHotPet.setAdapter(hotSearchAdapter);
        gvHotPet.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header, so its position indexes hotSearchList directly.
                PetSortModelBean bean = hotSearchList.get(position);
                finishWithSelection(bean);
            }
        });

        allLabelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithSelection(new PetSortModelBean(0));
            }
        });
        return head;
    }

    /**
     * 为每一项设置首字母，并生成侧边栏索引
     */
    private List<PetSortModelBean> assignSortLetters(List<PetSortModelBean> sortModels) {
        List<String> tempSortList = new ArrayList<>();
        boolean hasNonLetter = false;
        for (int i = 0; i < sortModels.size(); i++) {
            PetSortModelBean sortModel = sortModels.get(i);
            // Example: a name whose pinyin initials begin with "g" gets "G"; a name starting with
            // a digit yields a non-letter and falls to "#".
            String sortLetter = PinyinUtil.toPinyinInitials(sortModels.get(i).getName()).substring(0, 1).toUpperCase();
            if (sortLetter.matches("[A-Z]")) {
                sortModel.setSortLetters(sortLetter.toUpperCase());
                // Each letter enters the index once, however many names share it.
                if (!tempSortList.contains(sortLetter)) {
                    tempSortList.add(sortLetter);
                }
            } else {
                sortModel.setSortLetters("#");
                hasNonLetter = true;
            }
        }
        // Letters are sorted, and "#" is appended last only if some name fell outside A–Z; for
        // example, letters B, A, B, 1 give A, B, #.
        Collections.sort(tempSortList);
        if (hasNonLetter)
            tempSortList.add("#");
        // The labels are stored in AppState so that setupList can hand them to the side bar.
        AppState.searchKeywords = concatArrays(baseIndexItems, tempSortList.toArray(new String[tempSortList.size()]));
        return sortModels;
    }

    /**
     * 筛选变化后的宠物列表
     */
    private void filterByKeyword(String filterStr) {
        if (allSortModels == null || petListAdapter == null) {
            return;
        }
        List<PetSortModelBean> filterDateList = new ArrayList<>();
        // An empty keyword uses the shared full list itself, which the sort below then reorders in
        // place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = allSortModels;
        } else {
            filterDateList.clear();
            for (PetSortModelBean sSortModel : allSortModels) {
                String name = sSortModel.getName();
                //根据名称关键字或拼音匹配
                if (name.toUpperCase().contains(filterStr.toString().toUpperCase()) || PinyinUtil.toPinyinInitials(name).toUpperCase().startsWith(filterStr.toString().toUpperCase())) {
                    filterDateList.add(sSortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, new PetSortComparator());
        petListAdapter.setPets(filterDateList);
    }

    public void handleResponse(int cmd, BaseBean response) {
        switch (cmd) {
            // Replaces the hot-entry cache and releases the presenter; the visible list is not
            // rebuilt here.
            case 105009:
                if (response instanceof PetSpeciesBean) {
                    PetSpeciesBean bean = (PetSpeciesBean) response;
                    List<PetSortModelBean> speciesGroup = bean.getSpecies();
                    AppState.petSortModelsCache.clear();
                    AppState.petSortModelsCache.addAll(speciesGroup);
                    presenter.release();
                }
                break;

            // assignSortLetters labels the list and returns the same list, which is sorted and
            // copied into the shared list before setupList builds the view.
            case 105010:
                if (response instanceof PetSpeciesBean) {
                    PetSpeciesBean bean = (PetSpeciesBean) response;
                    List<PetSortModelBean> speciesGroup = bean.getSpecies();
                    List<PetSortModelBean> speciesList = assignSortLetters(speciesGroup);
                    Collections.sort(speciesList, new PetSortComparator());
                    AppState.selectedPetSortModels.clear();
                    AppState.selectedPetSortModels.addAll(speciesList);
                    setupList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Errors are ignored: the list stays empty, with no retry or message.
     */
    public void onRequestError(int code, NetworkException responseService) {

    }

    /**
     * 数组拼接
     */
    private String[] concatArrays(String[] first, String[] rest) {
        // Example: lengths 0 and 5 give a 5-slot array, with the second array placed after the
        // first.
        String[] combined = new String[first.length + rest.length];
        System.arraycopy(first, 0, combined, 0, first.length);
        System.arraycopy(rest, 0, combined, first.length, rest.length);
        return combined;
    }

    /**
     * 将结果回传给调用本页面的代码
     */
    private void finishWithSelection(PetSortModelBean model) {
        Intent intent = new Intent();
        intent.putExtra("petsortmodelbean", model);
        // The caller receives result code AppConfig.CODE_711 with the chosen breed under
        // "petsortmodelbean".
        setResult(AppConfig.CODE_711, intent);
        finish();
    }
}
