package garvidor.companyapp.training.Base_Partion.Course.Model;

/**
 * A training or course as a file list shows it: its title, uuid, picture and price code.
 */
public class Obj_Model {
    private String title;
    private String uuid;
    private String image_path;
    private String price;

    public String get_title() {
        return title;
    }

    public String get_uuid() {
        return uuid;
    }

    public String get_image_path() {
        return image_path;
    }

    public String getPrice() {
        return price;
    }

}
