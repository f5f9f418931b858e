/*
 * RecyclerView adapter that shows emoticon images from the app's assets, looked up by the file
 * names in the list. Each cell is a padded square ImageView sized to one eighth of the screen
 * width after a 15dp margin. Each cell stores its file name as a tag under R.id.btnEmoticon, so
 * the single shared click listener can tell which emoticon was tapped. setItemClickListener must
 * be called before any view holders are created, because the listener is attached in the holder's
 * constructor.
 */
package com.talnolin.pet.timchat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talnolin.pet.R;
import com.talnolin.pet.timchat.common.TimChatConfig;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.List;

/**
 * 表情展示适配器
 *
 */
public class EmoticonAdapter extends RecyclerView.Adapter<EmoticonAdapter.EmoticonViewHolder> {

    private Context context;
    private List<String> emoticons;
    private View.OnClickListener onClickListener;
    /**
     * Converted to pixels once, when the adapter is constructed, and applied on all four sides of
     * every cell.
     */
    private int padding = SmartUtil.dp2px(8f);

    public EmoticonAdapter(Context context, List<String> emoticons){

        this.context = context;
        this.emoticons = emoticons;
    }


    /**
     * 点击事件
     */
    public void setItemClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }


    @Override
    public EmoticonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // Integer division: on a 1080px screen where 15dp is 45px, (1080 - 45) / 8 = 1035 / 8 =
        // 129px per side.
        int emotionSize = (TimChatConfig.screenWidth - SmartUtil.dp2px(15f)) / 8;
        view.setLayoutParams(new ViewGroup.LayoutParams(emotionSize, emotionSize));
        view.setPadding(padding, padding, padding, padding);
        return new EmoticonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EmoticonViewHolder holder, int position) {
        String emoticon = emoticons.get(position);
        // Loaded from the emoticon asset folder with disk caching turned off, since the files are
        // already local.
        Glide.with(context).load("file:///android_asset/emoticon/" + emoticon).apply(new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE)).into(
                holder.image
        );
        // The click listener gets only the view, so it reads the file name back from this tag.
        holder.image.setTag(R.id.btnEmoticon, emoticon);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return null == emoticons ? 0 : emoticons.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class EmoticonViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public EmoticonViewHolder(View view) {
            super(view);
            image = (ImageView) view;
            // Takes the listener field as it is now; setting a listener later does not reach
            // holders that already exist.
            image.setOnClickListener(onClickListener);
        }
    }
}
