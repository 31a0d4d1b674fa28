/*
 * Declares the training server's endpoints for Retrofit, which turns each method into an HTTP
 * request against the base address given to ApiClient.getClient. Most methods return
 * Observable<Response<T>>, so a non-2xx status reaches onNext as a Response to be checked with
 * isSuccessful(), and only transport or parsing failures reach onError. The push-token service
 * call and the file download return plain Call objects, which are run with execute() or enqueue()
 * instead. Several calls also pass uuid, tokens or device ids as parameters, on top of the headers
 * the ApiClient interceptor adds.
 */
package garvidor.companyapp.training.Network;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.FavProduct.models.Ser_Favorite_Product;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Base_Partion.Search.model.Ser_Search;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_Single_Shop_Product_Single;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/**
 * The training API. The last field of each call is the API version. Lists are paged by page;
 * the sections of the home screen ask for page 0, their first and only page.
 */
public interface RetrofitApiInterface {

    /**
     * The answer is parsed straight into a list; an empty JSON array gives an empty list.
     */
    @GET("configs")
    Observable<Response<List<Obj_Configs>>> getConfigs(@Query("version") int version);

    @FormUrlEncoded
    @POST("login")
    Observable<Response<Ser_Login>> login(@Field("username") String username, @Field("password") String password, @Field("version") int version);

    /**
     * The session goes in the form fields and also, when Global holds one, in the headers;
     * Retrofit leaves a null String field out of the body.
     */
    @FormUrlEncoded
    @POST("logout")
    Observable<Response<Ser_Status_Change>> logout(@Field("uuid") String uuid, @Field("api_token") String apiToken, @Field("android_id") String androidId,
                                                   @Field("mac_address") String macAddress, @Field("mode") int mode, @Field("version") int version);

    /**
     * Uses the same push_token path as Send_PushTokenService, but adds the mac address, returns an
     * Observable and expects a user-update answer.
     */
    @FormUrlEncoded
    @POST("push_token")
    Observable<Response<Ser_User_Update>> Send_PushToken(@Field("uuid") String uuid, @Field("api_token") String apiToken, @Field("android_id") String androidId,
                                                         @Field("mac_address") String macAddress, @Field("push_token") String pushToken, @Field("mode") int mode, @Field("version") int version);

    /**
     * Returns a Call for use outside an Rx chain; the answer is parsed as a list of configs, and a
     * field named token is sent beside push_token.
     */
    @FormUrlEncoded
    @POST("push_token")
    Call<List<Obj_Configs>> Send_PushTokenService(@Field("api_token") String apiToken, @Field("uuid") String uuid, @Field("push_token") String pushToken,
                                                 @Field("token") String token, @Field("android_id") String androidId, @Field("mode") int mode, @Field("version") int version);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String link);

    /**
     * Every argument is a query-string parameter; platform and user_id are ints and so are always
     * sent, while a null String is dropped from the address.
     */
    @GET("home")
    Observable<Response<Ser_First_Page>> getDataHome(@Query("member_id") String memberId, @Query("username") String username, @Query("password") String password,
                                                     @Query("domain_address") String domainAddress, @Query("platform") int platform, @Query("os_version") String osVersion,
                                                     @Query("app_language") String appLanguage, @Query("brand_name") String brandName, @Query("user_id") int userId,
                                                     @Query("firebase_token") String firebaseToken, @Query("app_version") String appVersion);

    /**
     * Ads, banners, sliders and special offers all use Ser_Sliders as their answer; only the path
     * differs.
     */
    @GET("ads")
    Observable<Response<Ser_Sliders>> Get_Ad(@Query("page") int page, @Query("version") int version);

    @GET("banners")
    Observable<Response<Ser_Sliders>> Get_Banner(@Query("page") int page, @Query("version") int version);

    @GET("sliders")
    Observable<Response<Ser_Sliders>> Get_Slider(@Query("page") int page, @Query("version") int version);

    @GET("special_offers")
    Observable<Response<Ser_Sliders>> Get_Special_Offer(@Query("page") int page, @Query("version") int version);

    @GET("blogs")
    Observable<Response<Ser_Blogs>> Get_Blogs(@Query("page") int page, @Query("version") int version);

    @GET("categories")
    Observable<Response<Ser_Category>> Get_Categories(@Query("page") int page, @Query("version") int version);

    /** Free files of one page; category is a category uuid (or, from the home screen, a text), "" for all. */
    @GET("free_files")
    Observable<Response<Ser_Trainings_Free>> Get_Free_Files(@Query("page") int page, @Query("category") String category, @Query("folder") int folder, @Query("version") int version);

    /**
     * Hashtags are read into Ser_Carets, the same type that get_carets_list returns.
     */
    @GET("hashtags")
    Observable<Response<Ser_Carets>> Get_HashTags(@Query("page") int page, @Query("version") int version);

    /**
     * Shop products and trainings are both read as Ser_Trainings.
     */
    @GET("shop_products")
    Observable<Response<Ser_Trainings>> Get_ShopProducts(@Query("page") int page, @Query("version") int version);

    /**
     * Stories and teachers each have their own answer type but are paged the same way.
     */
    @GET("stories")
    Observable<Response<Ser_Stories>> Get_Stories(@Query("page") int page, @Query("version") int version);

    @GET("teachers")
    Observable<Response<Ser_Teacher>> Get_Teachers(@Query("page") int page, @Query("version") int version);

    @GET("trainings")
    Observable<Response<Ser_Trainings>> Get_Trains(@Query("page") int page, @Query("version") int version);

    /**
     * type and platform are ints passed on as given, and page pages the result like the lists
     * above.
     */
    @GET("introducing")
    Observable<Response<Ser_Products_Single>> get_Introducing_Metror_Partner(@Query("member_id") String memberId, @Query("username") String username,
                                                                             @Query("domain_address") String domainAddress, @Query("page") int page,
                                                                             @Query("type") int type, @Query("platform") int platform, @Query("version") int version);

    /**
     * Unlike the other lists, this one takes page_size and is authenticated by an auth value plus
     * a language.
     */
    @GET("favorites")
    Observable<Response<Ser_Favorite_Product>> get_list_fav_shop_product(@Query("auth") String auth, @Query("language") String language, @Query("page") int page,
                                                                         @Query("page_size") int pageSize, @Query("version") int version);

    /**
     * Reminders of one type, authenticated by the uuid and token passed here.
     */
    @GET("reminders")
    Observable<Response<Ser_Carets>> get_carets_list(@Query("uuid") String uuid, @Query("token") String token, @Query("page") int page, @Query("type") int type,
                                                     @Query("version") int version);

    /**
     * Two version numbers are sent, api_version and version, both as query parameters.
     */
    @GET("shop_product")
    Observable<Response<Ser_Single_Shop_Product_Single>> shopProduct_single(@Query("token") String token, @Query("lang") String lang, @Query("product_uuid") String productUuid,
                                                                            @Query("api_version") int apiVersion, @Query("version") int version);

    /**
     * Takes the same token, lang, product_uuid and both versions as shopProduct_single, but posts
     * them as a form.
     */
    @FormUrlEncoded
    @POST("alert")
    Observable<Response<Ser_Status_Change>> set_alert(@Field("token") String token, @Field("lang") String lang, @Field("product_uuid") String productUuid,
                                                      @Field("api_version") int apiVersion, @Field("version") int version);

    /**
     * favorite_type is sent as an int, and the answer is read as Ser_Favorite_Store, like
     * bookmark's.
     */
    @FormUrlEncoded
    @POST("favorite")
    Observable<Response<Ser_Favorite_Store>> favorite_store(@Field("token") String token, @Field("lang") String lang, @Field("note") String note, @Field("favorite_type") int favoriteType,
                                                            @Field("product_uuid") String productUuid, @Field("api_version") int apiVersion, @Field("version") int version);

    /**
     * count and deleted are Strings, so the caller formats them; a null one is left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("basket")
    Observable<Response<Ser_Status_Change>> add_basket(@Field("token") String token, @Field("lang") String lang, @Field("product_uuid") String productUuid, @Field("count") String count,
                                                       @Field("deleted") String deleted, @Field("api_version") int apiVersion, @Field("version") int version);

    /**
     * rate goes into the form as the float's text; for example, 4.5f is sent as 4.5.
     */
    @FormUrlEncoded
    @POST("vote")
    Observable<Response<Ser_Status_Change>> productVote(@Field("token") String token, @Field("lang") String lang, @Field("product_uuid") String productUuid, @Field("text") String text,
                                                        @Field("rate") float rate, @Field("api_version") int apiVersion, @Field("version") int version);

    /** A course with its files. */
    @GET("course")
    Observable<Response<Ser_Products_Single>> course_single(@Query("product_uuid") String productUuid, @Query("version") int version);

    /** Takes a free file for the user, so that it may be downloaded or played. */
    @FormUrlEncoded
    @POST("free_file")
    Observable<Response<Ser_Status_Change>> free_file(@Field("file_uuid") String fileUuid, @Field("version") int version);

    /** Bookmarks a file or takes the bookmark off; the answer tells which. */
    @FormUrlEncoded
    @POST("bookmark")
    Observable<Response<Ser_Favorite_Store>> bookmark(@Field("file_uuid") String fileUuid, @Field("version") int version);

    /** Search of one type (2 chapters, 3 files, 4 products) by text, one page. */
    @GET("search")
    Observable<Response<Ser_Search>> search(@Query("text") String text, @Query("type") int type, @Query("page") int page, @Query("folder") int folder, @Query("version") int version);
}
