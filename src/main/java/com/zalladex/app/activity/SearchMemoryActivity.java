/*
 * Lets the user look up what was taught for a question and delete single entries. search posts the
 * question to the answer service and shows the parsed entries through MemoryListAdapter; tapping
 * an entry goes to askDelete, whose confirm button calls delete. Both calls go through
 * questionParams and Utilities.signedParams, and a successful delete edits the knowledgeList that
 * the last search filled, then hands it back to the adapter.
 */
package com.zalladex.app.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.xiaokui.koi.R;
import com.zalladex.app.adapter.MemoryListAdapter;
import com.zalladex.app.apputils.CommonUtil;
import com.zalladex.app.apputils.Constants;
import com.zalladex.app.apputils.PathMaker;
import com.zalladex.app.apputils.PhoneUtil;
import com.zalladex.app.apputils.StringManager;
import com.zalladex.app.apputils.Utilities;
import com.zalladex.app.model.Knowledge;
import com.zalladex.app.widget.CustomDialog;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Memory search: lists what was taught for a question; tapping an entry offers to delete it.
 */
public class SearchMemoryActivity extends Activity {

    private EditText txtQuestion;
    private MemoryListAdapter adapter;
    /**
     * Holds the entries on screen; each successful search swaps in a new list, and delete removes
     * from whichever list is current.
     */
    private List<Knowledge.knowledgeList> knowledgeList = new ArrayList<Knowledge.knowledgeList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_memory);
        txtQuestion = (EditText) findViewById(R.id.txt_question);
        adapter = new MemoryListAdapter(this);
        adapter.setOnItemClickListener(new MemoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Knowledge.knowledgeList knowledge) {
                askDelete(knowledge);
            }
        });
        ((ListView) findViewById(R.id.list_memory)).setAdapter(adapter);
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    /**
     * Shared by search and delete, so both calls name the question under the same "question"
     * field.
     */
    private static Map<String, Object> questionParams(String question) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("question", question);
        return map;
    }

    private void search() {
        String question = txtQuestion.getText().toString();
        // A null or zero-length question stops here before any dialog or request; whitespace-only
        // text still goes through.
        if (CommonUtil.isEmpty(question)) {
            PhoneUtil.toast(StringManager.QUESTION_NULL);
            return;
        }
        final ProgressDialog progress = ProgressDialog.show(this, null, StringManager.MEMORY_LOADING);
        new FinalHttp().post(PathMaker.makePath(Constants.URL_SEARCH_MEMORY), Utilities.signedParams(questionParams(question)), new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                progress.dismiss();
                try {
                    // A new list is built before parsing, so earlier results are dropped even when
                    // the reply holds no entries.
                    knowledgeList = new ArrayList<Knowledge.knowledgeList>();
                    Knowledge knowledge = new Gson().fromJson(t, Knowledge.class);
                    // A reply with no knowledgeList field, or one Gson reads as null, leaves the
                    // list empty and the adapter shows nothing.
                    if (knowledge != null && knowledge.getKnowledgeList() != null) {
                        knowledgeList.addAll(knowledge.getKnowledgeList());
                    }
                    adapter.setKnowledgeList(knowledgeList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A failed search only closes the dialog, with no message, and keeps the old
                // results.
                progress.dismiss();
            }
        });
    }

    /**
     * The entry is only deleted after the user confirms; cancelling just closes the dialog.
     */
    private void askDelete(final Knowledge.knowledgeList knowledge) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确定要删除这条记忆吗？");
        builder.setPositiveButton(StringManager.SUBMIT, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                delete(knowledge);
            }
        });
        builder.setNegativeButton(StringManager.CANCEL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void delete(final Knowledge.knowledgeList knowledge) {
        // The service is given both the question and the answer to name the entry, e.g. question
        // "hi" and answer "hello".
        Map<String, Object> map = questionParams(knowledge.getQuestion());
        map.put("answer", knowledge.getAnswer());
        final ProgressDialog progress = ProgressDialog.show(this, null, StringManager.DELETE_ING);
        new FinalHttp().post(PathMaker.makePath(Constants.URL_DELETE_MEMORY), Utilities.signedParams(map), new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                progress.dismiss();
                PhoneUtil.toast(StringManager.DELETE_SUCCESS);
                // Knowledge.knowledgeList does not override equals, so this removes the very
                // object the adapter passed to the click listener.
                knowledgeList.remove(knowledge);
                adapter.setKnowledgeList(knowledgeList);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                progress.dismiss();
                // On failure the entry stays in the list.
                PhoneUtil.toast(StringManager.DELETE_FAIL);
            }
        });
    }
}
