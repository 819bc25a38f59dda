// Stand-in for the Weex engine's registry. It keeps the registered classes by name and builds them as the
// host does when a page uses them.
package com.taobao.weex;

import android.text.TextUtils;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<?>> sModules = new HashMap<>();
    private static final Map<String, Class<?>> sComponents = new HashMap<>();

    public static void registerModule(String name, Class<? extends WXModule> moduleClass) throws WXException {
        register(sModules, name, moduleClass);
    }

    public static void registerComponent(String type, Class<? extends WXComponent> componentClass) throws WXException {
        register(sComponents, type, componentClass);
    }

    private static void register(Map<String, Class<?>> registry, String name, Class<?> type) throws WXException {
        if (TextUtils.isEmpty(name) || type == null) {
            throw new WXException("empty name or class");
        }
        registry.put(name, type);
    }

    /** What the host does for a module a page uses: build it and hand it the page instance. */
    public static WXModule createModule(String name, WXSDKInstance instance) throws ReflectiveOperationException {
        WXModule module = (WXModule) sModules.get(name).getDeclaredConstructor().newInstance();
        module.mWXSDKInstance = instance;
        return module;
    }

    /** What the host does for a component a page uses: build it and its host view. */
    public static WXComponent<?> createComponent(String type, WXSDKInstance instance) throws ReflectiveOperationException {
        WXComponent<?> component = (WXComponent<?>) sComponents.get(type)
                .getConstructor(WXSDKInstance.class, WXVContainer.class, BasicComponentData.class)
                .newInstance(instance, null, new BasicComponentData());
        component.createView();
        return component;
    }
}
