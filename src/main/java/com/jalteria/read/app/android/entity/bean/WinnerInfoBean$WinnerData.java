package com.jalteria.read.app.android.entity.bean;

import java.util.ArrayList;

/**
 * number is an int, while the winners themselves sit in listData.
 */
public class WinnerInfoBean$WinnerData {
    public String name;
    public int number;

    public ArrayList<WinnerInfoBean$Winner> listData;
}
