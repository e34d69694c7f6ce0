// Stand-in for AgentWeb (old com.just.library package): the default web settings.
package com.just.library;

public class WebDefaultSettingsManager implements AgentWebSettings {
    private static final WebDefaultSettingsManager INSTANCE = new WebDefaultSettingsManager();

    public static AgentWebSettings getInstance() {
        return INSTANCE;
    }
}
