// Stand-in for the ad/union SDK, which cannot be had here: the player's answer to the quit dialog.
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {
    void onCancel();

    void onQuit();
}
