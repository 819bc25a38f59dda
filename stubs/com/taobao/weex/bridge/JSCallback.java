// Stand-in for the Weex engine's callback into JavaScript.
package com.taobao.weex.bridge;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public interface JSCallback extends UniJSCallback {
}
