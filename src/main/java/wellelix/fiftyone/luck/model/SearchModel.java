/*
 * Holds one search entry as three strings: the searched term, a from value and an id for the term.
 * Every field is set through the constructor and can be replaced later with setters. The class is
 * Serializable, so instances can be written to an object stream.
 */
package wellelix.fiftyone.luck.model;

import java.io.Serializable;

public class SearchModel implements Serializable {
    /**
     * The fixed serialVersionUID lets saved instances still load after a recompile, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1l;
    private String searched_term;
    private String from;
    private String searched_term_id;

    /**
     * The values are stored as given, with no null or empty check.
     */
    public SearchModel(String searched_term, String from, String searched_term_id) {
        this.searched_term = searched_term;
        this.from = from;
        this.searched_term_id = searched_term_id;
    }

    public String getSearched_term() {
        return searched_term;
    }

    public void setSearched_term(String searched_term) {
        this.searched_term = searched_term;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSearched_term_id() {
        return searched_term_id;
    }

    public void setSearched_term_id(String searched_term_id) {
        this.searched_term_id = searched_term_id;
    }
}
