/*
 * Describes one country with a numeric ID, a name, an int country code and an ISO code string. It
 * implements Serializable so instances can go through Java serialization.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

import java.io.Serializable;

public class CountryResponseList implements Serializable {
    private int CountryID;

    private String CountryName;

    /**
     * CountryCode is an int here, while the request classes in this package carry CountryCode as a
     * String.
     */
    private int CountryCode;

    private String IsoCode;

    public int getCountryID ()
    {
        return CountryID;
    }

    public void setCountryID (int CountryID)
    {
        this.CountryID = CountryID;
    }

    public String getCountryName ()
    {
        return CountryName;
    }

    public void setCountryName (String CountryName)
    {
        this.CountryName = CountryName;
    }

    public int getCountryCode ()
    {
        return CountryCode;
    }

    public void setCountryCode (int CountryCode)
    {
        this.CountryCode = CountryCode;
    }

    public String getIsoCode() {
        return IsoCode;
    }

    public void setIsoCode(String isoCode) {
        IsoCode = isoCode;
    }

    /**
     * Returns only the country name, so any view that renders items through toString shows names;
     * if CountryName is unset this returns null.
     */
    @Override
    public String toString() {
        return getCountryName();
    }
}
