/*
 * Holds two CommData lists of areas, a hot list and a full list.
 */
package com.cm.engineer51.bean;

import java.util.List;

public class CityResp {
    public List<CommData> areahot;
    public List<CommData> arealist;
}
