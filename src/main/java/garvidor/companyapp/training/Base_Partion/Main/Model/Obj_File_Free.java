/*
 * One entry of Ser_Trainings_Free's data list, read only through getters. No constructor or setter
 * fills the fields, so any of them may be null. Each file also carries its category's image and
 * background, so a row can be drawn without looking up the category. size, time, sort and price
 * are kept as text, so any numeric use must parse them and handle null or badly formed values.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

/**
 * A free file: its encrypted path (key keyNumber) and type (1 video, 2 voice, 3 pdf).
 */
public class Obj_File_Free {
    private String uuid;
    private String title;
    private String image;
    private String image_category;
    private String background_category;
    /**
     * Only meaningful together with path, the value it was used to encrypt.
     */
    private int keyNumber;
    private String path;
    private int type;
    private String size;
    private String time;
    private String sort;
    private String price;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getImage_category() {
        return image_category;
    }

    public String getBackground_category() {
        return background_category;
    }

    public int getKeyNumber() {
        return keyNumber;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public String getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }

    public String getSort() {
        return sort;
    }

    public String getPrice() {
        return price;
    }

}
