package ir.welnevo.dictionarymodule.data.model.search_list;

import java.util.List;

/** One page of the dictionary's word list, with the number of pages. */
public class ResponseSearchListModel {
    private Meta meta;
    private List<SearchList> list;

    public Meta getMeta() {
        return meta;
    }

    public List<SearchList> getList() {
        return list;
    }

    public static class Meta {
        private int totalPages;

        public int getTotalPages() {
            return totalPages;
        }
    }
}
