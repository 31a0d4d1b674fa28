/*
 * Wraps the Obj_blog list that MainView's blog section receives.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

public class Ser_Blogs {
    private java.util.List<Obj_blog> data;

    public java.util.List<Obj_blog> getData() {
        return data;
    }

}
