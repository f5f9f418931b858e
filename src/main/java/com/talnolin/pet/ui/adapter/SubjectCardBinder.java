/*
 * Fills the shop-style card parts of a subject post inside another adapter's view holder. These
 * are the name, indented content, dog sex icon, intro, kennel certification line, purpose tags,
 * country tag, price in a bundled font and a favourite button. setContext must be called before
 * bindCard, because bindCard reads purpose strings and the font asset through the stored context.
 * bindBanner loads only the first media image into the banner.
 */
package com.talnolin.pet.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.ruffian.library.widget.RTextView;

public class SubjectCardBinder {
    /**
     * Null until setContext is called; bindCard uses it for the purpose tag strings and the price
     * font.
     */
    private Context context;

    public SubjectCardBinder() {

    }

    public void bindCard(BaseViewHolder helper, SubjectBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getNickname());
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setVisible(R.id.tvContent, true);
        } else {
            helper.setGone(R.id.tvContent, false);
        }
        // The content is indented with six leading spaces and set even when the view is hidden.
        helper.setText(R.id.tvContent, "      " + item.getContent());

        ImageView img_gender = (ImageView) helper.getView(R.id.img_gender);
        // Only sex values 1 and 2 pick an icon. Any other value clears the image here.
        if (item.getDogSex() == 1) {
            img_gender.setImageResource(R.drawable.svg_img_boy);
        } else if (item.getDogSex() == 2) {
            img_gender.setImageResource(R.drawable.svg_img_girl);
        } else {
            img_gender.setImageDrawable(null);
        }
        helper.setText(R.id.tvIntroduce, item.getIntro());
        // A non-empty kennel certification is shown in the tv_time slot of the subtitle row;
        // without one the whole row is removed.
        if (!TextUtils.isEmpty(item.getKennelCertify())) {
            helper.setText(R.id.tv_time, item.getKennelCertify());
            helper.setVisible(R.id.llSubTitle, true);
        } else {
            helper.setGone(R.id.llSubTitle, false);
        }

        // Purpose 1 shows only the sell tag and purpose 2 only the home_found_baby tag, both in
        // rtv_tag1. Purpose 3 shows sell in rtv_tag1 and home_found_baby in rtv_tag2. Any other
        // value removes both tags.
        if (item.getPurpose() == 1) {
            helper.setVisible(R.id.rtv_tag1, true);
            helper.setGone(R.id.rtv_tag2, false);
            helper.setText(R.id.rtv_tag1,context.getString(R.string.sell));
        } else if (item.getPurpose() == 2) {
            helper.setVisible(R.id.rtv_tag1, true);
            helper.setGone(R.id.rtv_tag2, false);
            helper.setText(R.id.rtv_tag1,context.getString(R.string.home_found_baby));
        } else if (item.getPurpose() == 3) {
            helper.setVisible(R.id.rtv_tag1, true);
            helper.setVisible(R.id.rtv_tag2, true);
            helper.setText(R.id.rtv_tag1,context.getString(R.string.sell));
            helper.setText(R.id.rtv_tag2,context.getString(R.string.home_found_baby));
        }else{
            helper.setGone(R.id.rtv_tag1, false);
            helper.setGone(R.id.rtv_tag2, false);
        }

        // A null or empty country removes the third tag; otherwise it shows the country name.
        if (TextUtils.isEmpty(item.getCountry())) {
            helper.setGone(R.id.rtv_tag3, false);
        } else {
            helper.setVisible(R.id.rtv_tag3, true);
            helper.setText(R.id.rtv_tag3, item.getCountry());
        }

        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        // A non-empty price is shown in the dinalternatebold font loaded from the app assets; an
        // empty price removes the view.
        if (TextUtils.isEmpty(item.getPrice())) {
            helper.setGone(R.id.tv_price, false);
        } else {
            helper.setVisible(R.id.tv_price, true);
            tv_price.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/dinalternatebold.ttf"));
            helper.setText(R.id.tv_price, item.getPrice());
        }


        // The favourite view shows the like state and count, carries the post as its tag and is
        // registered as a child click.
        ButtonUtil.setLikeState((RTextView) helper.getView(R.id.tvFavorite), item.getLike(), item.getLikeCount());
        helper.setTag(R.id.tvFavorite, item);
        helper.addOnClickListener(R.id.tvFavorite);
    }

    public void bindBanner(BaseViewHolder helper, SubjectBean.DataBean item) {
        // With no media, nothing is loaded and the banner image keeps whatever it showed before.
        if (!PetUtils.isListEmpty(item.getMedia())) {
            ImageLoadUtil.loadThumb750(item.getMedia().get(0).getUrl(), (ImageView) helper.getView(R.id.img_banner));
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
