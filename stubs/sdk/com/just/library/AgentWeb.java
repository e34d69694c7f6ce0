// Stand-in for AgentWeb (old com.just.library package): only named as a field type.
package com.just.library;

public class AgentWeb {
}
