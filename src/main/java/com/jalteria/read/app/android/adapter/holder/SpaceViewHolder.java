/*
 * Blank spacer row for the menu list. create inflates item_space, and bind still casts its item to
 * MenuMyBean before passing it to bindMenu, so an item of another type throws ClassCastException.
 * The row displays nothing from the bean.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.read.app.android.entity.bean.MenuMyBean;
import com.jalteria.yunyue.R;

public class SpaceViewHolder extends BaseViewHolder {



    @Override
    public void bind(Object item) {
        bindMenu((MenuMyBean) item);
    }


    public SpaceViewHolder(View itemView) {
        super(itemView);
    }

    public static SpaceViewHolder create(Context context) {
        @SuppressLint("InflateParams")
        View itemView = View.inflate(context, R.layout.item_space, null);
        return new SpaceViewHolder(itemView);
    }


    public void bindMenu(MenuMyBean bean){

    }
}
