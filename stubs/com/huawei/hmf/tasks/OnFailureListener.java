// Stand-in for Huawei HMS (game and sign-in services are not rebuilt).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
