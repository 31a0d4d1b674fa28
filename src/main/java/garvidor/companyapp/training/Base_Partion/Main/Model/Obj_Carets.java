/*
 * Holds one item's uuid and title; Adapter_Carets reads only the title when it shows a row.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

/**
 * A hashtag or reminder.
 */
public class Obj_Carets {
    private String uuid;
    private String title;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

}
