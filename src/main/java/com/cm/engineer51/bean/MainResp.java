/*
 * Home data: lists of Banner slides, News items and Project summaries.
 */
package com.cm.engineer51.bean;

import java.util.List;

public class MainResp {
    public List<Banner> banner;
    public List<News> news;
    public List<Project> project;
}
