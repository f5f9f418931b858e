/*
 * Shows the user's contacts as a letter-indexed list with a search box, and opens a one-to-one
 * chat when a contact is tapped. handleIntentExtras creates the presenter and requests the whole
 * list. handleResponse gives each contact a sort letter in sortAndIndex, fills the side bar, sorts
 * the list and only then creates the adapter. Text typed in the search box goes to filterContacts,
 * which hands a filtered, sorted list to the adapter while the contacts field keeps the full list.
 * Because the adapter exists only after the first reply, the search path checks it for null.
 */
package com.talnolin.pet.ui.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.msg.MsgContactsList;
import com.talnolin.pet.mvp.contract.SearchContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PasswordPresenter;
import com.talnolin.pet.timchat.ui.ChatActivity;
import com.talnolin.pet.ui.adapter.msg.ContactsAdapter;
import com.talnolin.pet.util.PinyinUtil;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.petsearch.EasySideBar;
import com.talnolin.pet.view.petsearch.PinyinComparator;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录
 */
@Route(path = "/msg/MsgContactsActivity")
public class MsgContactsActivity extends BaseActivity implements SearchContract.SearchListener {
    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;
    @BindView(R.id.et_search)
    EditText mEtPetName;
    @BindView(R.id.sidebar)
    EasySideBar sideBar;
    @BindView(R.id.contactsList)
    ListView contactsListView;


    private ContactsAdapter adapter;
    private PasswordPresenter presenter;
    private TextView headerText;
    private TextView footerText;
    /**
     * Letters appended by sortAndIndex on each reply. They are used as a fallback position when
     * the side bar's letter has no section in the adapter.
     */
    private String[] indexLetters = new String[]{};
    /**
     * Full contact list from the last reply, in sort order; filtering never removes entries from
     * it.
     */
    private List<MsgContactsList.ContactsBean> contacts = new ArrayList<>();


    @Override
    public void onSuccess(int requestCode, Object result) {
        handleResponse(requestCode, (BaseBean) result);
    }

    @Override
    public void onError(int requestCode, Object error) {
        handleError(requestCode, (NetworkException) error);
    }


    @Override
    protected void initViews() {
        // Injects ARouter route parameters into this activity before the side bar is configured.
        ARouter.getInstance().inject(this);
        initSideBar();

    }

    @Override
    protected void initData() {
        mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sideBar.setOnSelectIndexItemListener(new EasySideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(int index, String letter) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(letter.charAt(0));
                // A section found in the adapter is offset by the header count, because ListView
                // positions include header rows.
                if (position != -1) {
                    contactsListView.setSelection(position + contactsListView.getHeaderViewsCount());
                } else {
                    // Without a section, the selection falls back to the letter's index in
                    // indexLetters. The loop does not break, so the last matching entry wins.
                    for (int i = 0; i < indexLetters.length; i++) {
                        if (letter.equals(indexLetters[i])) {
                            contactsListView.setSelection(i);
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
                // Filtering runs on every text change, including when the box is cleared, which
                // restores the full list.
                filterContacts(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        contactsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MsgContactsList.ContactsBean contact = (MsgContactsList.ContactsBean) adapter.getItem(position);
                openChat(contact);
            }
        });

    }


    @Override
    protected void handleIntentExtras(Bundle savedInstanceState) {
        presenter = new PasswordPresenter(this);
        addLifecycleCallback(presenter);

        // Contacts are requested once here; the adapter is only created when the reply arrives.
        loadContacts(true);
    }

    private void initAdapter() {
        // Runs on each successful reply, so each reply builds a fresh adapter over the same
        // contacts list.
        adapter = new ContactsAdapter(this, contacts);
        contactsListView.setAdapter(adapter);
    }

    private void loadContacts(boolean isRefresh) {
        // One call loads the whole list; no paging cursor is kept.
        presenter.load();
    }

    /**
     * 侧边栏初始化
     */
    private void initSideBar() {
        sideBar.setLazyRespond(true);

        sideBar.setTextColor(getResources().getColor(R.color._0099FF));
        sideBar.setMaxOffset(30);
    }


    private void filterContacts(String content) {
        List<MsgContactsList.ContactsBean> newContacts = new ArrayList<>();
        // An empty query reuses the full list itself, so the sort below reorders contacts in
        // place.
        if (TextUtils.isEmpty(content)) {
            //恢复原数据
            newContacts = this.contacts;
        } else {
            newContacts.clear();
            String nickName;
            for (MsgContactsList.ContactsBean sortModel : contacts) {
                nickName = sortModel.getNickname();
                // A contact matches when its nickname contains the query ignoring case, or when
                // its pinyin initials start with the query. With query "zs", a contact whose
                // initials begin "ZS" matches even if the nickname lacks those letters.
                if (nickName.toUpperCase().contains(content.toString().toUpperCase())//匹配中文
                        || PinyinUtil.toPinyinInitials(nickName).toUpperCase().startsWith(content.toString().toUpperCase())) {//匹配拼音
                    newContacts.add(sortModel);
                }
            }
        }

        // 排序
        Collections.sort(newContacts, new PinyinComparator());
        // Before the first reply there is no adapter, so text typed that early filters nothing.
        if (adapter != null) {
            adapter.updateContacts(newContacts);
        }
    }


    /**
     * Sets each contact's sort letter to the uppercase first initial, or to "#" for anything
     * outside A–Z. It then publishes the distinct letters, sorted and with "#" last, to the side
     * bar and to indexLetters. Example: initials starting with b, A and 7 give sort letters B, A
     * and #, and the side bar shows A, B, #.
     */
    private List<MsgContactsList.ContactsBean> sortAndIndex(List<MsgContactsList.ContactsBean> contacts) {
        boolean containOther = false;
        ArrayList<String> indexString = new ArrayList<>();

        for (int i = 0; i < contacts.size(); i++) {
            MsgContactsList.ContactsBean contact = contacts.get(i);
            //获取nickName拼音首字母并转成大写格式
            String firstPinyin = PinyinUtil.toPinyinInitials(contacts.get(i).getNickname()).substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (firstPinyin.matches("[A-Z]")) {
                contact.setSortLetters(firstPinyin.toUpperCase());
                // Each letter enters the index once, however many contacts share it.
                if (!indexString.contains(firstPinyin)) {
                    indexString.add(firstPinyin);
                }
            } else {
                contact.setSortLetters("#");
                containOther = true;
            }
        }


        // 对A-Z进行排序（A-Z是字符串）
        Collections.sort(indexString);
        // #排最后
        if (containOther) {
            // "#" is added after the sort, so it stays at the end instead of sorting before A.
            indexString.add("#");
        }

        //添加索引导航字母
        indexLetters = concatArrays(indexLetters, indexString.toArray(new String[indexString.size()]));
        sideBar.setIndexItems(indexString.toArray(new String[indexString.size()]));

        return contacts;
    }


    /**
     * 合并两个字符串数组
     */
    private String[] concatArrays(String[] first, String[] second) {
        // Example: two letters in first and three in second give a five-slot array, with second
        // copied in from index 2.
        String[] result = new String[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }


    public void handleResponse(int requestCode, BaseBean response) {

        // Only request code 114004 is handled; an error leaves the existing list and adapter
        // untouched.
        if (requestCode == 114004) {
            if (response instanceof MsgContactsList) {
                // sortAndIndex assigns the sort letters before the list is sorted with
                // PinyinComparator.
                List<MsgContactsList.ContactsBean> contacts = sortAndIndex(((MsgContactsList) response).getContacts());
                // 按照首字母排序
                Collections.sort(contacts, new PinyinComparator());

                // The field is cleared and refilled rather than replaced, so it stays the same
                // list object that filterContacts reads.
                this.contacts.clear();
                this.contacts.addAll(contacts);
                initAdapter();
            }
        }
    }

    public void handleError(int requestCode, NetworkException error) {
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }


    //打开聊天窗
    private void openChat(MsgContactsList.ContactsBean contact) {
        // Chat opens only for a logged-in user and a non-null contact. The IM id is passed as
        // "identify" and the conversation type as C2C.
        if (AppState.currentUser.isLoggedIn() && contact != null) {
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("identify", contact.getImId());
            intent.putExtra("type", TIMConversationType.C2C);
            startActivity(intent);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_contacts;
    }
}
