package com.prilebex.bean;

import android.graphics.Bitmap;

import java.io.File;
import java.io.Serializable;

import wellelix.fiftyone.luck.Contact_List.User_new;

/**
 * A person: a contact of the invite lists (name, mobile number, email, picture) or the user
 * signed in with Facebook (Fb_uid, names, gender, picture file). Java serialization keeps only the
 * String fields declared here: User_new is not Serializable and ImgFile is transient.
 */
public class User extends User_new implements Serializable {
    private String Fb_uid;
    private String First_name;
    private String Last_name;
    private String Gender;
    private String Image_path;
    private String ImageBitmap;
    /**
     * Transient: Gson, which reads contact lists into this class, cannot open java.io.File's
     * fields on the host's Java 17.
     */
    private transient File ImgFile;

    public String getFb_uid() {
        return Fb_uid;
    }

    public String getFirst_name() {
        return First_name;
    }

    public String getLast_name() {
        return Last_name;
    }

    /**
     * "1" male, "2" female, "3" other.
     */
    public String getGender() {
        return Gender;
    }

    /**
     * The server path of the contact's picture.
     */
    public String getImage_path() {
        return Image_path;
    }

    /**
     * The picture as an encoded string, decoded with CommonUtility.StringToBitMap.
     */
    public String getImageBitmap() {
        return ImageBitmap;
    }

    public File getImgFile() {
        return ImgFile;
    }

    public Bitmap getimage() {
        return getImage();
    }
}
