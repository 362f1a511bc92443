/*
 * Bundles item and category lists with a user in one object.
 */
package com.velnovo.emenuadmin.model;

import java.util.List;

public class Response {
    public List<Item> items;
    public User user;
    public List<Category> categories;
}
