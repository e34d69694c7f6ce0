/*
 * Page wrapper whose list elements are untyped; callers convert each item themselves and get null
 * when the list is absent.
 */
package com.brivono.mylocation.bean;

import java.util.List;

/**
 * 分页数据
 */
public class PageBody {
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
