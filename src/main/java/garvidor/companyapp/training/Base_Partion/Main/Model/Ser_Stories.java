/*
 * The stories reply: all stories in data, a separate not_watch list, and the current_time value
 * the reply carries as a long.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

public class Ser_Stories {
    private java.util.List<Obj_Story> data;
    private java.util.List<Obj_Story> not_watch;
    private long current_time;

    public java.util.List<Obj_Story> getData() {
        return data;
    }

    public java.util.List<Obj_Story> getNot_watch() {
        return not_watch;
    }

    public long getCurrent_time() {
        return current_time;
    }

}
