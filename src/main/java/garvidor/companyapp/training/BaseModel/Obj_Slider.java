package garvidor.companyapp.training.BaseModel;

/**
 * A slide, banner, ad or special offer: its media file and the action a tap starts.
 */
public class Obj_Slider {
    private String action_type;
    private String target;
    private String action_uuid;
    private String cover;
    private Obj_File_Info file;

    public String getAction_type() {
        return action_type;
    }

    public String getTarget() {
        return target;
    }

    public String getAction_uuid() {
        return action_uuid;
    }

    public String getCover() {
        return cover;
    }

    public Obj_File_Info getFile() {
        return file;
    }

}
