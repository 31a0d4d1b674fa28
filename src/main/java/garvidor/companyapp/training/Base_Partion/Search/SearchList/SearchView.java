package garvidor.companyapp.training.Base_Partion.Search.SearchList;

import garvidor.companyapp.training.Base_Partion.Search.model.Ser_Search;

/** A search results tab, as SearchPresenter reports to it. */
public interface SearchView {
    void ShowWait();

    void RemoveWait();

    void Response(Ser_Search body);

    void OnFailure(String message);

    void OnServerFailur(Ser_Search body);
}
