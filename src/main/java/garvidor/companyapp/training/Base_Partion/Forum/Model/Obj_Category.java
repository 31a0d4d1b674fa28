/*
 * Gson model of a content category as it comes from the server. Each annotated field takes the
 * JSON key named in its @SerializedName. subs holds child categories of the same type, so
 * categories can nest. Besides the server data, it carries a local selection flag that list
 * screens set and read to mark the chosen category.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Obj_Category {

    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("background_color")
    @Expose
    private String background_color;
    @SerializedName("sort")
    @Expose
    private String sort;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("is_parent")
    @Expose
    private int isParent;
    @SerializedName("image")
    @Expose
    private String image;

    /**
     * Child categories use this same class, so a tree of any depth deserializes from nested subs
     * arrays; the field stays null when the key is absent.
     */
    @SerializedName("subs")
    @Expose
    private List<Obj_Category> subs;

    /**
     * Local UI state with no Gson annotation; it starts false on each new instance and is set by
     * the screen that shows the category strip.
     */
    private boolean isSelected= false ;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsParent() {
        return isParent;
    }

    public void setIsParent(int isParent) {
        this.isParent = isParent;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public List<Obj_Category> getSubs() {
        return subs;
    }

    public void setSubs(List<Obj_Category> subs) {
        this.subs = subs;
    }

}
