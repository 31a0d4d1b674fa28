/*
 * Four requests report through this view, and each uses the same five calls: wait shown, wait
 * removed, the parsed answer, a server failure with its body, and a failed request with its
 * message. In Act_ShopProductSingle the product load drives the overlay, while alert, favourite
 * and basket only disable their own button.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_Single_Shop_Product_Single;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/** The product screen, as ShopProductSinglePresenter reports to it: the product, alert, favourite and basket. */
public interface ShopProductSingleView {
    void showWait();

    void removeWait();

    void Response(Ser_Single_Shop_Product_Single response);

    void onServerFailure(Ser_Single_Shop_Product_Single response);

    void onFailure(String message);

    void showWait_alert();

    void removeWait_alert();

    void Response_alert(Ser_Status_Change response);

    void onServerFailure_alert(Ser_Status_Change response);

    void onFailure_alert(String message);

    void showWaitFav();

    void removeWaitFav();

    void SetFavorite(Ser_Favorite_Store response);

    void onServerFailureFav(Ser_Favorite_Store response);

    void onFailureFav(String message);

    void showWaitAdd();

    void removeWaitAdd();

    void SetAdd_basket(Ser_Status_Change response);

    void onServerFailureAdd(Ser_Status_Change response);

    void onFailureAdd(String message);
}
