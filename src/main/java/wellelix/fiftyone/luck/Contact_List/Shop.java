package wellelix.fiftyone.luck.Contact_List;

/**
 * One invite contact as kept in DBHandler (Address = mobile number) or DBHandlerEmail (Address =
 * e-mail address), and as the server lists invited contacts. Country is the contact's country.
 */
public class Shop {
    private String Id;
    private String Name;
    private String Address;
    private String Country;

    public Shop(String id, String name, String address, String country) {
        this.Id = id;
        this.Name = name;
        this.Address = address;
        this.Country = country;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getAddress() {
        return Address;
    }

    public String getCountry() {
        return Country;
    }

    /**
     * The same contact is the same address (mobile number or e-mail), so that the invite screens
     * can leave out the contacts the server lists as invited.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Shop && Address != null && Address.trim().equalsIgnoreCase(String.valueOf(((Shop) other).Address).trim());
    }

    @Override
    public int hashCode() {
        return Address == null ? 0 : Address.trim().toLowerCase().hashCode();
    }
}
