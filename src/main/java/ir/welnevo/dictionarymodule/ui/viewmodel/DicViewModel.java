package ir.welnevo.dictionarymodule.ui.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import java.io.IOException;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import ir.welnevo.dictionarymodule.data.model.search_list.ResponseSearchListModel;
import ir.welnevo.dictionarymodule.utils.type_converters.ToStringConverterFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The dictionary's word list from its API (the address is a setting). Each search gets its own
 * LiveData, which receives the page (a ResponseSearchListModel) or the Throwable of a failure.
 */
public class DicViewModel extends ViewModel {

    interface DictionaryApi {
        @GET("search")
        Call<String> search(@Query("lang") String lang, @Query("text") String text, @Query("page") int page, @Query("per_page") int perPage);
    }

    private final Context context;

    public DicViewModel(Context context) {
        this.context = context;
    }

    /** One page of all words of the language. */
    public LiveData<Object> initSearch(String lang, int page, int totalPage) {
        return initSearch(lang, "", page, totalPage);
    }

    /** One page of the words of the language that begin with the query. */
    public LiveData<Object> initSearch(String lang, String query, int page, int totalPage) {
        MutableLiveData<Object> data = new MutableLiveData<>();
        new Retrofit.Builder()
                .baseUrl(new ClsSharedPreference(context).getDictionaryUrl())
                .addConverterFactory(new ToStringConverterFactory())
                .build()
                .create(DictionaryApi.class)
                .search(lang, query, page, totalPage)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (response.isSuccessful())
                            data.postValue(new Gson().fromJson(response.body(), ResponseSearchListModel.class));
                        else
                            data.postValue(new IllegalStateException("HTTP " + response.code()));
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                        data.postValue(t instanceof IOException ? t : new IOException(t));
                    }
                });
        return data;
    }
}
