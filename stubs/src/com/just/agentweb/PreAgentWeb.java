/* Replacement for AgentWeb's PreAgentWeb (library not served): an AgentWeb whose WebView is built but has loaded nothing yet. */
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;
    private boolean ready;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /** Applies the WebView settings (JavaScript and DOM storage on). */
    public PreAgentWeb ready() {
        if (!ready) {
            agentWeb.applySettings();
            ready = true;
        }
        return this;
    }

    public AgentWeb go(String url) {
        ready();
        agentWeb.loadUrl(url);
        return agentWeb;
    }
}
