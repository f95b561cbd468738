/*
 * Edits the two names stored by SecretaryUtil: the fields start with the saved values, and Save
 * writes both back, shows a toast and closes the screen.
 */
package com.zalladex.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.xiaokui.koi.R;
import com.zalladex.app.apputils.PhoneUtil;
import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.app.apputils.StringManager;

/**
 * Settings: the character's name and the user's name.
 */
public class SettingActivity extends Activity {

    private EditText txtRobotName, txtUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        txtRobotName = (EditText) findViewById(R.id.txt_robot_name);
        txtUserName = (EditText) findViewById(R.id.txt_user_name);
        // loadString gives null for a name never saved, and setText(null) shows an empty field.
        txtRobotName.setText(SecretaryUtil.getRobotName());
        txtUserName.setText(SecretaryUtil.getUserName());
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are saved as they are, so an empty field stores an empty name.
                SecretaryUtil.setRobotName(txtRobotName.getText().toString());
                SecretaryUtil.setUserName(txtUserName.getText().toString());
                PhoneUtil.toast(StringManager.SET_SUCCESS);
                finish();
            }
        });
    }
}
