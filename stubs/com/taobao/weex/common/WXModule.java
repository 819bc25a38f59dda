// Stand-in for the Weex engine's module base class; the host sets the instance before JavaScript calls in.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
