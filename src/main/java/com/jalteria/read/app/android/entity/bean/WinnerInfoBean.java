package com.jalteria.read.app.android.entity.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WinnerInfoBean implements Serializable {
    public boolean hasQualification;
    public String tip;
    public String reward;

    /**
     * One entry per group, each holding its own listData of winners.
     */
    public ArrayList<WinnerInfoBean$WinnerData> winningData;
}
