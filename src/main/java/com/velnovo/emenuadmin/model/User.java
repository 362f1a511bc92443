/*
 * User account record; path and logo_downloaded, which starts false, sit beside the account
 * fields.
 */
package com.velnovo.emenuadmin.model;

public class User {
    public String id;
    public String email;
    public String password;
    public String restaurant_name;
    public String logo;
    public String primary_color;

    public String path;
    public boolean logo_downloaded = false;
}
