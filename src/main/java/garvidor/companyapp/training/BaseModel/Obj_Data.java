/*
 * Holds one item's values for display, mostly through getters, with setters only for the values
 * the screens change in place, such as price, bookmark, status, next level, image and the two
 * loading flags. Act_Course_Single_New raises a loading flag while a free-file request runs and
 * lowers it on any answer. It also writes the bookmark value the server returns.
 */
package garvidor.companyapp.training.BaseModel;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;

/**
 * A training, course, product or file item as the lists and cards show it.
 */
public class Obj_Data {
    private String uuid;
    private String title;
    private String parent_title;
    private String category_title;
    private String price;
    private String discount_price;
    private int discount_percent;
    private String background_color;
    private String imagePath;
    private int percent;
    private int next_level;
    private int count_children;
    /**
     * Holds the server's is_favorite value; Act_Course_Single_New shows the red heart only when it
     * is 1, and the grey one for any other value.
     */
    private int bookmark;
    private int status;
    private String sort;
    private String description;
    /**
     * Set true by Act_Course_Single_New while the free-file request for a download runs, and false
     * on any answer or error; loadingOnline works the same way for online play.
     */
    private boolean loadingDownload;
    private boolean loadingOnline;
    /**
     * Tag items of the card, each an Obj_Carets.
     */
    private java.util.List<Obj_Carets> tags;
    /**
     * Media details of the item, as Obj_File_Info describes them.
     */
    private Obj_File_Info file;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParent_title() {
        return parent_title;
    }

    public String getCategory_title() {
        return category_title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public int getDiscount_percent() {
        return discount_percent;
    }

    public String getBackground_color() {
        return background_color;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getPercent() {
        return percent;
    }

    public int getNext_level() {
        return next_level;
    }

    public void setNext_level(int next_level) {
        this.next_level = next_level;
    }

    public int getCount_children() {
        return count_children;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSort() {
        return sort;
    }

    public String getDescription() {
        return description;
    }

    public boolean isLoadingDownload() {
        return loadingDownload;
    }

    public void setLoadingDownload(boolean loadingDownload) {
        this.loadingDownload = loadingDownload;
    }

    public boolean isLoadingOnline() {
        return loadingOnline;
    }

    public void setLoadingOnline(boolean loadingOnline) {
        this.loadingOnline = loadingOnline;
    }

    public java.util.List<Obj_Carets> getTags() {
        return tags;
    }

    public Obj_File_Info getFile() {
        return file;
    }

}
