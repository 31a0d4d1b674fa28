package garvidor.companyapp.training.Base_Partion.SingleProduct.Dialog;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/** The vote dialog, as VoteProductpresenter reports to it. */
public interface VoteProductView {
    void showWait();

    void removeWait();

    void Responce(Ser_Status_Change response);

    void onServerFailure(Ser_Status_Change response);

    void onFailure(String message);
}
