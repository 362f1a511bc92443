/*
 * Sign-up form for a restaurant and its manager. Unlike the BaseActivity screens, it extends
 * AppCompatActivity directly, binds its own views and clicks with ButterKnife, and shows no
 * progress dialog. Input is checked locally, register is posted, and after success the screen
 * swaps itself for the sign-in screen.
 */
package com.velnovo.emenuadmin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnovo.emenuadmin.R;
import com.velnovo.emenuadmin.VolleyHelper.NetworkManager;
import com.velnovo.emenuadmin.VolleyHelper.Params;
import com.velnovo.emenuadmin.VolleyHelper.VolleyListener;
import com.velnovo.emenuadmin.utils.Constants;

/**
 * Registers a restaurant and its manager's account, then returns to the sign-in screen.
 */
public class RegisterActivity extends AppCompatActivity implements VolleyListener<String> {

    @BindView(R.id.etRestaurantName)
    EditText etRestaurantName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView. It also connects the @OnClick method below.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_signup)
    public void register() {
        if (valid()) {
            // The confirmation is not sent. Params.register takes only the name, the e-mail and
            // the password.
            NetworkManager.getInstance().post(Constants.register, Params.register(etRestaurantName.getText().toString(),
                    etEmail.getText().toString(), etPassword.getText().toString()), this);
        }
    }

    /**
     * Only the first empty field is reported, then a confirmation that differs from the password.
     */
    private boolean valid() {
        // The checks run in form order, and the first one that fails shows its toast and stops.
        // With the name and the e-mail both empty, only "Enter restaurant name" appears.
        if (etRestaurantName.getText().toString().isEmpty()) {
            Toast.makeText(this, "Enter restaurant name", Toast.LENGTH_LONG).show();
            return false;
        }
        if (etEmail.getText().toString().isEmpty()) {
            Toast.makeText(this, "Enter e-mail", Toast.LENGTH_LONG).show();
            return false;
        }
        if (etPassword.getText().toString().isEmpty()) {
            Toast.makeText(this, "Enter password", Toast.LENGTH_LONG).show();
            return false;
        }
        // This runs only once the password is filled, so an empty confirmation fails here.
        if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            Toast.makeText(this, "Passwords do not match", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onVolleySuccess(String requestUrl, String response) {
        Toast.makeText(this, "Registered successfully", Toast.LENGTH_LONG).show();
        // LoginActivity finished itself when it opened this screen.
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing this screen keeps it out of the back stack behind the new sign-in screen.
        finish();
    }

    @Override
    public void onVolleyError(String requestUrl, String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVolleyFailed(String requestUrl, String error) {
        // Shows the server's "message" text as it came.
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVolleyNoConnection() {
        Toast.makeText(this, "No network connection", Toast.LENGTH_LONG).show();
    }
}
