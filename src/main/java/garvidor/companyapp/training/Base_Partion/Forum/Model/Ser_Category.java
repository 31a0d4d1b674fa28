/*
 * One server answer's list of categories; getData returns the field itself.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Model;

public class Ser_Category {
    private java.util.List<Obj_Category> data;

    public java.util.List<Obj_Category> getData() {
        return data;
    }

}
