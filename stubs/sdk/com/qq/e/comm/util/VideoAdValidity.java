// Stand-in for the GDT ad SDK: state of a loaded reward video.
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID, SHOWED, OVERDUE, NONE_CACHE
}
