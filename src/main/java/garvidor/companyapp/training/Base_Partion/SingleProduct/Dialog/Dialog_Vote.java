/*
 * Sends the user's rating and text for one product through a VoteProductpresenter that reports
 * back to this dialog, both as its vote view and as its unauthorized view. The OK button disables
 * itself while the vote is sent. On success the dialog toasts, closes and runs onVoted, while
 * failures only toast and leave it open for another try. The logout callbacks stay empty.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** A vote on a product: a rating and a text, sent with VoteProductpresenter; onVoted runs once it is taken. */
public class Dialog_Vote extends Dialog implements VoteProductView, UnauthorizedView {

    private final VoteProductpresenter presenter;
    private final String productUuid;
    private final Runnable onVoted;

    public Dialog_Vote(Context context, RetrofitApiInterface retrofitApiInterface, String productUuid, Runnable onVoted) {
        super(context);
        this.presenter = new VoteProductpresenter(retrofitApiInterface, this, this);
        this.productUuid = productUuid;
        this.onVoted = onVoted;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vote);
        // Token, text and rating are read at the moment OK is pressed, so a session changed while
        // the dialog is open is the one used; the rating goes as the bar's float value.
        findViewById(R.id.tv_ok).setOnClickListener(v -> presenter.productVote(new ClsSharedPreference(getContext()).get_api_token(), "fa", productUuid,
                ((EditText) findViewById(R.id.edt_text)).getText().toString(), ((RatingBar) findViewById(R.id.rb_rate)).getRating(), 1));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void showWait() {
        findViewById(R.id.tv_ok).setEnabled(false);
    }

    @Override
    public void removeWait() {
        findViewById(R.id.tv_ok).setEnabled(true);
    }

    @Override
    public void Responce(Ser_Status_Change response) {
        Toast.makeText(getContext(), R.string.vote_done, Toast.LENGTH_SHORT).show();
        dismiss();
        // onVoted runs after dismiss, so the product screen's reload happens with the dialog
        // already gone.
        onVoted.run();
    }

    @Override
    public void onServerFailure(Ser_Status_Change response) {
        Toast.makeText(getContext(), R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(getContext(), R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
    }

    @Override
    public void onFailure_logout(String message) {
    }

    /** The session is gone: the vote is not taken; signed out, the product screen asks to log in again. */
    @Override
    public void SetLogOut() {
        // Only the stored session is removed; no server sign-out is sent from here.
        new ClsSharedPreference(getContext()).logoutUser();
        dismiss();
    }
}
