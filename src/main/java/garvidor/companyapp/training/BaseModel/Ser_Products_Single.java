package garvidor.companyapp.training.BaseModel;

import garvidor.companyapp.training.Base_Partion.Course.Model.Obj_Model;

/**
 * A list of items: the introducing list of the home screen, or a course's files with the course,
 * its training and whether its files are sold one by one (active_price 1).
 */
public class Ser_Products_Single {
    private Obj_Model course;
    private Obj_Model train;
    private int active_price;
    private java.util.List<Obj_Data> list;

    public Obj_Model getCourse() {
        return course;
    }

    public Obj_Model getTrain() {
        return train;
    }

    public int getActive_price() {
        return active_price;
    }

    public java.util.List<Obj_Data> getList() {
        return list;
    }

}
