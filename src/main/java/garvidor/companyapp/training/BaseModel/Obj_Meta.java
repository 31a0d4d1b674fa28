package garvidor.companyapp.training.BaseModel;

/**
 * Paging block of a list answer: page size, page count and item count.
 */
public class Obj_Meta {
    private int perPage;
    private int totalPages;
    private int total;

    public int getPerPage() {
        return perPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotal() {
        return total;
    }

}
