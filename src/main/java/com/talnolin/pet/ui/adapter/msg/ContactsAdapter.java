/*
 * Backs a letter-indexed contact list: each row shows nickname and avatar, and the first contact
 * of each sort letter also shows that letter as a category header. getView asks
 * getSectionForPosition for the row's first-letter code, then getPositionForSection for the first
 * index with that letter, and shows the header only when the two match. Rows are recycled through
 * a ViewHolder kept as the view's tag.
 */
package com.talnolin.pet.ui.adapter.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.msg.MsgContactsList;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

public class ContactsAdapter extends BaseAdapter {
    private Context context;
    private List<MsgContactsList.ContactsBean> contacts = null;

    public ContactsAdapter(Context context, List<MsgContactsList.ContactsBean> list) {
        this.context = context;
        this.contacts = list;
    }

    /**
     * Swaps the list reference and redraws; the list is used as given, not copied.
     */
    public void updateContacts(List<MsgContactsList.ContactsBean> list) {
        this.contacts = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //整体复用机制
        ViewHolder viewHolder;
        MsgContactsList.ContactsBean contact = contacts.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_contacts, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_contacts_name);
            convertView.setTag(viewHolder);
            viewHolder.categoryView = (TextView) convertView.findViewById(R.id.tv_catagory);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_head);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // For A, A, B at positions 0 to 2, position 1 yields 'A', whose first index is 0, so its
        // header hides; position 2 yields 'B', found at index 2, so its header shows.
        int selection = getPositionForSection(getSectionForPosition(position));
        if (position == selection) {
            viewHolder.categoryView.setVisibility(View.VISIBLE);
            viewHolder.categoryView.setText(contact.getSortLetters());
        } else {
            viewHolder.categoryView.setVisibility(View.GONE);
        }

        viewHolder.nameView.setText(contacts.get(position).getNickname());
        ImageLoadUtil.loadAvatar120(contacts.get(position).getAvatar(), viewHolder.avatarView);

        return convertView;
    }


    final static class ViewHolder {
        TextView categoryView;
        TextView nameView;
        ImageView avatarView;
    }


    public int getSectionForPosition(int position) {
        //得到首字母的ASCII值
        return contacts.get(position).getSortLetters().charAt(0);
    }


    /**
     * Linear scan, so every bound row costs one pass over the list; returns -1 when no contact
     * starts with the code. Each contact needs a non-empty sort string or charAt(0) throws.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            char firstChar = contacts.get(i).getSortLetters().toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

}
