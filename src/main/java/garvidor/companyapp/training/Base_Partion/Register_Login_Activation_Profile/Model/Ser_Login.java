/*
 * The reply body Act_Login reads on status 200. uuid, api_token and name are passed to
 * createLoginSession in that order.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

/**
 * The session a login opens.
 */
public class Ser_Login {
    private String uuid;
    private String api_token;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public String getApi_token() {
        return api_token;
    }

    public String getName() {
        return name;
    }

}
