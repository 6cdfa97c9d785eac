/*
 * Holds one voucher record: amount, validity, code, date and type as text, a list of CommonResult
 * terms, and a website link. The accessors pass values in and out with no parsing, so Amount,
 * ValidTill and Date come back as the exact strings stored, and TermAndCondition is the stored
 * list itself.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;
import java.util.List;

public class MyMovieVoucherData implements Serializable {

    private String Amount;
    private String ValidTill;
    private String VoucherCode;
    private String Date;
    private String VoucherType;
    private List<CommonResult> TermAndCondition;
    /**
     * WebsiteURL has no getter or setter under its own name; getURL and setURL are the accessors
     * that read and write it.
     */
    private String WebsiteURL;

    public String getURL() {
        return WebsiteURL;
    }

    public void setURL(String URL) {
        this.WebsiteURL = URL;
    }

    public List<CommonResult> getTermAndCondition() {
        return TermAndCondition;
    }

    public void setTermAndCondition(List<CommonResult> termAndCondition) {
        TermAndCondition = termAndCondition;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getValidTill() {
        return ValidTill;
    }

    public void setValidTill(String validTill) {
        ValidTill = validTill;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getVoucherType() {
        return VoucherType;
    }

    public void setVoucherType(String voucherType) {
        VoucherType = voucherType;
    }

}
