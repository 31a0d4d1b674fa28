/*
 * The free-files reply: a page of Obj_File_Free with its paging meta, and a list of forum
 * Obj_Category entries sent alongside. MainView's free-files section receives it.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;

public class Ser_Trainings_Free {
    private java.util.List<Obj_File_Free> data;
    private java.util.List<Obj_Category> category;
    private Obj_Meta meta;

    public java.util.List<Obj_File_Free> getData() {
        return data;
    }

    public java.util.List<Obj_Category> getCategory() {
        return category;
    }

    public Obj_Meta getMeta() {
        return meta;
    }

}
