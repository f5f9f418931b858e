/* Replacement for AgentWeb's WebLifeCycle (library not served): passes the Activity's lifecycle on to the WebView. */
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
