/*
 * Holds a list of sliders, each with id, image and integer priority.
 */
package com.velnovo.emenuadmin.model;

import java.util.List;

public class Sliders {
    public List<Slider> sliders;

    public class Slider {
        public int id;
        public String image;
        public int priority;
    }
}
