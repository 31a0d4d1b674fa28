/*
 * A page of Obj_Carets with its paging meta; Act_Reminder passes both parts to showPage.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import garvidor.companyapp.training.BaseModel.Obj_Meta;

public class Ser_Carets {
    private java.util.List<Obj_Carets> data;
    private Obj_Meta meta;

    public java.util.List<Obj_Carets> getData() {
        return data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }

}
