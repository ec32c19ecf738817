// Stand-in for HMS Core's task API (not the real SDK).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
