// Stands in for the CityPicker library's CityInfoBean: the app only names the type (CityDataHolder's lists).
package com.lljjcoder.style.citylist.bean;

public class CityInfoBean {
}
