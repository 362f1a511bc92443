/*
 * Builds a POST or other request whose body is multipart/form-data and which carries every text
 * field of a Params plus, if one is set, its image file. The body is assembled in memory in
 * getBody: one part per field, then the file part, then the closing delimiter. Only the transport
 * differs from NetworkManager.post: the inherited StringRequest hands the raw response to the
 * listener without looking at its "error" flag.
 */
package com.velnovo.emenuadmin.VolleyHelper;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends the fields of params and its image as multipart/form-data to the server named by the
 * ip_address setting; the server's body goes to the listener as it is.
 */
public class MultipartRequest extends StringRequest {

    /**
     * Fixed per request object, and the same value goes into both the Content-Type header and
     * every delimiter in the body, so the two always agree.
     */
    private final String boundary = "emenu" + System.nanoTime();
    private final Params params;

    public MultipartRequest(int method, Params params, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // url is a Constants path, and serverUrl prefixes it with the current server address at
        // construction time.
        super(method, NetworkManager.serverUrl(url), listener, errorListener);
        this.params = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            // The fields come from a HashMap, so the order of their parts is not fixed. The server
            // must read them by name. For example, a map holding only manager_id=1 gives
            // "--B\r\nContent-Disposition: form-data; name=\"manager_id\"\r\n\r\n1\r\n", where B
            // is the boundary.
            for (Map.Entry<String, String> field : params.fields.entrySet()) {
                write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n" + field.getValue() + "\r\n");
            }
            // The file part is always named "image" and keeps the file's own name as filename.
            // Without an image the body holds text parts only.
            if (params.image != null) {
                write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"image\"; filename=\"" + params.image.getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                try (InputStream in = new FileInputStream(params.image)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of file, which ends the loop. The file is copied in
                    // chunks of up to 8192 bytes.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                // The CRLF ends the file's bytes, so the next delimiter starts on its own line.
                write(body, "\r\n");
            }
            // The trailing "--" marks the last delimiter. A Params with no fields and no image
            // still produces this single line.
            write(body, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // Volley hands an exception thrown here to the error listener.
            throw new IllegalStateException(e);
        }
        return body.toByteArray();
    }

    /**
     * Encodes the text as UTF-8. The three-argument write of ByteArrayOutputStream declares no
     * IOException, so this helper needs no try.
     */
    private static void write(ByteArrayOutputStream body, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        body.write(bytes, 0, bytes.length);
    }
}
