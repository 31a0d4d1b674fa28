package garvidor.companyapp.training.Base_Partion.SingleProduct.Model;

import garvidor.companyapp.training.BaseModel.Obj_Data;

/**
 * A shop product with the user's favourite and alert flags and its mean vote.
 */
public class Ser_Single_Shop_Product_Single {
    private Obj_Data data;
    private int is_favorite;
    private int is_alert;
    private float rate;

    public Obj_Data getData() {
        return data;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public int getIs_alert() {
        return is_alert;
    }

    public float getRate() {
        return rate;
    }

}
