/*
 * Static title row for the recommended-books section of the sign-in page. create inflates
 * item_sign_recommend_book_title; the row has no data, so bind ignores its item and the
 * constructor only passes the view to the base class.
 */
package com.jalteria.read.app.android.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.jalteria.read.app.android.adapter.base.BaseViewHolder;
import com.jalteria.yunyue.R;

public class SignRecommendTitleViewHolder extends BaseViewHolder {

    @Override
    public void bind(Object item) {
    }


    public SignRecommendTitleViewHolder(View itemView) {
        super(itemView);
    }

    public static SignRecommendTitleViewHolder create(Context context) {
        @SuppressLint("InflateParams")
        View itemView = View.inflate(context, R.layout.item_sign_recommend_book_title, null);
        return new SignRecommendTitleViewHolder(itemView);
    }
}
