/*
 * Standalone category record whose priority and manager_id are strings, unlike
 * Categories.Category.
 */
package com.velnovo.emenuadmin.model;

public class Category {
    public int id;
    public String manager_id;
    public String name;
    public String image;
    public String priority;
}
