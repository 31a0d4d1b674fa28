package ir.welnevo.dictionarymodule.data.model.search_list;

import java.util.List;

/** The meanings of a word in one category (noun, verb, ...). */
public class Category {
    private String title;
    private List<String> translations;

    public String getTitle() {
        return title;
    }

    public List<String> getTranslations() {
        return translations;
    }
}
