// Stand-in for the uni-app host's hook interface: the host calls onCreate when the app starts.
package io.dcloud.weex;

import android.app.Application;

public interface AppHookProxy {
    void onCreate(Application application);
}
