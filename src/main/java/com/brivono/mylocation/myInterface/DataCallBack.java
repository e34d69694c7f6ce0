/*
 * HttpCent calls exactly one of errorBack, failBack or dataBack, then finishBack, all on the main
 * thread.
 */
package com.brivono.mylocation.myInterface;

/**
 * 网络请求回调
 */
public interface DataCallBack {
    void finishBack();

    void errorBack(String error);

    void dataBack(Object object, int type);

    void failBack(Object object, int type);
}
