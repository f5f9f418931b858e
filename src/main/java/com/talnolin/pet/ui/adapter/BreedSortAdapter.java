/*
 * Backs a letter-grouped breed list in which each row shows a breed name and, above the first
 * breed of each sort letter, a header with that letter. getView takes a row's letter from
 * getSortLetterAt and asks getPositionForSection for the first index holding that letter, and only
 * the row at that index shows the header. The list must therefore already be ordered by sort
 * letter for each group to get one header. When a pet is selected, it is matched by id and drawn
 * in the highlight color, and all others in the normal color.
 */
package com.talnolin.pet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.PetSortModelBean;

import java.util.List;

public class BreedSortAdapter extends BaseAdapter {
    /**
     * Replaced wholesale by setPets, which also triggers a redraw.
     */
    private List<PetSortModelBean> pets = null;
    private Context context;
    private PetSortModelBean selectedPet;

    static final class ViewHolder {
        TextView categoryView;
        TextView nameView;
    }

    public BreedSortAdapter(Context context, List<PetSortModelBean> list) {
        this.context = context;
        pets = list;
    }

    public void setPets(List<PetSortModelBean> list) {
        this.pets = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pets.size();
    }

    @Override
    public Object getItem(int position) {
        return pets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder vh = null;
        PetSortModelBean pet = pets.get(position);
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_petsearch_group_name, null);
            vh.nameView = view.findViewById(R.id.tv_city_name);
            view.setTag(vh);
            vh.categoryView = view.findViewById(R.id.tv_catagory);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        // Show the letter header only on the first item of each letter group
        int section = getSortLetterAt(position);
        // Example: with sort letters A, A, B, position 1 gives 'A', whose first index is 0, so no
        // header; position 2 gives 'B', first found at 2, so the header shows.
        int viewSection = getPositionForSection(section);
        if (position == viewSection) {
            vh.categoryView.setVisibility(View.VISIBLE);
            vh.categoryView.setText(pet.getSortLetters());
        } else {
            vh.categoryView.setVisibility(View.GONE);
        }
        // With no selection the name color is left as the layout or an earlier bind set it.
        if(null != selectedPet) {
            if(pet.getId() == selectedPet.getId()){
                vh.nameView.setTextColor(context.getResources().getColor(R.color._FE5147));
            }else {
                vh.nameView.setTextColor(context.getResources().getColor(R.color._282829));
            }
        }
        vh.nameView.setText(pets.get(position).getName());

        return view;
    }

    public void setSelectedPet(PetSortModelBean selectedPet) {
        this.selectedPet = selectedPet;
    }

    public int getSortLetterAt(int position) {
        // Needs a non-empty sort letter string, since charAt(0) throws on an empty one; the char
        // comes back as its int code.
        return pets.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int sectionIndex) {
        for (int index = 0; index < getCount(); index++) {
            String sortStr = pets.get(index).getSortLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == sectionIndex) {
                return index;
            }
        }

        // -1 when no item starts with that letter, which never equals a row position.
        return -1;
    }
}
