/*
 * Declares the home screen's callbacks: five for each of fourteen sections and two for blocking,
 * 72 methods in all. Every section has the same shape. showWait and removeWait bracket a request,
 * and Responce carries the parsed body. onServerFailure carries a body of that same type, and
 * onFailure carries only a message text. The interface fixes no order of calls. Several sections
 * deliver the same model type, so an implementer can tell their data apart only by which method
 * received it and must keep each section's views separate.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;

/**
 * The home screen, as MainPresenter reports to it: per section a wait indicator, the answer, a
 * server failure and a transport failure; blockUser/blockDevice for 401/409.
 */
public interface MainView {

    /**
     * The group without a suffix belongs to the first-page data, delivered as Ser_First_Page.
     */
    void showWait();

    void removeWait();

    void Responce(Ser_First_Page response);

    void onServerFailure(Ser_First_Page response);

    void onFailure(String message);

    void showWait_ad();

    void removeWait_ad();

    /**
     * The ad, banner, slider and special-offer sections all deliver Ser_Sliders, so a shared
     * renderer can serve them, but the target section comes only from the callback's name.
     */
    void Responce_ad(Ser_Sliders response);

    void onServerFailure_ad(Ser_Sliders response);

    void onFailure_ad(String message);

    void showWait_banner();

    void removeWait_banner();

    void Responce_banner(Ser_Sliders response);

    void onServerFailure_banner(Ser_Sliders response);

    void onFailure_banner(String message);

    void showWait_blog();

    void removeWait_blog();

    void Responce_blog(Ser_Blogs response);

    void onServerFailure_blog(Ser_Blogs response);

    void onFailure_blog(String message);

    void showWait_category();

    void removeWait_category();

    /**
     * The category section reuses the forum package's Ser_Category model rather than a Main model.
     */
    void Responce_category(Ser_Category response);

    void onServerFailure_category(Ser_Category response);

    void onFailure_category(String message);

    void showWait_free_files();

    void removeWait_free_files();

    void Responce_free_files(Ser_Trainings_Free response);

    void onServerFailure_free_files(Ser_Trainings_Free response);

    void onFailure_free_files(String message);

    void showWait_tag();

    void removeWait_tag();

    void Responce_tag(Ser_Carets response);

    void onServerFailure_tag(Ser_Carets response);

    void onFailure_tag(String message);

    void showWait_shop_product();

    void removeWait_shop_product();

    /**
     * Shop products arrive as Ser_Trainings, the same type the training section receives.
     */
    void Responce_shop_product(Ser_Trainings response);

    void onServerFailure_shop_product(Ser_Trainings response);

    void onFailure_shop_product(String message);

    void showWait_slider();

    void removeWait_slider();

    void Responce_slider(Ser_Sliders response);

    void onServerFailure_slider(Ser_Sliders response);

    void onFailure_slider(String message);

    void showWait_special_offer();

    void removeWait_special_offer();

    void Responce_special_offer(Ser_Sliders response);

    void onServerFailure_special_offer(Ser_Sliders response);

    void onFailure_special_offer(String message);

    void showWait_Stories();

    void removeWait_Stories();

    void Responce_Stories(Ser_Stories response);

    void onServerFailure_Stories(Ser_Stories response);

    void onFailure_Stories(String message);

    void showWait_teacher();

    void removeWait_teacher();

    void Responce_teacher(Ser_Teacher response);

    void onServerFailure_teacher(Ser_Teacher response);

    void onFailure_teacher(String message);

    void showWait_training();

    void removeWait_training();

    void Responce_training(Ser_Trainings response);

    void onServerFailure_training(Ser_Trainings response);

    void onFailure_training(String message);

    void showWait_Introducing_Metror_Partner();

    void removeWait_Introducing_Metror_Partner();

    /**
     * This section delivers Ser_Products_Single from the base model package.
     */
    void Responce_Introducing_Metror_Partner(Ser_Products_Single response);

    void onServerFailure_Introducing_Metror_Partner(Ser_Products_Single response);

    void onFailure_Introducing_Metror_Partner(String message);

    /**
     * These two take no argument and belong to no section group.
     */
    void blockUser();

    void blockDevice();
}
