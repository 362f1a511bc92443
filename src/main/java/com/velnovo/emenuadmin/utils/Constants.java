package com.velnovo.emenuadmin.utils;

public class Constants {

    /* BASE URL: paths on the server; "http://" and the ip_address setting go before them */
    public static String baseUrl = "/emenu/index.php/";
    /**
     * Image folders hang off domain, not baseUrl, so their paths skip the index.php segment.
     */
    public static String domain = "/emenu/";

    /*
     * Image URLs
     * */
    public static String test = baseUrl + "items/test/" ;
    /**
     * Each path is joined at class initialisation, so reassigning baseUrl or domain later leaves
     * these values unchanged; categoryImageUrl here is "/emenu/images/categories/".
     */
    public static String categoryImageUrl = domain + "images/categories/";
    public static String offerImageUrl = domain + "images/offers/";
    public static String sliderImageUrl = domain + "images/sliders/";
    public static String itemImageUrl = domain + "images/items/";

    /*
     * API URLs
     * */
    public static String signIn = baseUrl + "user/managersignin";
    /**
     * Endpoints resolve the same way, so getItems below becomes "/emenu/index.php/items/getall".
     */
    public static String changePassword = baseUrl + "user/changepassword";
    public static String getItems = baseUrl + "items/getall";
    public static String getSliders = baseUrl + "sliders/all";
    public static String deleteSlider = baseUrl + "sliders/delete";
    public static String getCategories = baseUrl + "categories/getall";
    public static String saveItem = baseUrl + "items/save";
    public static String saveCategory = baseUrl + "categories/save";
    public static String saveOffer = baseUrl + "offers/save";
    public static String itemDetails = baseUrl + "items/details";
    public static String categoryDetails = baseUrl + "categories/details";
    public static String deleteCategory = baseUrl + "categories/delete";
    public static String deleteItem = baseUrl + "items/delete";
    public static String offerDetails = baseUrl + "offers/details";
    public static String saveSlider = baseUrl + "sliders/add";
    public static String changeLogo = baseUrl + "offers/changelogo";
    public static String changeColor = baseUrl + "offers/changecolor";
    public static String register = baseUrl + "user/register";
}
