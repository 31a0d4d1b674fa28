/*
 * Wraps the Obj_Channel list that MainView's teacher section receives.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

public class Ser_Teacher {
    private java.util.List<Obj_Channel> data;

    public java.util.List<Obj_Channel> getData() {
        return data;
    }

}
