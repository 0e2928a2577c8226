// Stand-in for Huawei HMS (game and sign-in services are not rebuilt).
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    /** The failure that init reports; null: init succeeds. */
    public static Exception initError;

    public Task<Void> init(AppParams params) {
        return new Task<>(null, initError);
    }
}
