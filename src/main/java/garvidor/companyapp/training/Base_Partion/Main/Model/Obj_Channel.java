/*
 * One entry of Ser_Teacher's list, with uuid, title, image and an integer count. The fields are
 * only read through getters, so nothing here sets them.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

public class Obj_Channel {
    private String uuid;
    private String title;
    private int count;
    private String image;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public String getImage() {
        return image;
    }

}
