/*
 * Holds a list of name/value preference pairs, each with an id.
 */
package com.velnovo.emenuadmin.model;

import java.util.List;

public class Preferences {
    public List<Preference> preferences;

    public class Preference {
        public int id;
        public String name;
        public String value;
    }
}
