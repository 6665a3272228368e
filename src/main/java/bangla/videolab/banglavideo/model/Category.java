package bangla.videolab.banglavideo.model;

/**
 * A drawer entry: a server category or one of the fixed menu entries.
 */
public class Category {
    private int categoryid;
    private String categoryname;
    private String iconid;

    /**
     * Field names match the server's JSON keys, which Gson fills by name; renaming one breaks
     * parsing.
     */
    public Category(int categoryid, String categoryname, String iconid) {
        this.categoryid = categoryid;
        this.categoryname = categoryname;
        this.iconid = iconid;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public String getIconid() {
        return iconid;
    }
}
