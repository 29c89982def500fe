/*
 * Lists recharge options in a vertical RecyclerView inside a non-cancelable dialog that is 90% of
 * the screen wide. onCreate hands the list passed to the constructor to a RechargeListAdapter.
 * Tapping an item dismisses the dialog and then reports that item through the RechargeListener set
 * with setListener, while the close icon only dismisses.
 */
package com.jalteria.read.app.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalteria.read.app.android.listener.OnItemClickListener;
import com.jalteria.read.app.android.adapter.RechargeListAdapter;
import com.jalteria.read.app.android.entity.bean.RechargeBean;
import com.jalteria.read.app.util.Screen;
import com.jalteria.yunyue.R;

import java.util.ArrayList;

/**
 * vip充值
 */

public class VipRechargeDialog extends BaseDialog {

    private ArrayList<RechargeBean> rechargeList;
    private RechargeListAdapter adapter;
    /**
     * Package-private and read at click time, so setListener can be called any time before an item
     * is tapped; if the listener is still null, a tap only dismisses.
     */
    RechargeListener listener;

    public VipRechargeDialog(Context context, ArrayList<RechargeBean> rechargeList) {
        super(context);
        this.rechargeList = rechargeList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_recharge);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a 720-pixel-wide screen gives a 648-pixel dialog.
        params.width = (int) (0.9 * Screen.getScreenWidth());
        getWindow().setAttributes(params);
        setCancelable(false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RechargeListAdapter();
        adapter.setData(rechargeList);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<RechargeBean>() {
            @Override
            public void onItemClick(RechargeBean rechargeBean, int position) {
                // The dialog is dismissed before the listener is called, so the selection callback
                // runs after the list has begun closing.
                dismiss();
                if (listener != null) {
                    listener.onRechargeSelected(rechargeBean);
                }
            }
        });
    }

    public void setListener(RechargeListener listener) {
        this.listener = listener;
    }
}
