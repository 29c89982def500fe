/*
 * Builds the book-stack filter header from seven horizontal lists of filter keys, one per
 * criterion, each backed by its own StackAdapter and filled from a BookStacksKeyRow. The rows are
 * built during construction, so the adapters already exist when setSelectListener or
 * getSelectedKeys is called. One click listener is shared by all seven adapters. getSelectedKeys
 * collects each row's current choice, in a fixed order, into a single list.
 */
package com.jalteria.read.app.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalteria.read.app.android.adapter.StackAdapter;
import com.jalteria.read.app.android.helper.NavIdStore;
import com.jalteria.read.app.android.entity.vo.BookStacksKey;
import com.jalteria.read.app.android.entity.vo.BookStacksKeyRow;
import com.jalteria.read.app.android.listener.OnItemClickListener;
import com.jalteria.read.app.android.widget.FLinearLayoutManager;
import com.jalteria.yunyue.R;

import java.util.ArrayList;

public class BookStacksTopView extends LinearLayout {

    private OnItemClickListener<BookStacksKey> selectListener;

    /**
     * Holds the key data for all seven rows; initViews fills it from
     * BookStacksKeyRow.getInitData() when it finds it null.
     */
    private BookStacksKeyRow keyRow;

    private RecyclerView navRecycler;
    private RecyclerView tsTypeRecycler;
    private RecyclerView freeRecycler;
    private RecyclerView xsTypeRecycler;
    private RecyclerView amountRecycler;
    private RecyclerView updateTimeRecycler;
    private RecyclerView orderByRecycler;

    private StackAdapter navAdapter;
    private StackAdapter tsTypeAdapter;
    private StackAdapter freeAdapter;
    private StackAdapter xsTypeAdapter;
    private StackAdapter amountAdapter;
    private StackAdapter updateTimeAdapter;
    private StackAdapter orderByAdapter;

    public BookStacksTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BookStacksTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化视图
     */
    private void initViews(Context context) {
        // Inflates the layout into this view, so the seven RecyclerViews below are found among its
        // children.
        View inflate = View.inflate(context, R.layout.view_book_stacks_top, this);
        navRecycler = inflate.findViewById(R.id.rv_navid);
        tsTypeRecycler = inflate.findViewById(R.id.rv_tstype);
        freeRecycler = inflate.findViewById(R.id.rv_free);
        xsTypeRecycler = inflate.findViewById(R.id.rv_xstype);
        amountRecycler = inflate.findViewById(R.id.rv_amount);
        updateTimeRecycler = inflate.findViewById(R.id.rv_update_time);
        orderByRecycler = inflate.findViewById(R.id.rv_orderby);

        if(keyRow == null){
            keyRow = BookStacksKeyRow.getInitData();
        }

        // The nav row preselects its first entry unless NavIdStore reports nav id 3, which selects
        // the second; nav id 2 and every other value give index 0.
        int selectIndex=0;
        if(NavIdStore.getNavId()==2){
            selectIndex=0;
        }else if(NavIdStore.getNavId()==3){
            selectIndex=1;
        }
        navAdapter = new StackAdapter(true,selectIndex);
        setupRecycler(navRecycler, navAdapter, keyRow.navids);
        tsTypeAdapter = new StackAdapter(true,0);
        setupRecycler(tsTypeRecycler, tsTypeAdapter, keyRow.tstype);
        freeAdapter = new StackAdapter(true,0);
        setupRecycler(freeRecycler, freeAdapter, keyRow.free);
        xsTypeAdapter = new StackAdapter(true,0);
        setupRecycler(xsTypeRecycler, xsTypeAdapter, keyRow.xstype);
        amountAdapter = new StackAdapter(true,0);
        setupRecycler(amountRecycler, amountAdapter, keyRow.size);
        updateTimeAdapter = new StackAdapter(true,0);
        setupRecycler(updateTimeRecycler, updateTimeAdapter, keyRow.update_time);
        orderByAdapter = new StackAdapter(true,0);
        setupRecycler(orderByRecycler, orderByAdapter, keyRow.orderby);
    }

    /**
     * 配置RecyclerView
     * @param recycler View
     * @param adapter 适配器
     * @param sources 数据源
     */
    private void setupRecycler(RecyclerView recycler, StackAdapter adapter, ArrayList<BookStacksKey> sources) {
        // Every row uses a horizontal FLinearLayoutManager, and the items reach the adapter only
        // after it is attached to the RecyclerView.
        FLinearLayoutManager layoutManager = new FLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        adapter.setItems(sources);
    }

    /**
     * 设置选中监听
     */
    public void setSelectListener(OnItemClickListener<BookStacksKey> listener) {
        // The same listener instance goes to all seven adapters, so it receives clicks from every
        // row and has to tell the rows apart by the BookStacksKey it is given.
        selectListener = listener;
        navAdapter.setOnItemClickListener(selectListener);
        tsTypeAdapter.setOnItemClickListener(selectListener);
        freeAdapter.setOnItemClickListener(selectListener);
        xsTypeAdapter.setOnItemClickListener(selectListener);
        amountAdapter.setOnItemClickListener(selectListener);
        updateTimeAdapter.setOnItemClickListener(selectListener);
        orderByAdapter.setOnItemClickListener(selectListener);
    }

    /**
     * 获取当前选中的选项
     */
    public ArrayList<BookStacksKey> getSelectedKeys() {
        // Returns null only when no key data was loaded; otherwise it returns a list, which may be
        // empty.
        if (keyRow == null) {
            return null;
        }
        // This local list shadows the keyRow field, so from here on the name refers to the result
        // and not to the key data.
        ArrayList<BookStacksKey> keyRow = new ArrayList<>();
        // Keys are collected in row order: nav, tstype, free, xstype, size, update_time, orderby.
        // A row adds nothing when its adapter reports no selection or a key with an empty id, so
        // if the free row's selected key has an empty id, the result holds at most six keys.
        BookStacksKey navKey = navAdapter.getSelectedKey();
        addIfValid(keyRow, navKey);
        BookStacksKey blurbKey = tsTypeAdapter.getSelectedKey();
        addIfValid(keyRow, blurbKey);
        BookStacksKey freeKey = freeAdapter.getSelectedKey();
        addIfValid(keyRow, freeKey);
        BookStacksKey activityKey = xsTypeAdapter.getSelectedKey();
        addIfValid(keyRow, activityKey);
        BookStacksKey amountKey = amountAdapter.getSelectedKey();
        addIfValid(keyRow, amountKey);
        BookStacksKey dateKey = updateTimeAdapter.getSelectedKey();
        addIfValid(keyRow, dateKey);
        BookStacksKey orderbyKey = orderByAdapter.getSelectedKey();

        addIfValid(keyRow, orderbyKey);

        return keyRow;
    }

    /**
     * Adds the key only when it is non-null and its id is neither null nor empty, since
     * TextUtils.isEmpty checks both.
     */
    private void addIfValid(ArrayList<BookStacksKey> keys, BookStacksKey key) {
        if (key != null && !TextUtils.isEmpty(key.id)) {
            keys.add(key);
        }
    }

}
