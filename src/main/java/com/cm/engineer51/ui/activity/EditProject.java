/*
 * Holds a project id and a pay value as two public string fields, with no behaviour of its own.
 */
package com.cm.engineer51.ui.activity;

public class EditProject {
    public String project_id;
    public String pay;
}
