/*
 * Read-only task entry holding an id, a name and a completion flag kept as text.
 */
package com.brivono.mylocation.bean;

/**
 * 退款任务
 */
public class TuiKuanRenwuBean {
    private String id;
    private String taskName;
    private String complete;//"1" 已完成，"0" 未完成

    public String getId() {
        return id;
    }

    public String getTaskName() {
        return taskName;
    }

    /**
     * Returns the raw string, so callers compare it to "1" as text; it is null when the field was
     * absent.
     */
    public String getComplete() {
        return complete;
    }
}
