/*
 * Holds the content of one home-screen section: a section type fixed at construction plus six
 * optional lists of banners, categories and product entries. Each list stays null until its setter
 * runs, so readers must expect null for any list the section does not use. Every list setter
 * except setBanners returns this, so callers can chain them straight after the constructor.
 * Setters store the caller's list reference and getters hand the same reference back, so changes
 * to that list show through in both directions.
 */
package com.telrilix.rent.pro.model;

import com.telrilix.rent.pro.model.entity.Banner;
import com.telrilix.rent.pro.model.entity.DirectSalesInfo;
import com.telrilix.rent.pro.model.entity.HomeCategory;
import com.telrilix.rent.pro.model.entity.InsurancesInfo;
import com.telrilix.rent.pro.model.entity.NewEnergysInfo;
import com.telrilix.rent.pro.model.entity.SecondKillsInfo;

import java.io.Serializable;
import java.util.List;

import unnamed.HomeSectionType;

public class HomeData implements Serializable {

    /**
     * The only value set by the constructor; it can still be replaced later through setType.
     */
    private HomeSectionType type;
    private List<Banner> banners;
    private List<HomeCategory> categorys;
    private List<SecondKillsInfo> secondKillsInfos;
    private List<NewEnergysInfo> newEnergysInfos;
    private List<InsurancesInfo> insurancesInfos;
    private List<DirectSalesInfo> directSalesInfos;

    /**
     * Every list field starts null here; a new instance carries only its section type.
     */
    public HomeData(HomeSectionType type) {
        this.type = type;
    }

    public HomeSectionType getType() {
        return type;
    }

    public void setType(HomeSectionType type) {
        this.type = type;
    }

    /**
     * Returns void, unlike the other list setters, so it cannot sit inside a setter chain.
     */
    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    /**
     * Returns this, so a section can be built as new HomeData(type).setCategorys(list) in one
     * expression.
     */
    public HomeData setCategorys(List<HomeCategory> categorys) {
        this.categorys = categorys;
        return this;
    }

    public List<HomeCategory> getCategorys() {
        return categorys;
    }

    public HomeData setSecondKillsInfos(List<SecondKillsInfo> secondKillsInfos) {
        this.secondKillsInfos = secondKillsInfos;
        return this;
    }

    public List<SecondKillsInfo> getSecondKillsInfos() {
        return secondKillsInfos;
    }

    public HomeData setNewEnergysInfos(List<NewEnergysInfo> newEnergysInfos) {
        this.newEnergysInfos = newEnergysInfos;
        return this;
    }

    public List<NewEnergysInfo> getNewEnergysInfos() {
        return newEnergysInfos;
    }

    public HomeData setInsurancesInfos(List<InsurancesInfo> insurancesInfos) {
        this.insurancesInfos = insurancesInfos;
        return this;
    }

    public List<InsurancesInfo> getInsurancesInfos() {
        return insurancesInfos;
    }

    public HomeData setDirectSalesInfos(List<DirectSalesInfo> directSalesInfos) {
        this.directSalesInfos = directSalesInfos;
        return this;
    }

    public List<DirectSalesInfo> getDirectSalesInfos() {
        return directSalesInfos;
    }


}
