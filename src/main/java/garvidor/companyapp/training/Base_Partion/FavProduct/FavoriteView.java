/*
 * Callbacks a presenter drives for the favourites screen: wait indicator on and off, the loaded
 * page, a server-reported failure with its answer, or a failure message.
 */
package garvidor.companyapp.training.Base_Partion.FavProduct;

import garvidor.companyapp.training.Base_Partion.FavProduct.models.Ser_Favorite_Product;

/** The favourites screen, as FavoritePresenter reports to it. */
public interface FavoriteView {
    void showWait();

    void removeWait();

    void Get_favorite_list(Ser_Favorite_Product response);

    void onServerFailure(Ser_Favorite_Product response);

    void onFailure(String message);
}
