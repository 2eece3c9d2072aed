package app.requests;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Creates the app's one Volley request queue, which App.onCreate keeps for every cloud request.
 */
public final class RequestQueueFactory
{
    private RequestQueueFactory()
    {
    }

    /**
     * The queue is started, so requests added to it are sent at once.
     */
    public static RequestQueue newRequestQueue(Context context)
    {
        return Volley.newRequestQueue(context);
    }
}
