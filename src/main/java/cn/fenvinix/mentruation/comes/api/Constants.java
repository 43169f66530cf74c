/*
 * Non-instantiable holder for shared keys used with the preference store.
 */
package cn.fenvinix.mentruation.comes.api;

/**
 * 常量
 */
public final class Constants {
    // 特殊常量
    public static final String NEXT_PERMISSIONS_TIME = "NEXT_PERMISSIONS_TIME";

    private Constants() {
    }

}
