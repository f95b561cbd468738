/*
 * Sends a taught question, its answer and an expression key to the answer service. submit checks
 * the input and the network before opening a progress dialog and posting the signed fields; a
 * successful post marks the daily teach task finished through SecretaryUtil.
 */
package com.zalladex.app.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.xiaokui.koi.R;
import com.zalladex.app.apputils.CommonUtil;
import com.zalladex.app.apputils.Constants;
import com.zalladex.app.apputils.PathMaker;
import com.zalladex.app.apputils.PhoneUtil;
import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.app.apputils.StringManager;
import com.zalladex.app.apputils.Utilities;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Teaching: the user gives a question, the answer the character should give to it and the
 * answer's expression, and the answer service keeps them.
 */
public class TeachingActivity extends Activity {

    private EditText txtQuestion, txtAnswer;
    private RadioGroup rgExpression;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching);
        txtQuestion = (EditText) findViewById(R.id.txt_question);
        txtAnswer = (EditText) findViewById(R.id.txt_answer);
        rgExpression = (RadioGroup) findViewById(R.id.rg_expression);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Turns the checked radio button into the expression key the service and
     * SecretaryUtil.getExpression expect: rb_happy gives "happy", rb_unhappy gives "unhappy", and
     * any other id, including -1 when none is checked, gives "normal".
     */
    private String getExpression() {
        int checked = rgExpression.getCheckedRadioButtonId();
        if (checked == R.id.rb_happy) {
            return "happy";
        }
        return checked == R.id.rb_unhappy ? "unhappy" : "normal";
    }

    private void submit() {
        String question = txtQuestion.getText().toString();
        String answer = txtAnswer.getText().toString();
        if (CommonUtil.isEmpty(question) || CommonUtil.isEmpty(answer)) {
            PhoneUtil.toast(StringManager.QUESTION_ANSWER_NULL);
            return;
        }
        // Each text may be at most 50 characters; 51 in either field is refused with a toast.
        if (question.length() > 50 || answer.length() > 50) {
            PhoneUtil.toast(StringManager.QUESTION_ANSWER_MORE);
            return;
        }
        // Checked last, so input errors are reported even when offline, and no dialog is shown
        // without a network.
        if (!Utilities.checkNetwork(this)) {
            PhoneUtil.toast(StringManager.NO_NET);
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("question", question);
        map.put("answer", answer);
        map.put("expression", getExpression());

        final ProgressDialog progress = ProgressDialog.show(this, null, StringManager.SUBMIT_ING);
        // signedParams adds user_id and the sign to these three fields before posting.
        new FinalHttp().post(PathMaker.makePath(Constants.URL_TEACH), Utilities.signedParams(map), new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                progress.dismiss();
                PhoneUtil.toast(StringManager.SUBMIT_SUCCESS);
                // Only turns an unfinished teach task into a claimable one, so a second successful
                // submit on the same day changes nothing.
                SecretaryUtil.taskFinish("teach_task");
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                progress.dismiss();
                // The fields keep their text after success or failure, so the user can submit
                // again.
                PhoneUtil.toast(StringManager.SUBMIT_FAIL);
            }
        });
    }
}
