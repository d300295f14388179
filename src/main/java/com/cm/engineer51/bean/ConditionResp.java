/*
 * Filter option lists, each of CommData id-name pairs, for service, budget, level, area, state and
 * praise choices.
 */
package com.cm.engineer51.bean;

import java.util.List;

public class ConditionResp {
    public List<CommData> service;
    public List<CommData> services;
    public List<CommData> bugdet;
    public List<CommData> levels;
    public List<CommData> area;
    public List<CommData> state;
    public List<CommData> praise;
}
