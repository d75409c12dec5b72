// Stand-in for Glide's ResourceCallback as the merged EngineJob case names it (internal of a served library).
package request;

public interface ResourceCallback {
    void onResourceReady(Object resource, Object dataSource, boolean fromCache);
}
