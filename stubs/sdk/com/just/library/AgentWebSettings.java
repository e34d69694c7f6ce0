// Stand-in for AgentWeb (old com.just.library package): web settings type.
package com.just.library;

public interface AgentWebSettings {
}
