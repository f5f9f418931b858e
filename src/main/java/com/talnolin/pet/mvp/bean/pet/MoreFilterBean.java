/*
 * A filter group named by filter, holding ValuesBean options that each carry a name, an int value
 * and a selected flag. clone keeps a working copy apart from the original group by building new
 * option objects instead of sharing them.
 */
package com.talnolin.pet.mvp.bean.pet;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MoreFilterBean implements Cloneable {
    private String filter;
    private List<ValuesBean> values;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public List<ValuesBean> getValues() {
        return values;
    }

    public void setValues(List<ValuesBean> values) {
        this.values = values;
    }

    /**
     * Copies the group and each of its values, so selecting in the copy leaves this one unchanged.
     */
    @Override
    public MoreFilterBean clone() {
        MoreFilterBean copy = new MoreFilterBean();
        // The filter string is shared; Java strings are immutable, so sharing the reference is
        // enough.
        copy.filter = filter;
        // A null values list stays null in the copy instead of becoming empty.
        if (values != null) {
            copy.values = new ArrayList<>();
            // A null element in values would throw a NullPointerException at value.getName().
            for (ValuesBean value : values) {
                ValuesBean valueCopy = new ValuesBean();
                valueCopy.setName(value.getName());
                valueCopy.setValue(value.getValue());
                // The selected state is copied too. For example, a source with [A selected, B
                // unselected] gives a copy with the same flags, and later changes to either side
                // stay separate.
                valueCopy.setSelected(value.getSelected());
                copy.values.add(valueCopy);
            }
        }
        return copy;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ValuesBean {
        private String name;
        private int value;
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        /**
         * Uses getSelected rather than isSelected; Jackson still maps it to the property selected.
         */
        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
