package garvidor.companyapp.training.Base_Partion.Splash.Model;

/**
 * One app setting: configs are read by index, the one at index i has type i + 1; status 1 turns it on.
 */
public class Obj_Configs {
    private int type;
    private int status;
    private String result;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

}
