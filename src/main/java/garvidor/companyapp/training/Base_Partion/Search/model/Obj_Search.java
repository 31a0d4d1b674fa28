/*
 * Holds one row of search results as parsed from the server. It has only getters, so its values
 * are whatever the parsed response carried; a field the response lacks stays null, or 0 for
 * next_level.
 */
package garvidor.companyapp.training.Base_Partion.Search.model;

/**
 * A search result: a chapter, a file (with its parent course) or a product.
 */
public class Obj_Search {
    private String uuid;
    private String title;
    private String price;
    private String discount_price;
    private String background_color;
    private String image;
    private int next_level;
    private String parentTitle;
    private String parent_uuid;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getBackground_color() {
        return background_color;
    }

    public String getImage() {
        return image;
    }

    public int getNext_level() {
        return next_level;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public String getParent_uuid() {
        return parent_uuid;
    }

}
