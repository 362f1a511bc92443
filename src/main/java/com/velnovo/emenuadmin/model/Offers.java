/*
 * Holds a list of offers; Offer is a non-static inner class, so each instance needs an enclosing
 * Offers.
 */
package com.velnovo.emenuadmin.model;

import java.util.List;

public class Offers {
    public List<Offer> offers;

    public class Offer {
        public int id = 0;
        public String title;
        public String description;
        public String image;
        public String manager_id;
        public int position;
        public int status;
    }
}
