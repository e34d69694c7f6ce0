// Stand-in for AgentWeb (old com.just.library package): download result callback.
package com.just.library;

public interface DownLoadResultListener {
    void success(String path);

    void error(String url, String resName, String path, Throwable e);
}
