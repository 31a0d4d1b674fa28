package garvidor.companyapp.training.BaseModel;

/**
 * Paging block of a list answer: the page size, so that a full page tells there may be more.
 */
public class Obj_Meta {
    private int perPage;

    public int getPerPage() {
        return perPage;
    }

}
