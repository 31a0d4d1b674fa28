/*
 * One blog entry of Ser_Blogs: uuid, title, summery text and image, exposed read-only through
 * getters.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

public class Obj_blog {
    private String uuid;
    private String title;
    private String summery;
    private String image;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getSummery() {
        return summery;
    }

    public String getImage() {
        return image;
    }

}
