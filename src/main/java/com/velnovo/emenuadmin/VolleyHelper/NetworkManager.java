/*
 * Holds the single Volley queue of the app and sends form posts through it. Each post reads its
 * JSON answer and sends it to one of the four VolleyListener callbacks. A Constants path goes in
 * as url and comes back unchanged in every callback, so one listener can tell several requests
 * apart. initiate must run before getInstance is used.
 */
package com.velnovo.emenuadmin.VolleyHelper;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnovo.emenuadmin.utils.SharedPreferenceManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the app's requests to the server named by the ip_address setting. Constants hold only the
 * paths, and each answer names the Constants value it was asked with.
 */
public class NetworkManager {

    /**
     * Set only by initiate. Until then getInstance returns null.
     */
    private static NetworkManager instance;

    /**
     * Public so that other requests, such as a MultipartRequest, can be added to the same queue.
     */
    public RequestQueue requestQueue;

    private NetworkManager(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Called once at start by the application, before any screen sends a request.
     */
    public static void initiate(Context context) {
        // A second call would replace both the instance and its queue.
        instance = new NetworkManager(context);
    }

    public static NetworkManager getInstance() {
        return instance;
    }

    /**
     * The whole address of a Constants path, read from the settings on every request as Utils does.
     */
    static String serverUrl(String path) {
        return "http://" + SharedPreferenceManager.getSharedInstance().getIPAddress() + path;
    }

    /**
     * Posts params as a form. The server's JSON decides the answer: "error": false goes to
     * onVolleySuccess with the whole body, "error": true to onVolleyFailed with its "message".
     */
    public void post(final String url, final Params params, final VolleyListener<String> listener) {
        // The full address goes only to Volley. The callbacks below get the short url, so screens
        // can compare it with Constants.
        requestQueue.add(new StringRequest(Request.Method.POST, serverUrl(url), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // If the body is not JSON, or "error" is missing or not a boolean, a
                    // JSONException is thrown and the answer goes to onVolleyError.
                    if (jsonObject.getBoolean("error")) {
                        // optString gives an empty string when "message" is absent, so the screen
                        // may get an empty error text.
                        listener.onVolleyFailed(url, jsonObject.optString("message"));
                    } else {
                        listener.onVolleySuccess(url, response);
                    }
                } catch (JSONException e) {
                    listener.onVolleyError(url, e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // NoConnectionError is kept apart so that screens can show their own no-network
                // text. Every other Volley failure, timeouts and HTTP errors included, is passed
                // on as its toString text.
                if (error instanceof NoConnectionError) {
                    listener.onVolleyNoConnection();
                } else {
                    listener.onVolleyError(url, error.toString());
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Only the text fields are sent, URL-encoded by Volley. An image set on params is
                // never sent by this method; that needs MultipartRequest.
                return params.fields;
            }
        });
    }
}
