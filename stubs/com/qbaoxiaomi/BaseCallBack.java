// Stand-in for the channel's account and payment SDK, which cannot be had here (see README.md).
package com.qbaoxiaomi;

public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
