/*
 * A page of Obj_Data items with its Obj_Meta; MainView uses this type for both the training and
 * the shop-product sections.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Meta;

public class Ser_Trainings {
    private java.util.List<Obj_Data> data;
    private Obj_Meta meta;

    public java.util.List<Obj_Data> getData() {
        return data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }

}
