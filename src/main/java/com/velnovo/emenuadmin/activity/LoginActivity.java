/*
 * Signs a user in. The two text fields are checked for input, and the credentials are posted to
 * the sign-in endpoint with this activity as the listener. A successful reply stores the returned
 * user and opens the dashboard; any error reply shows a toast. On start it also asks for
 * external-storage read and write permission when either is missing, and a second button leads to
 * registration instead, closing this screen.
 */
package com.velnovo.emenuadmin.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnovo.emenuadmin.R;
import com.velnovo.emenuadmin.VolleyHelper.NetworkManager;
import com.velnovo.emenuadmin.VolleyHelper.Params;
import com.velnovo.emenuadmin.VolleyHelper.VolleyListener;
import com.velnovo.emenuadmin.model.Preferences;
import com.velnovo.emenuadmin.model.Response;
import com.velnovo.emenuadmin.utils.Constants;
import com.velnovo.emenuadmin.utils.SharedPreferenceManager;
import com.google.gson.Gson;

public class LoginActivity extends BaseActivity implements VolleyListener<String> {

    @BindView(R.id.et_username)
    EditText etUsername;

    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * Filled from the text fields only when a sign-in request is sent.
     */
    String username, password;

    private Preferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContext(LoginActivity.this);

        setContentView(R.layout.activity_login);
    }

    @Override
    public void initUI() {
        super.initUI();
        checkPermissions();
    }

    private void checkPermissions() {
        int hasReadExternalStorage = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasWriteExternalStorage = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Both permissions are requested together when either is missing, under request code 1,
        // which onRequestPermissionsResult matches.
        if (hasReadExternalStorage != PackageManager.PERMISSION_GRANTED || hasWriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A grant needs no action; any other outcome, including an empty result array,
                // shows a short "Permission denied" toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    @OnClick(R.id.btn_signin)
    public void signIn() {
        if (valid()) {
            // The progress dialog stays up until one of the Volley callbacks below dismisses it.
            showProgress("Authenticating");
            username = etUsername.getText().toString();
            password = etPassword.getText().toString();
            // This activity is passed as the listener, so the reply comes back through
            // onVolleySuccess or one of the error callbacks.
            NetworkManager.getInstance().post(Constants.signIn, Params.signIn(username, password), this);
        }
    }

    @OnClick(R.id.btn_signup)
    public void signUp() {
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        // finish removes the login screen, so pressing back from registration does not return
        // here.
        finish();
    }

    private boolean valid() {
        // Username is checked first, and only the first empty field gets a toast, so with both
        // fields empty the user sees "Enter username" alone.
        if (etUsername.getText().toString().isEmpty()) {
            Toast.makeText(this, "Enter username", Toast.LENGTH_LONG).show();
            return false;
        }

        if (etPassword.getText().toString().isEmpty()) {
            Toast.makeText(this, "Enter password", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    @Override
    public void onVolleySuccess(String requestUrl, String response) {
        dismissProgress();

        Gson gson = new Gson();
        // The body is parsed as a Response and its user is saved through SharedPreferenceManager
        // before the dashboard opens; finishing keeps login out of the back stack.
        Response res = gson.fromJson(response, Response.class);
        SharedPreferenceManager.getSharedInstance().setUser(res.user);
        startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
        finish();
    }

    private void processPreferences() {
        // Only an entry named "primary_color" is acted on, storing its value as the primary
        // colour; entries with other names fall through the switch untouched.
        for(Preferences.Preference preference : preferences.preferences) {
            switch (preference.name) {
                case "primary_color":
                    SharedPreferenceManager.getSharedInstance().setPrimaryColor(preference.value);
                    break;
            }
        }
    }

    @Override
    public void onVolleyError(String requestUrl, String error) {
        // Error, failure and no-connection callbacks all close the progress dialog and show a long
        // toast.
        dismissProgress();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVolleyFailed(String requestUrl, String error) {
        dismissProgress();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVolleyNoConnection() {
        dismissProgress();
        Toast.makeText(this, "No network connection", Toast.LENGTH_LONG).show();
    }
}
