package zennotec.launcher.jarvis.diyfragments;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * POSTs a JSON body and delivers the JSON reply. kind tells which screen built the request
 * (1 live wallpapers, 2 voice assistant, 3 wallpapers).
 */
public final class JsonPostRequest extends JsonObjectRequest {
    public final int kind;

    public JsonPostRequest(String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, int kind) {
        // A reply that does not parse as a JSON object goes to the error listener instead of the
        // listener.
        super(Request.Method.POST, url, body, listener, errorListener);
        // kind is only stored and does not change how the request is sent.
        this.kind = kind;
    }
}
