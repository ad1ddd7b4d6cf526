/*
 * Handles sign-in. doLogin sends the phone number and password together with the last selected
 * city id. It also remembers both values until the reply arrives. On status "200" it saves the
 * phone, password and returned user id to MyPreferences and finishes with LOGIN_SUCC; any other
 * status shows the server's error text. Back presses report LOGIN_CANCEL, and onActivityResult
 * passes results from screens opened here, such as registration, back to this screen's caller.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.data.MyPreferences;
import com.callaria.eBuyHouse.entity.request.homepage.LoginRequest;
import com.callaria.eBuyHouse.entity.response.homepage.LoginResponse;
import com.callaria.eBuyHouse.util.Constants;

/**
 * 登录界面
 */
public class LoginActivity extends BaseFragmentActivity {

    /**
     * 手机号
     */
    private String phone;
    /**
     * 密码
     */
    private String pwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a restored instance no layout is set; the splash screen is started and the
        // application exit runs.
        if (isFromRestore(savedInstanceState)) {
            Intent intent = new Intent().setClass(this,
                    AppSplashActivity.class);
            startActivity(intent);
            closeProgressDialog();
            finish();
            ManagerApplication.getInstance().exit(this);
        } else {
            setContentView(R.layout.login_activity);
        }
    }

    @Override
    public boolean handleVolleyError(String action, VolleyError error) {
        // Shows a short notice, then leaves the rest of the handling to the base class and returns
        // its answer.
        Toast.makeText(this, "error", Toast.LENGTH_LONG).show();
        return super.handleVolleyError(action, error);
    }

    /**
     * 登录
     */
    public void doLogin(String phone, String pwd) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setCityid(ManagerApplication.getInstance()
                .getLastSelectCity().getId());
        loginRequest.setTelephone(phone);
        loginRequest.setPassword(pwd);
        makeJSONRequest(loginRequest, 0);
        // Held so the success branch can save exactly the credentials that were sent, and only
        // after the server accepts them.
        this.phone = phone;
        this.pwd = pwd;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, not requestCode. A back press in the child becomes
        // LOGIN_CANCEL, success is passed on, and GOTO_REG opens RegisterActivity under request
        // 4001 while this screen stays open to receive its result. Any other code is ignored.
        Intent intent = new Intent();
        switch (resultCode) {
            case Constants.ONBACKPRESSED:
                setResult(Constants.LOGIN_CANCEL, null);
                finish();
                break;
            case Constants.LOGIN_SUCC:
                setResult(Constants.LOGIN_SUCC, null);
                finish();
                break;
            case Constants.GOTO_REG:
                intent.setClass(this, RegisterActivity.class);
                startActivityForResult(intent, 4001);
                break;
        }
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        if (action.equals("login/login")) {
            closeProgressDialog();
            // The status is compared as the text "200"; anything else keeps the screen open and
            // shows getErrorInfo.
            if (((LoginResponse) responseEntity).getStatus().equals("200")) {
                MyPreferences.setLoginPhone(phone);
                MyPreferences.setLoginPassword(pwd);
                MyPreferences.setLoginId(((LoginResponse) responseEntity)
                        .getData().getId());
                Intent intent = new Intent();
                setResult(Constants.LOGIN_SUCC);
                finish();

            } else {
                Toast.makeText(this,
                        ((LoginResponse) responseEntity).getErrorInfo(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Overrides the default back action so the caller always receives LOGIN_CANCEL rather than
        // an unset result.
        setResult(Constants.LOGIN_CANCEL);
        finish();
    }
}
