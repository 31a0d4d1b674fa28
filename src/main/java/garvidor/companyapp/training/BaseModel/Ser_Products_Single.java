package garvidor.companyapp.training.BaseModel;

/**
 * A product or course (data) and its items (list).
 */
public class Ser_Products_Single {
    private Obj_Data data;
    private java.util.List<Obj_Data> list;

    public Obj_Data getData() {
        return data;
    }

    public java.util.List<Obj_Data> getList() {
        return list;
    }

}
