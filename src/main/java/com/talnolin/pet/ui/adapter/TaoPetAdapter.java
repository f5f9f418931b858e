/*
 * Fills a two-column grid of TaoPetBean cards. Each card shows the name, description, owner
 * nickname and avatar, and a square image whose height matches a column width fixed once in the
 * constructor. The favourite button gets its state from ButtonUtil and carries the bean as a tag
 * for click handlers. Left and right column padding depends on the card's position in the data,
 * computed by excluding header rows.
 */
package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class TaoPetAdapter extends BaseQuickAdapter<TaoPetBean, BaseViewHolder> {
    private int columnWidth;

    public TaoPetAdapter(List<TaoPetBean> data) {
        super(R.layout.item_tab_pet, data);
        // Column width is half the screen minus 15 dp. For a 1080 px screen at 3x density, 15 dp
        // is 45 px, giving (1080 - 45) / 2 = 517 px by integer division.
        columnWidth =(App.screenWidth- com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(15f))/2;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaoPetBean item) {
        helper.setText(R.id.txt_name, item.getName());
        helper.setText(R.id.txt_content, item.getDesc());
        helper.setText(R.id.tv_user_name, item.getUserNickanme());
        ImageView imageView = helper.getView(R.id.img_icon);
        // Setting the height to the column width makes the image roughly square, as the two
        // columns share the screen width.
        imageView.getLayoutParams().height = columnWidth;
        ImageLoadUtil.loadThumb750(item.getAvatar(), imageView);
        ImageLoadUtil.loadAvatar120(item.getUserAvatar(), helper.getView(R.id.iv_head));
        ButtonUtil.setCollectState((RTextView) helper.getView(R.id.tv_favorite), item.getCollect(),item.getCollectCount());
        // Tagging tv_favorite with the item lets a child-click handler read the bean straight from
        // the view.
        helper.setTag(R.id.tv_favorite,item);
        helper.addOnClickListener(R.id.tv_favorite);
        helper.addOnClickListener(R.id.rl_head);

        // 两列布局：按数据位置奇偶设置左右间距
        int position=getDataPosition(helper);
        // Even data positions are the left column and get 3 dp left padding; odd positions are the
        // right column and get 2 dp right padding. Header rows are excluded first, so with one
        // header the first card is still position 0.
        if(position % 2==0){
           helper.itemView.setPadding(com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(3f),0,0,0);
        }else{
            helper.itemView.setPadding(0,0,com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(2f),0);
        }

    }
    /**
     * Subtracts getHeaderLayoutCount() from the layout position. Positions below getHeaderLayoutCount() map to 0.
     */
    private int getDataPosition(BaseViewHolder holder) {
        int dataPosition = 0;
        if (holder.getLayoutPosition() >= getHeaderLayoutCount()) {
            dataPosition = holder.getLayoutPosition() - getHeaderLayoutCount();
        }
        return dataPosition;
    }
}
