package callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error listener of the voice assistant's web requests; kind names the request (10: the
 * "change wallpaper" list request). A failed request is only logged.
 */
public final class RequestErrorHandler implements Response.ErrorListener {
    public final int kind;

    public RequestErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Only logged, with the error's stack trace; the caller gets no retry and no message.
        Log.e("JarvisVoiceAssist", "Request " + kind + " failed", error);
    }
}
