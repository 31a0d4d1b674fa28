/*
 * Builds a low-importance notification channel with the fixed id "4"; it does not register it, and
 * needs API 26 or later.
 */
package garvidor.companyapp.training.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public abstract class NotificationChannelHelper {

    public static NotificationChannel createChannel() {
        return new NotificationChannel("4", "my_chanelvesam.companyapp.hamyarmetror", NotificationManager.IMPORTANCE_LOW);
    }
}
