/*
 * Builds the field map of each server call through static factories, which chain a private put and
 * return the same object. Calls that act on the manager's own data start from managerId. The save
 * variants that take a File also set image, which only a MultipartRequest sends.
 */
package com.velnovo.emenuadmin.VolleyHelper;

import com.velnovo.emenuadmin.utils.SharedPreferenceManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The fields of one request, and the image that a multipart request sends under "image".
 */
public class Params {

    /**
     * Every value is stored as a string. Putting a key twice keeps the later value.
     */
    final Map<String, String> fields = new HashMap<>();
    File image;

    /**
     * String.valueOf turns a null value into the text "null" and an int id of 5 into "5".
     */
    private Params put(String key, Object value) {
        fields.put(key, String.valueOf(value));
        return this;
    }

    private Params image(File image) {
        this.image = image;
        return this;
    }

    public static Params signIn(String email, String password) {
        return new Params().put("email", email).put("password", password);
    }

    public static Params register(String restaurantName, String email, String password) {
        // Reuses signIn, so the request has three fields: email, password and restaurant_name.
        return signIn(email, password).put("restaurant_name", restaurantName);
    }

    /**
     * The signed-in manager, whose rows the server answers with.
     */
    public static Params managerId() {
        // Reads the stored user id when the Params is built, not when it is sent.
        return new Params().put("manager_id", SharedPreferenceManager.getSharedInstance().getUserId());
    }

    public static Params changePassword(String password, String newPassword) {
        // The confirmation field is not sent. Only the current and the new password go to the
        // server.
        return managerId().put("password", password).put("new_password", newPassword);
    }

    /**
     * Also names the item or category to delete.
     */
    public static Params getCategoryDetails(int id) {
        // Its fields are the same as those of getItemDetails and deleteSlider: manager_id and id.
        // The url alone tells the server which action is meant.
        return managerId().put("id", id);
    }

    public static Params getItemDetails(int id) {
        return managerId().put("id", id);
    }

    public static Params getOfferDetails(int position) {
        // Sends a position, not an id.
        return managerId().put("position", position);
    }

    public static Params deleteSlider(int id) {
        return managerId().put("id", id);
    }

    public static Params changeColor(String color) {
        return managerId().put("color", color);
    }

    public static Params saveCategory(String json) {
        return managerId().put("category", json);
    }

    /**
     * Has the same fields as saveCategory(json). It must go through MultipartRequest for the file
     * to reach the server.
     */
    public static Params saveCategory(String json, File image) {
        return saveCategory(json).image(image);
    }

    public static Params saveItem(String json) {
        return managerId().put("item", json);
    }

    public static Params saveItem(String json, File image) {
        return saveItem(json).image(image);
    }

    public static Params saveOffer(String json) {
        return managerId().put("offer", json);
    }

    public static Params saveOffer(String json, File image) {
        return saveOffer(json).image(image);
    }

    /**
     * Also the logo upload.
     */
    public static Params saveSlider(File image) {
        // Has no text field except manager_id. The image is all it carries.
        return managerId().image(image);
    }
}
