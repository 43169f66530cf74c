package cn.fenvinix.mentruation.comes.utils.uuid;

import java.util.UUID;

import cn.fenvinix.mentruation.comes.api.Api;
import cn.fenvinix.mentruation.comes.utils.SPUtils;

/**
 * Device id sent as "uuid" with every request: generated on first use and kept under
 * Api.UUID_STR, so it stays the same across launches.
 */
public class UUidUtils {

    public static synchronized String getOaid() {
        String id = SPUtils.getInstance().getString(Api.UUID_STR, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            SPUtils.getInstance().put(Api.UUID_STR, id);
        }
        return id;
    }
}
