/*
 * Lists pet breeds in an ArrayAdapter row, inflating the caller-given layout and writing each
 * item's name into its tv_dog_breeds text view. The text view's original colors are saved on the
 * row when it is first inflated. Every bind restores them before painting the one selected breed,
 * set through setSelectedPet and matched by id, in the highlight color.
 */
package com.talnolin.pet.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.PetSortModelBean;

import java.util.List;

public class BreedArrayAdapter extends ArrayAdapter<PetSortModelBean> {
    /**
     * Null means no row is highlighted.
     */
    private PetSortModelBean selectedPet;
    private int layoutResId;

    public BreedArrayAdapter(Context context, int resource, List<PetSortModelBean> objects) {
        super(context, resource, objects);
        layoutResId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout linearLayout;
        if(convertView == null) {
            linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(layoutResId, null);
            // Keeps the layout's own text colors on the row, keyed by the view id, so recycled
            // rows can be reset later.
            linearLayout.setTag(R.id.tv_dog_breeds, ((TextView) linearLayout.findViewById(R.id.tv_dog_breeds)).getTextColors());
        }else {
            linearLayout = (LinearLayout) convertView;
        }
        TextView textView = linearLayout.findViewById(R.id.tv_dog_breeds);
        textView.setText(getItem(position).getName());
        // Reset first, otherwise a recycled row that once showed the selected breed would keep the
        // highlight.
        textView.setTextColor((ColorStateList) linearLayout.getTag(R.id.tv_dog_breeds));
        if(null != selectedPet){
            if(selectedPet.getId() == getItem(position).getId()){
                textView.setTextColor(getContext().getResources().getColor(R.color._FE5147));
            }
        }
        return linearLayout;
    }

    /**
     * Only stores the selection; rows pick it up the next time getView runs.
     */
    public void setSelectedPet(PetSortModelBean selectedPet) {
        this.selectedPet = selectedPet;
    }
}
