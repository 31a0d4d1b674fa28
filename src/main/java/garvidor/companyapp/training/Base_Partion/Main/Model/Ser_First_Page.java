package garvidor.companyapp.training.Base_Partion.Main.Model;

/**
 * Home data: the user's name and picture, unread messages and the newest app version with its link.
 */
public class Ser_First_Page {
    private String name;
    private String image;
    private int count_message;
    private int version_code;
    private String link_version;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getCount_message() {
        return count_message;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getLink_version() {
        return link_version;
    }

}
