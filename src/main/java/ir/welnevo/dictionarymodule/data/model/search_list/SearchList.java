package ir.welnevo.dictionarymodule.data.model.search_list;

import java.util.List;

/** A word: its voice and picture addresses and its meanings by category. */
public class SearchList {
    private String word;
    private String voice;
    private String image;
    private List<Category> categories;

    public String getWord() {
        return word;
    }

    public String getVoice() {
        return voice;
    }

    public String getImage() {
        return image;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
