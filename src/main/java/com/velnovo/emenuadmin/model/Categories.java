/*
 * Holds a list of categories, each with id, name, image and integer priority.
 */
package com.velnovo.emenuadmin.model;

import java.util.List;

public class Categories {
    public List<Category> categories;

    public class Category {
        public int id;
        public String name;
        public String image;
        public int priority;
    }
}
