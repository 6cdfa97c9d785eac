/*
 * Serializable holder pairing an AlphabetID string with an Alphabet string; both start null, and
 * the setters store any value without checking it.
 */
package com.prilebex.bean.res.ShopFilter;

import java.io.Serializable;

public class Alphabets implements Serializable{
    private String AlphabetID;
    private String Alphabet;

    public String getAlphabetID() {
        return AlphabetID;
    }

    public void setAlphabetID(String alphabetID) {
        AlphabetID = alphabetID;
    }

    public String getAlphabet() {
        return Alphabet;
    }

    public void setAlphabet(String alphabet) {
        Alphabet = alphabet;
    }
}
