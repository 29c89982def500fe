/*
 * Describes one recharge option, including UI flags for hot and selected, with equality over the
 * core fields and both flags.
 */
package com.jalteria.read.app.android.entity.bean;

import java.io.Serializable;

public class RechargeBean implements Serializable {
    public String settingid;
    public String money;
    public String currency;
    public String info;
    public String type;
    public boolean isHot;
    public boolean isSelected;
    public String titlea1;
    public String titlea2;
    public String titleb1;
    public String titleb2;
    public String titlec;

    /**
     * Compares settingid, money, currency, info and type null-safely plus both booleans; the five
     * title fields do not affect equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        RechargeBean bean = (RechargeBean) obj;

        if (settingid != null ? !settingid.equals(bean.settingid) : bean.settingid != null)
            return false;
        if (isHot != bean.isHot) return false;
        if (isSelected != bean.isSelected) return false;
        if (money != null ? !money.equals(bean.money) : bean.money != null) return false;
        if (currency != null ? !currency.equals(bean.currency) : bean.currency != null)
            return false;
        if (info != null ? !info.equals(bean.info) : bean.info != null) return false;
        return type != null ? type.equals(bean.type) : bean.type == null;

    }

    /**
     * Booleans add 1 or 0 after the usual 31 multiplication; because isSelected is hashed,
     * toggling it changes the hash, so a bean should not be changed while it is a key in a hashed
     * collection.
     */
    @Override
    public int hashCode() {
        int result = settingid != null ? settingid.hashCode() : 0;
        result = 31 * result + (money != null ? money.hashCode() : 0);
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (isHot ? 1 : 0);
        result = 31 * result + (isSelected ? 1 : 0);
        return result;
    }
}
