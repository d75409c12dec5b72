// Stand-in for androidx.webkit's boundary interface (webkit not served): posts a message back to JavaScript.
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface {
    void postMessage(String message);
}
