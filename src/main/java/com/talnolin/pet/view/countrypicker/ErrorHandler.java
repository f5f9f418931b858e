/*
 * Declares the callbacks a subclass supplies to react to I/O failures and JSON parsing failures,
 * one abstract method for each.
 */
package com.talnolin.pet.view.countrypicker;

import java.io.IOException;

import org.json.JSONException;

public abstract class ErrorHandler {

    /**
     * Handle {@link IOException}.
     */
    public abstract void handleIOException(IOException exception);

    /**
     * Handle {@link JSONException}.
     */
    public abstract void handleJSONException(JSONException exception);
}
