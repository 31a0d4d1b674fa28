/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications and reports refreshed
 * push tokens to the app's server. onMessageReceived copies the title, body, image URL and the
 * action_type, link and id_push data values into instance fields, loads configs and preferences,
 * then calls notif. notif reads that shared state to build the notification and choose the screen
 * a tap opens, so it must run only after onMessageReceived has filled it. onNewToken clears the
 * retry flag and hands the token to Send_PushToken, which posts it with Retrofit and retries once
 * on failure.
 */
package garvidor.companyapp.training.PushNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.ApiClient;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

import webinar.single.WebinarSingleActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Per-message state written by onMessageReceived and read by notif; each new message
     * overwrites it. Only link starts as an empty string, and the other three strings start null.
     */
    public String body, title, imageUrl, actionType, link ="";
    /**
     * Serves both as the notification id and as the request code of every PendingIntent that notif
     * builds.
     */
    public int pushId;
    public RetrofitApiInterface apiInterface;
    /**
     * Set to this service in onMessageReceived; notif reads its resources and uses it as the
     * intent context, so it stays null until a message arrives.
     */
    public MyFirebaseMessagingService context;
    private DbAdapter dbAdapter;
    private ClsSharedPreference sharedPreference;
    /**
     * Loaded for each message from Splash.GetConfigs; the training and comment cases read its
     * entry at index 11, so it must hold at least twelve entries when those types arrive.
     */
    private List<Obj_Configs> obj_configs;
    /**
     * Limits a token to one retry: cleared in onNewToken, then set just before the retry request.
     */
    private boolean pushTokenRetried;

    /**
     * Downloads and decodes an image synchronously on the calling thread. It returns null when the
     * URL is malformed (MalformedURLException is an IOException) or the connection or read fails,
     * and decodeStream returns null for bytes it cannot decode. The stream closes through
     * try-with-resources and the connection disconnects in finally on every path.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                return myBitmap;
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Posts the token details asynchronously through Retrofit, building the client on the base URL
     * stored in shared preferences, so sharedPreference must be set before the call. All arguments
     * go through unchanged, together with a fixed 13, and the method returns before the server
     * answers.
     */
    public void Send_PushToken(String api_key, final String uuid, String push_token, String token,
                               String android_id, int mode) {
        Log.i("Send_PushToken: ", push_token);
        final RetrofitApiInterface apiservice = ApiClient.getClient(sharedPreference.getApiUrl()).create(RetrofitApiInterface.class);
        Call<List<Obj_Configs>> connect = apiservice.Send_PushTokenService(api_key, uuid, push_token, token, android_id,
                mode, 13);
        connect.enqueue(new Callback<List<Obj_Configs>>() {
            @Override
            public void onResponse(@NonNull Call<List<Obj_Configs>> call,
                                   @NonNull Response<List<Obj_Configs>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get(0).getResult().equals("true")) {
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Obj_Configs>> call,
                                  @NonNull Throwable t) {
                // One retry per reported token. It re-reads the api token, uuid, token and android
                // id from shared preferences and sends mode 0. Only push_token is reused from this
                // call.
                call.cancel();
                if (pushTokenRetried)
                    return;
                // Set before the retry so that the retry's own onFailure sees it and stops, which
                // gives at most two requests per token.
                pushTokenRetried = true;
                Send_PushToken(sharedPreference.get_api_token(), sharedPreference.get_uuid(), push_token, sharedPreference.getToken(),
                        sharedPreference.getAndroidID(), 0);
            }
        });
    }

    /**
     * Builds and posts one notification from the fields that onMessageReceived set, using pushId
     * as both the notification id and each PendingIntent's request code.
     */
    public void notif(int pushId) {

        // Every push uses this same id, a fixed prefix followed by the app name, so all pushes
        // share one channel on Android 8 and later.
        String channelId = "اعلان " + context.getResources().getString(R.string.app_name);
        NotificationCompat.Builder mBuilder;

        // With an image URL, the picture is fetched for both the large icon and the expanded
        // big-picture view. A failed download passes null bitmaps to both.
        if (imageUrl != null) {
            mBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setChannelId(channelId)
                    .setLargeIcon(getBitmapFromURL(imageUrl))
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(getBitmapFromURL(imageUrl)));
        } else {
            mBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setChannelId(channelId);
        }

        // Auto-cancel removes the notification when it is tapped. Priority only matters below
        // Android 8, where channels do not exist; on later versions the channel's importance
        // governs.
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX).setAutoCancel(true);
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // The first value is the delay before vibrating and the rest alternate on and off, all in
        // milliseconds: wait 1 s, vibrate 1 s, pause 1 s, vibrate 1 s, pause 1 s.
        mBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        // Each case picks the screen a tap opens and passes link under the extra key that screen
        // reads. Unlisted or missing types open Splash.
        switch (actionType == null ? "" : actionType) {
            // The channel, channel comment, shop comment and message screens open only for a
            // logged-in user. Otherwise the tap opens Splash and link is not passed on.
            case "singlechannel":
                if (sharedPreference.isLoggedIn()) {
                    Intent intent = new Intent(this.context, Act_ChannelSingle.class);
                    intent.putExtra("uuid", link);
                    PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                    mBuilder.setContentIntent(contentIntent);
                } else {
                    Intent intent = new Intent(this.context, Splash.class);
                    PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                    mBuilder.setContentIntent(contentIntent);
                }
                break;
            case "commentchannelpost":
                if (sharedPreference.isLoggedIn()) {
                    Intent intent = new Intent(this.context, Act_ChannelComment.class);
                    intent.putExtra("messageTitle_uuid", link);
                    PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                    mBuilder.setContentIntent(contentIntent);
                } else {
                    Intent intent = new Intent(this.context, Splash.class);
                    PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                    mBuilder.setContentIntent(contentIntent);
                }
                break;
            // The shop product, course, webinar, category, forum and discuss screens open without
            // a login check.
            case "shopproduct": {
                Intent intent = new Intent(this.context, Act_ShopProductSingle.class);
                intent.putExtra("product_uuid", link);
                PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                mBuilder.setContentIntent(contentIntent);
            }
            break;
            case "commentshopproduct":
                if (sharedPreference.isLoggedIn()) {
                    Intent intent = new Intent(this.context, Act_CommentProduct.class);
                    intent.putExtra("product_uuid", link);
                    PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                    mBuilder.setContentIntent(contentIntent);
                } else {
                    Intent intent = new Intent(this.context, Splash.class);
                    PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                    mBuilder.setContentIntent(contentIntent);
                }
                break;
            case "training": {
                // Opens the percent-style training screen only when config entry 11 has type 12
                // and status 1, and any other values open the plain training screen. Both screens
                // receive link as product_uuid.
                if (obj_configs.get(11).getType() == 12 && obj_configs.get(11).getStatus() == 1) {
                    Intent intent = new Intent(this.context, Act_Training_Single_Percent.class);
                    intent.putExtra("product_uuid", link);
                    PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                    mBuilder.setContentIntent(contentIntent);
                } else {
                    Intent intent = new Intent(this.context, Act_Training_Single.class);
                    intent.putExtra("product_uuid", link);
                    PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                    mBuilder.setContentIntent(contentIntent);
                }
            }
            break;
            case "course": {
                Intent intent = new Intent(this.context, Act_Course_Single_New.class);
                intent.putExtra("product_uuid", link);
                PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                mBuilder.setContentIntent(contentIntent);
            }
            break;
            case "webinarSingle": {
                Intent intent = new Intent(this.context, WebinarSingleActivity.class);
                intent.putExtra("product_uuid", link);
                PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                mBuilder.setContentIntent(contentIntent);
            }
            break;
            case "comment":
                // Comment pushes route exactly as training pushes do, to one of the two training
                // screens keyed by product_uuid.
                if (obj_configs.get(11).getType() == 12 && obj_configs.get(11).getStatus() == 1) {
                    Intent intent = new Intent(this.context, Act_Training_Single_Percent.class);
                    intent.putExtra("product_uuid", link);
                    PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                    mBuilder.setContentIntent(contentIntent);
                } else {
                    Intent intent = new Intent(this.context, Act_Training_Single.class);
                    intent.putExtra("product_uuid", link);
                    PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                    mBuilder.setContentIntent(contentIntent);
                }
                break;
            case "message":
                if (sharedPreference.isLoggedIn()) {
                    // Act_Message gets no extra, so link is unused for message pushes.
                    Intent intent = new Intent(this.context, Act_Message.class);
                    PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                    mBuilder.setContentIntent(contentIntent);
                } else {
                    Intent intent = new Intent(this.context, Splash.class);
                    PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                    mBuilder.setContentIntent(contentIntent);
                }
                break;
            case "close": {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                mBuilder.setContentIntent(contentIntent);
            }
            break;
            case "telegram": {
                String url;
                if (!link.contains("https://")) {
                    url = "http://telegram.me/" + link;
                } else {
                    url = link;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                mBuilder.setContentIntent(contentIntent);
            }
            break;
            case "quizList":
            case "quizSingle":
            case "dictionary": {
                // These three types share one target screen, so it receives action_type as well as
                // link to tell them apart.
                Intent intent = new Intent(this.context, Act_Getpush.class);
                intent.putExtra("action_type", actionType);
                intent.putExtra("link", link);
                PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                mBuilder.setContentIntent(contentIntent);
            }
            break;
            case "category": {
                Intent intent;
                intent = new Intent(this.context, Act_Category_Single.class);
                intent.putExtra("product_uuid", link);
                PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                mBuilder.setContentIntent(contentIntent);
            }
            break;
            case "forum": {
                Intent intent = new Intent(this.context, Act_ForumSingle.class);
                intent.putExtra("message_uuid", link);
                PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                mBuilder.setContentIntent(contentIntent);
            }

            break;
            case "discuss": {
                Intent intent = new Intent(this.context, Act_DiscussSingle.class);
                intent.putExtra("message_uuid", link);
                PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                mBuilder.setContentIntent(contentIntent);
            }
            break;
            case "instagram": {
                // First tries the Instagram app through its _u/ path with the package pinned. The
                // fallback drops both the package and the _u/ segment, so any handler of a plain
                // web URL can open it.
                Uri likeIng = Uri.parse("http://instagram.com/_u/" + link);
                Intent likeInstagram = new Intent(Intent.ACTION_VIEW, likeIng);
                likeInstagram.setPackage("com.instagram.android");
                try {
                    // A PendingIntent is made even for an app that is not installed, so ask first.
                    if (likeInstagram.resolveActivity(getPackageManager()) == null)
                        throw new ActivityNotFoundException();
                    PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, likeInstagram, Global.getFlag());
                    mBuilder.setContentIntent(contentIntent);
                } catch (ActivityNotFoundException anfe) {
                    Intent likeInstagram2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + link));
                    PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, likeInstagram2, Global.getFlag());
                    mBuilder.setContentIntent(contentIntent);
                }
            }
            break;
            case "linksite": {
                String url = link;
                if (!url.contains("http://") && !url.contains("https://")) {
                    url = "http://" + url;
                }
                URL url_check = null;
                try {
                    url_check = new URL(url);
                } catch (MalformedURLException e) {
                    Log.v("myApp", "bad url entered");
                }
                // A link that is no URL opens the app, as an unknown type does.
                Intent intent = url_check == null ? new Intent(this.context, Splash.class)
                        : new Intent(Intent.ACTION_VIEW, Uri.parse(url_check.toString()));
                PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                mBuilder.setContentIntent(contentIntent);
            }
            break;
            case "openapp": {
                Intent intent = new Intent(this.context, Splash.class);
                PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                mBuilder.setContentIntent(contentIntent);
            }
            break;
            default: {
                Intent intent = new Intent(this.context, Splash.class);
                PendingIntent contentIntent = PendingIntent.getActivity(this, pushId, intent, Global.getFlag());
                mBuilder.setContentIntent(contentIntent);
            }
            break;
        }


        // Gets an instance of the NotificationManager service

        NotificationManager mNotifyMgr =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8 (API 26). The channel gets this push's title as its
        // name and high importance, and creating it again for later pushes reuses the channel with
        // the same id rather than adding another.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, title,
                    NotificationManager.IMPORTANCE_HIGH);
            mNotifyMgr.createNotificationChannel(notificationChannel);

        }

        // A later push with the same id_push replaces this notification instead of adding another;
        // pushes without id_push all share id 0.
        mNotifyMgr.notify(pushId, mBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Only messages with a notification payload are handled; data-only messages post no
        // notification here.
        if (remoteMessage.getNotification() != null) {
            sharedPreference = new ClsSharedPreference(this);
            context = this;
            Map<String, String> data = remoteMessage.getData();

            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
            // imageUrl is null when the payload has no image, so no earlier push's image is shown.
            if (remoteMessage.getNotification().getImageUrl()!=null) {
                imageUrl = remoteMessage.getNotification().getImageUrl().toString();
            } else imageUrl = null;
            // Missing data keys leave actionType or link null.
            actionType = data.get("action_type");
            link = data.get("link");
            // id_push must be a decimal integer string; without one the push is shown under id 0.
            // A non-numeric value makes parseInt throw before any notification is posted.
            pushId = data.get("id_push") == null ? 0 : Integer.parseInt(data.get("id_push"));


            sharedPreference = new ClsSharedPreference(context);
            dbAdapter = new DbAdapter(context);
            obj_configs = new ArrayList<>();
            // Configs are read through Splash for each message, and notif's training and comment
            // cases index into this list.
            obj_configs = Splash.GetConfigs(context);

            notif(pushId);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        sharedPreference = new ClsSharedPreference(this);
        // Clears the flag so that each new token gets its own single retry.
        pushTokenRetried = false;
        String apiKey = sharedPreference.get_api_token();
        String uuid = sharedPreference.get_uuid();
        // Nothing is sent while no API URL is stored, because Send_PushToken builds its client
        // from that URL. The new token goes as push_token, a device id from Global as token and
        // the MAC address from Global as android_id, all with mode 0.
        if (!sharedPreference.getApiUrl().equals(""))
            Send_PushToken(apiKey, uuid, token, Global.getDeviceId2(this), Global.getMacAddr(), 0);
    }
}
