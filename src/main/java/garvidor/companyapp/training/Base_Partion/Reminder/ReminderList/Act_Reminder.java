/*
 * Lists the user's reminders with PagedListActivity's paging. onCreate injects dependencies,
 * builds the presenter and hands the base list and an adapter to start. The base class then calls
 * request with page numbers. The presenter answers through the ReminderView callbacks, and these
 * feed showPage or showFailure.
 */
package garvidor.companyapp.training.Base_Partion.Reminder.ReminderList;

import android.os.Bundle;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.PagedListActivity;
import garvidor.companyapp.training.R;

/** The user's reminders (the products they asked to be told about), page after page. */
public class Act_Reminder extends PagedListActivity<Obj_Carets> implements ReminderView {
    private ReminderListpresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_reminder(this);
        // Built after injection because it takes retrofitApiInterface, which inject_reminder
        // fills.
        presenter = new ReminderListpresenter(retrofitApiInterface, this, this);
        // "reminder" makes the adapter show titles without the "#" prefix.
        Adapter_Carets adapter = new Adapter_Carets(this, "reminder");
        // Shares the base class's listinfo, so pages added by showPage reach the adapter without
        // another setData.
        adapter.setData(listinfo);
        start("یادآوری ها", adapter);
    }

    @Override
    protected void request(int page) {
        // The session's uuid and api_token come from sharedPreference on every page request.
        presenter.Get_List(sharedPreference.get_uuid(), sharedPreference.get_api_token(), page, 0);
    }

    @Override
    public void Response(Ser_Carets response) {
        // The page's items and meta go to the base class together, which uses the meta to decide
        // on further pages.
        showPage(response.getData(), response.getMeta());
    }

    @Override
    public void onServerFailure(Ser_Carets response) {
        // A server-side failure and a transport failure map to different messages.
        showFailure(R.string.error_server_Failure);
    }

    @Override
    public void onFailure(String message) {
        showFailure(R.string.errorserver);
    }
}
