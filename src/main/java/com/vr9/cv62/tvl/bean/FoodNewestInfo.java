/*
 * Carries the same nutrient set as FoodInfo as a separate LitePal record type: water,
 * macronutrients, fibre, ash, vitamins, minerals, cholesterol, category, name, energy and grams
 * eaten. Unlike FoodInfo it has no foodId, docv, xuhao, shibu or clcnengliang field, and only one
 * energy field. Nutrients are Strings and only the eaten amount is an int. Nothing here copies
 * values to or from FoodInfo, so any transfer must set each field one at a time. Extending
 * LitePalSupport brings LitePal's save and query methods, and Serializable lets whole objects be
 * serialized.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * As its own LitePalSupport subclass, its saved rows are kept apart from FoodInfo's and are
 * queried through this class.
 */
public class FoodNewestInfo extends LitePalSupport implements Serializable {
    private String shuifen;//水分
    private String danbai;//蛋白质
    private String zhifang;//脂肪
    private String tanshui;//碳水化合物
    private String xianwei;//纤维素
    private String huifen;//灰分
    private String VA;//维生素A
    private String B1;//维生素B1
    private String B2;//维生素B2
    private String B3;//维生素B3
    private String VC;//维生素C
    private String VE;//维生素E
    private String jia;//钾
    private String na;//钠
    private String gai;//钙
    private String mei;//镁
    private String tie;//铁
    private String meng;//锰
    private String xin;//锌
    private String tong;//铜
    private String lin;//磷
    private String xi;//硒
    private String leibie;//食物类别
    /**
     * An int, unlike every nutrient; it defaults to 0 until set and is not checked for range.
     */
    private int intake;//摄入克数
    private String lei;
    private String danguchun;//胆固醇
    /**
     * Name and energy sit at the end of the field list, whereas FoodInfo declares them earlier;
     * field order has no effect on these accessors.
     */
    private String name;//食物名称
    /**
     * The sole energy field here; FoodInfo also has clcnengliang, which has no counterpart in this
     * class.
     */
    private String nengliang;//能量

    /**
     * Each getter returns the stored string unchanged, or null when it was never set.
     */
    public String getShuifen() {
        return shuifen;
    }

    public void setShuifen(String shuifen) {
        this.shuifen = shuifen;
    }

    public String getDanbai() {
        return danbai;
    }

    public void setDanbai(String danbai) {
        this.danbai = danbai;
    }

    public String getZhifang() {
        return zhifang;
    }

    public void setZhifang(String zhifang) {
        this.zhifang = zhifang;
    }

    public String getTanshui() {
        return tanshui;
    }

    public void setTanshui(String tanshui) {
        this.tanshui = tanshui;
    }

    public String getXianwei() {
        return xianwei;
    }

    public void setXianwei(String xianwei) {
        this.xianwei = xianwei;
    }

    public String getHuifen() {
        return huifen;
    }

    public void setHuifen(String huifen) {
        this.huifen = huifen;
    }

    public String getVA() {
        return VA;
    }

    public void setVA(String VA) {
        this.VA = VA;
    }

    public String getB1() {
        return B1;
    }

    public void setB1(String B1) {
        this.B1 = B1;
    }

    public String getB2() {
        return B2;
    }

    public void setB2(String B2) {
        this.B2 = B2;
    }

    public String getB3() {
        return B3;
    }

    public void setB3(String B3) {
        this.B3 = B3;
    }

    public String getVC() {
        return VC;
    }

    public void setVC(String VC) {
        this.VC = VC;
    }

    public String getVE() {
        return VE;
    }

    public void setVE(String VE) {
        this.VE = VE;
    }

    public String getJia() {
        return jia;
    }

    public void setJia(String jia) {
        this.jia = jia;
    }

    public String getNa() {
        return na;
    }

    public void setNa(String na) {
        this.na = na;
    }

    public String getGai() {
        return gai;
    }

    public void setGai(String gai) {
        this.gai = gai;
    }

    public String getMei() {
        return mei;
    }

    public void setMei(String mei) {
        this.mei = mei;
    }

    public String getTie() {
        return tie;
    }

    public void setTie(String tie) {
        this.tie = tie;
    }

    public String getMeng() {
        return meng;
    }

    public void setMeng(String meng) {
        this.meng = meng;
    }

    public String getXin() {
        return xin;
    }

    public void setXin(String xin) {
        this.xin = xin;
    }

    public String getTong() {
        return tong;
    }

    public void setTong(String tong) {
        this.tong = tong;
    }

    public String getLin() {
        return lin;
    }

    public void setLin(String lin) {
        this.lin = lin;
    }

    public String getXi() {
        return xi;
    }

    public void setXi(String xi) {
        this.xi = xi;
    }

    public String getLeibie() {
        return leibie;
    }

    public void setLeibie(String leibie) {
        this.leibie = leibie;
    }

    public String getLei() {
        return lei;
    }

    public void setLei(String lei) {
        this.lei = lei;
    }

    public String getDanguchun() {
        return danguchun;
    }

    public void setDanguchun(String danguchun) {
        this.danguchun = danguchun;
    }

    public int getIntake() {
        return intake;
    }

    /**
     * Stores any int as given; no limit on grams is applied.
     */
    public void setIntake(int intake) {
        this.intake = intake;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the raw text; a null means energy was never set.
     */
    public String getNengliang() {
        return nengliang;
    }

    public void setNengliang(String nengliang) {
        this.nengliang = nengliang;
    }
}
