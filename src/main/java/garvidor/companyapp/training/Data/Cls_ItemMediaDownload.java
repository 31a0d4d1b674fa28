package garvidor.companyapp.training.Data;

/** A media item being downloaded (held by DlResumService_Chat, which reads nothing of it). */
public class Cls_ItemMediaDownload {
}
