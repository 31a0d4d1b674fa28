/*
 * A reply body carrying one server message string, read through getMessage.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

public class Ser_User_Update {
    private String message;

    public String getMessage() {
        return message;
    }

}
