/*
 * One search response: its result rows in data and its meta, each null when the response lacks it.
 */
package garvidor.companyapp.training.Base_Partion.Search.model;

import garvidor.companyapp.training.BaseModel.Obj_Meta;

public class Ser_Search {
    private java.util.List<Obj_Search> data;
    private Obj_Meta meta;

    public java.util.List<Obj_Search> getData() {
        return data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }

}
