package garvidor.companyapp.training.Base_Partion.Main.Model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/** A button of the home screen's grid: what it shows and the screen it opens. */
public class Obj_Btn {
    public String title;
    public int bgcolor;
    public Drawable icon;
    public boolean hasBadge;
    public boolean forceLogin;
    public boolean soon;
    public Intent intent;

    public Obj_Btn(String title, int bgcolor, Drawable icon, boolean forceLogin, Intent intent) {
        this.title = title;
        this.bgcolor = bgcolor;
        this.icon = icon;
        this.forceLogin = forceLogin;
        this.intent = intent;
    }
}
