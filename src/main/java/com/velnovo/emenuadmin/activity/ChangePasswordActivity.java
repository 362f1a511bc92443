/*
 * A form with the current password, the new one and its confirmation. Save checks the fields
 * locally, posts the first two with the manager's id, and closes the screen when the server
 * accepts. Every answer dismisses the progress dialog that save showed.
 */
package com.velnovo.emenuadmin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velnovo.emenuadmin.R;
import com.velnovo.emenuadmin.VolleyHelper.NetworkManager;
import com.velnovo.emenuadmin.VolleyHelper.Params;
import com.velnovo.emenuadmin.VolleyHelper.VolleyListener;
import com.velnovo.emenuadmin.utils.Constants;

/**
 * Changes the signed-in manager's password; the server checks the current one.
 */
public class ChangePasswordActivity extends BaseActivity implements VolleyListener<String> {

    EditText etCurrentPassword;
    EditText etNewPassword;
    EditText etConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Through BaseActivity this also runs initUI, so the fields below are set before onCreate
        // returns.
        setContentView(R.layout.activity_change_password);
    }

    @Override
    public void initUI() {
        super.initUI();
        setToolbar(R.id.toolbar);
        displayUpArrow(R.id.toolbar);
        setTitle("Change Password");
        // The fields are looked up by id here rather than bound by annotation.
        etCurrentPassword = findViewById(R.id.et_current_password);
        etNewPassword = findViewById(R.id.et_new_password);
        etConfirmPassword = findViewById(R.id.et_confirm_password);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    private void save() {
        if (valid()) {
            showProgress("Saving");
            // This screen sends only this request, so the callbacks ignore requestUrl.
            NetworkManager.getInstance().post(Constants.changePassword, Params.changePassword(etCurrentPassword.getText().toString(),
                    etNewPassword.getText().toString()), this);
        }
    }

    /**
     * As in the other forms: the first empty field is marked, then a confirmation that differs.
     */
    private boolean valid() {
        // The current password is checked before the new one, and only the first empty field is
        // marked. With both empty, only the current one shows the error.
        for (EditText field : new EditText[]{etCurrentPassword, etNewPassword}) {
            if (field.getText().length() == 0) {
                field.setError("Mandatory Field");
                return false;
            }
        }
        // The confirmation is compared only after both fields are filled. For example, "abc" and
        // an empty confirmation fail here.
        if (!etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            etConfirmPassword.setError("Passwords do not match");
            return false;
        }
        return true;
    }

    @Override
    public void onVolleySuccess(String requestUrl, String response) {
        dismissProgress();
        Toast.makeText(this, "Saved Successfully", Toast.LENGTH_LONG).show();
        // finish returns to the screen that opened this one.
        finish();
    }

    @Override
    public void onVolleyError(String requestUrl, String error) {
        dismissProgress();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVolleyFailed(String requestUrl, String error) {
        dismissProgress();
        // This is the server's own "message", which is empty if it sent none.
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVolleyNoConnection() {
        dismissProgress();
        Toast.makeText(this, "No network connection", Toast.LENGTH_LONG).show();
    }
}
