/*
 * Item record with category link, descriptions, image name and string price and priority; path and
 * imageDownloaded carry local image state.
 */
package com.velnovo.emenuadmin.model;

public class Item {
    public int id;
    public String category_id;
    public String title;
    public String short_description;
    public String long_description;
    public String image;
    public String priority;
    public String price;
    public String manager_id;

    public String path;
    public boolean imageDownloaded = false;
}
