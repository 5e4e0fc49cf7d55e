/*
 * Screen for applying for a service: four fixed tags can be picked in any combination, with an
 * optional free-text field and a required introduction field. initData binds the views, fills the
 * tag list, installs the tag adapter and then attaches listeners, so the adapter and listeners
 * find their fields already set. Tag state is shared through selectPosition: the adapter writes it
 * and the submit handler reads it. On submit, the chosen tag names and the extra text are joined
 * with commas and sent, together with the introduction, through the view model; a null reply
 * closes the screen, and any other reply is shown as a toast.
 */
package com.brimetro.musicbee.ui.home_service.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.home_service.viewmodel.HomeServiceListViewModel;
import com.brimetro.musicbee.widget.dialog.OrderContactUsDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EnterServiceActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_callUs;
    TagFlowLayout tagFlowLayout;
    EditText et_more;
    EditText et_jianjie;
    TextView tv_submit;

    HomeServiceListViewModel serviceListViewModel;

    List<String> list = new ArrayList<>();
    /**
     * One flag per entry of list, at the same index: 1 means selected and -1 means not. Its length
     * must stay equal to the number of tags added in initData, because the adapter and the submit
     * loop index both arrays by the same position.
     */
    int[] selectPosition = {-1, -1, -1, -1};

    @Override
    public void initData(Bundle savedInstanceState) {
        serviceListViewModel = ViewModelProviders.of(this).get(HomeServiceListViewModel.class);

        setView();

        //标签设置
        list.add("歌曲创作");
        list.add("艺人合作");
        list.add("制作");
        list.add("发行");

        // A negative maximum places no cap on how many tags can be selected at once.
        tagFlowLayout.setMaxSelectCount(-1);

        // The list is filled before this call because the adapter is built from it.
        setTagFlowLayout();


        setListener();

    }

    private void setListener() {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                StringBuilder stringBuilder = new StringBuilder();
                // Only flags equal to 1 contribute. For example, with positions 0 and 2 selected
                // and extra text "x", the builder holds "tag0,tag2,x," before the trailing comma
                // is removed.
                for (int i = 0; i < selectPosition.length; i++) {
                    if (selectPosition[i] == 1) {
                        stringBuilder.append(list.get(i)).append(",");
                    }
                }
                if (!TextUtils.isEmpty(et_more.getText().toString().trim())) {
                    stringBuilder.append(et_more.getText().toString().trim()).append(",");
                }
                // This guard skips trimming when nothing was appended; otherwise the last
                // character is always the comma added after the final item.
                if (stringBuilder.length() > 0) {
                    stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
                }
                showProgress();
                // The observer receives null on success, and otherwise a message, which is shown
                // as it is.
                serviceListViewModel.addServiceApply(et_jianjie.getText().toString().trim(), stringBuilder.toString()).observeForever(o -> {
                    hideProgress();
                    if (o == null) {
                        ToastUtils.showShort("提交成功!");
                        finish();
                    } else {
                        ToastUtils.showShort(o);
                    }

                });
            }
        });

        // Both text watchers recompute the button state after each edit, but only this field's
        // content decides it.
        et_jianjie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitIsEnable();
            }
        });

        // Edits here also re-run the check, although this field's content does not affect whether
        // submit is enabled.
        et_more.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitIsEnable();
            }
        });

        tv_callUs.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                OrderContactUsDialog orderContactUsDialog = new OrderContactUsDialog(EnterServiceActivity.this);
                orderContactUsDialog.show();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置标签
     */
    private void setTagFlowLayout() {
        tagFlowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View textView = LayoutInflater.from(EnterServiceActivity.this).inflate(R.layout.market_enter_service_bq, tagFlowLayout, false);
                TextView tv = textView.findViewById(R.id.market_shaixuan_bq_tv);
                tv.setText(s);

                return textView;
            }

            // Reports each tag's initial checked state from its flag; since every flag starts at
            // -1, no tag starts checked.
            @Override
            public boolean setSelected(int position, String s) {
                if (selectPosition[position] == 1) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // The flag is recorded before submitIsEnable runs. Selecting any tag also clears
                // the free-text field.
                selectPosition[position] = 1;
                submitIsEnable();
                et_more.setText("");
                TextView tv = view.findViewById(R.id.market_shaixuan_bq_tv);
                String s = tv.getText().toString();
                // The highlight is applied only when the label still matches the list entry at
                // this position.
                if (TextUtils.equals(s, list.get(position))) {
                    tv.setTextColor(Color.parseColor("#ff4f48"));
                    tv.setBackgroundResource(R.drawable.shape_bord_ff4f48_21);
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // Resetting the flag to -1 drops this tag from the next submission, and the grey
                // style below undoes the highlight.
                selectPosition[position] = -1;
                submitIsEnable();
                TextView tv = view.findViewById(R.id.market_shaixuan_bq_tv);
                tv.setTextColor(Color.parseColor("#ff999999"));
                tv.setBackgroundResource(R.drawable.shape_bord_e2e2e2_21);
            }
        });
    }

    /**
     * 启用提交按钮
     */
    private void submitIsEnable() {
        // Submit is enabled only when the trimmed introduction is non-empty; tags and extra text
        // play no part in this.
        if (TextUtils.isEmpty(et_jianjie.getText().toString().trim())) {
            tv_submit.setEnabled(false);
        } else {
            tv_submit.setEnabled(true);
        }
    }

    /**
     * 获取view
     */
    private void setView() {
        iv_back = findViewById(R.id.enter_service_iv_back);
        tv_callUs = findViewById(R.id.enter_service_tv_callus);
        tagFlowLayout = findViewById(R.id.enter_service_fl);
        et_more = findViewById(R.id.enter_service_et_more);
        et_jianjie = findViewById(R.id.enter_service_et_jianjie);
        tv_submit = findViewById(R.id.enter_service_tv_submit);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Supplies the layout whose view ids setView looks up.
        return R.layout.activity_enter_service;
    }
}
