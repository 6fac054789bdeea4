/*
 * Holds one registered user's name, mobile, email and image, as RegisterList reads them from each
 * reply row. The constructor sets the fields and the class only reads them back, having no
 * setters.
 */
package com.info.ics.satsangapp.Model;

public class RegisterModel {
    private String name, mobile, email, image;

    public RegisterModel(String name, String mobile, String email, String image) {
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }
}
