/*
 * Routes slider touch events to the static onSliderTouch of one of six screen classes, picked by
 * an int kind fixed at construction. The stored activity is cast to that class and passed along
 * with the stored list, the view and the event. The handler's result is returned to Android, where
 * true marks the event as consumed.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public final class ActivityTouchListener implements View.OnTouchListener {
    /**
     * Any value other than 0 to 4, negatives included, reaches the WebinarSingleActivity branch.
     */
    public final int kind;
    public final AppCompatActivity activity;
    /**
     * Raw list passed unchanged to the chosen handler; this class never reads it.
     */
    public final List list;

    public ActivityTouchListener(AppCompatActivity activity, List list, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Each cast throws ClassCastException unless activity is an instance of the class this
        // kind selects, so the two must be paired when constructing.
        switch (kind) {
            case 0:
                return garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New.onSliderTouch((garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New) activity, list, view, motionEvent);
            case 1:
                return garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main.onSliderTouch((garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main) activity, list, view, motionEvent);
            case 2:
                return garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle.onSliderTouch((garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle) activity, list, view, motionEvent);
            case 3:
                return garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single.onSliderTouch((garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single) activity, list, view, motionEvent);
            case 4:
                return garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent.onSliderTouch((garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent) activity, list, view, motionEvent);
            default:
                return webinar.single.WebinarSingleActivity.onSliderTouch((webinar.single.WebinarSingleActivity) activity, list, view, motionEvent);
        }
    }
}
