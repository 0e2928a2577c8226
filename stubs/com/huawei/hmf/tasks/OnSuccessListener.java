// Stand-in for Huawei HMS (game and sign-in services are not rebuilt).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
