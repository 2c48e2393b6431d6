// Stand-in for Unity's engine: the callbacks through which the Unity player tells its host
// activity that it has unloaded or quit. The real engine cannot be had here.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
