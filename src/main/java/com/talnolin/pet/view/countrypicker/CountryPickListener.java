package com.talnolin.pet.view.countrypicker;

/**
 * Implement to receive updates when a country is picked.
 */

public interface CountryPickListener {

    /**
     * Called when a country is picked.
     *
     * @param country     picked country.
     */
    void onPick(Country country);
}
