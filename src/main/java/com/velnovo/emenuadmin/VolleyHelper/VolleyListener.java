/*
 * The four possible results of NetworkManager.post. Each request gets exactly one of them.
 */
package com.velnovo.emenuadmin.VolleyHelper;

/**
 * Answers of NetworkManager.post. requestUrl is the url handed to post, so a screen can tell its
 * requests apart by comparing it with Constants.
 */
public interface VolleyListener<T> {
    /**
     * response is the whole body of an answer whose "error" was false.
     */
    void onVolleySuccess(String requestUrl, T response);

    /**
     * error is either a Volley failure text or a JSON parse message.
     */
    void onVolleyError(String requestUrl, String error);

    /**
     * The server answered "error": true; error is its message.
     */
    void onVolleyFailed(String requestUrl, String error);

    void onVolleyNoConnection();
}
