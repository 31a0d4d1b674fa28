// Part of the start command and the tests (stubs/): starts the stand-in server, points the app's
// settings at it and drives the app's main looper under Robolectric until a condition holds.
package standin;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import garvidor.companyapp.training.Component.ClsSharedPreference;

import static org.robolectric.Shadows.shadowOf;

public final class AppRun {

    private AppRun() {
    }

    /** A stand-in server on a free port, with the app's settings pointed at it. */
    public static StandInServer serve() throws Exception {
        StandInServer server = new StandInServer(0);
        ClsSharedPreference settings = new ClsSharedPreference(RuntimeEnvironment.getApplication());
        settings.setApiUrl(server.baseUrl() + "api/");
        settings.set_file_url(server.baseUrl() + "files/");
        settings.setDictionaryUrl(server.baseUrl() + "dictionary/");
        settings.setWebinarUrl(server.baseUrl() + "webinar/");
        return server;
    }

    /** Ends a test: stops the server and Glide, whose loads would otherwise reach the next test's views. */
    public static void end(StandInServer server) {
        server.stop();
        com.bumptech.glide.Glide.tearDown();
    }

    /** Stores the app configs as Splash does: types 1 to 24, each on except the types given. */
    public static void configs(int... offTypes) {
        StringBuilder json = new StringBuilder("[");
        for (int type = 1; type <= 24; type++) {
            int status = 1;
            for (int off : offTypes)
                if (off == type)
                    status = 0;
            json.append(type > 1 ? "," : "").append("{\"type\":").append(type).append(",\"status\":").append(status).append("}");
        }
        new ClsSharedPreference(context()).setConfigs(json.append("]").toString());
    }

    /** Signs in through the server and stores the session as the login screen does. */
    public static String signIn(StandInServer server, String username, String password) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "api/login").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(("username=" + username + "&password=" + password).getBytes());
        com.google.gson.JsonObject session = new com.google.gson.JsonParser().parse(new String(connection.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
        new ClsSharedPreference(context()).createLoginSession(session.get("uuid").getAsString(), session.get("api_token").getAsString(), session.get("name").getAsString());
        return session.get("api_token").getAsString();
    }

    /** Runs the main looper until the condition holds; false after the time runs out. */
    public static boolean await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
