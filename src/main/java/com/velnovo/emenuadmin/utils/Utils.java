package com.velnovo.emenuadmin.utils;

public class Utils {
    public static String getItemImageUrl(String image) {
        // SharedPreferenceManager must already be initiated, or reading the address throws.
        return "http://"+ SharedPreferenceManager.getSharedInstance().getIPAddress() + Constants.itemImageUrl + image;
    }
    public static String getCategoryImageUrl(String image) {
        return "http://"+ SharedPreferenceManager.getSharedInstance().getIPAddress() + Constants.categoryImageUrl + image;
    }
    public static String getOfferImageUrl(String image) {
        return "http://"+ SharedPreferenceManager.getSharedInstance().getIPAddress() + Constants.offerImageUrl + image;
    }
    public static String getSliderImageUrl(String image) {
        return "http://"+ SharedPreferenceManager.getSharedInstance().getIPAddress() + Constants.sliderImageUrl + image;
    }
}
