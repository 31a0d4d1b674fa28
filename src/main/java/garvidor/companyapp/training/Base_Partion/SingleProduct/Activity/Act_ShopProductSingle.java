package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import androidx.appcompat.app.AppCompatActivity;

/** A shop product. */
public class Act_ShopProductSingle extends AppCompatActivity {
    private static Act_ShopProductSingle instance;

    /** The product screen that is open, or null. */
    public static Act_ShopProductSingle getInstance() {
        return instance;
    }
}
