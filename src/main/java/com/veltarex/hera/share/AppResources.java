package com.veltarex.hera.share;

/**
 * Texts of the five main tabs, in tab order: home, message, find, basket, me.
 */
public final class AppResources {

    public static final String[] TAB_NAMES = {"首页", "消息", "发现", "蟹篮", "我的"};

    /** Title-bar texts of the tab screens, indexed like TAB_NAMES. */
    public static final String[] titles = TAB_NAMES;

    private AppResources() {
    }
}
