// Stand-in for the Weex engine's component description (type, style, attributes); the plug-in reads none of it.
package com.taobao.weex.ui.action;

public class BasicComponentData {
}
