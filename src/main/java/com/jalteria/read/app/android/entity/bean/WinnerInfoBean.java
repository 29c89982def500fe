/*
 * Holds whether the user may take part, a tip and reward text, and winner lists grouped into
 * sections.
 */
package com.jalteria.read.app.android.entity.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WinnerInfoBean implements Serializable {
    public boolean hasQualification;
    public String tip;
    public String reward;

    /**
     * Each section has a name, a number and its own list of Winner entries, giving a two-level
     * list.
     */
    public ArrayList<WinnerData> winningData;

    public static class WinnerData {
        public String name;
        public int number;

        public ArrayList<Winner> listData;
    }

    /**
     * Element of WinnerData.listData; fields are public and set directly.
     */
    public static class Winner {
        public String display;
        public String location;
        public boolean isSelf;
    }
}
