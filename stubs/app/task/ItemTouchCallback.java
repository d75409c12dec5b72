// Stand-in for androidx.webkit's JsReplyProxyImpl (webkit not served): holds the boundary reply proxy.
package app.task;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class ItemTouchCallback {
    public JsReplyProxyBoundaryInterface replyProxy;
}
