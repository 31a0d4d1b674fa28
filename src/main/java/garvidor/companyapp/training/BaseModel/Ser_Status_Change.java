package garvidor.companyapp.training.BaseModel;

/**
 * Answer of the calls that only change state (logout, alert, basket, vote).
 */
public class Ser_Status_Change {
    private String message;

    public String getMessage() {
        return message;
    }

}
