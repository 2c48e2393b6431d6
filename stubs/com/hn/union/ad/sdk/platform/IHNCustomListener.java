// Stand-in for the ad/union SDK, which cannot be had here: the answer to a custom data request.
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String param);

    void onFail(String error);
}
