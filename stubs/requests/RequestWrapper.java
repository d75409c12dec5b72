// Stand-in for a play-services-ads gated request (not served): name, value and context.
package requests;

import android.content.Context;

public class RequestWrapper {
    public String requestName;
    public String requestValue;
    public Context context;
}
