package garvidor.companyapp.training.Base_Partion.Main.Model;

import garvidor.companyapp.training.BaseModel.Obj_Slider;

/**
 * Slides of one home section (slider, ad, banner or special offer).
 */
public class Ser_Sliders {
    private java.util.List<Obj_Slider> data;

    public java.util.List<Obj_Slider> getData() {
        return data;
    }

}
