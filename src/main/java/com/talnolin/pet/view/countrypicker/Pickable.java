/*
 * Lets an item supply the non-null name under which it is shown.
 */
package com.talnolin.pet.view.countrypicker;

import android.support.annotation.NonNull;

public interface Pickable {

    /**
     * @return item's name
     */
    @NonNull
    String getDisplayName();
}
